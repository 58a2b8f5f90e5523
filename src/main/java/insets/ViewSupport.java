package insets;

import java.lang.reflect.Field;

public final class ViewSupport {

    // Only read; it may stay null.
    public static Field cachedField;
}
