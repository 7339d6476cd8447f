// Stand-in for the Android support library's DrawerLayout (not served by any registry here):
// a FrameLayout whose children with a horizontal layout_gravity are drawers, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerGravity(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    // the absolute horizontal gravity of a drawer child, 0 for the content
    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : horizontal(gravity);
    }

    private int horizontal(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public void openDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerGravity(getChildAt(i)) == horizontal(gravity)) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(GONE);
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }
}
