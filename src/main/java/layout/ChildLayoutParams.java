/*
 * Layout params with a width and height plus an untyped behavior slot that starts as null.
 */
package layout;

import android.view.ViewGroup;

public final class ChildLayoutParams extends ViewGroup.LayoutParams {

    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
