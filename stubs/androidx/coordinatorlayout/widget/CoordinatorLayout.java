// Stand-in for the coordinator layout widget: only the fields that the insets job reads and writes.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import insets.WindowInsetsData;

public class CoordinatorLayout extends ViewGroup {

    public WindowInsetsData mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * Empty, unlike the library's, which positions each child.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
