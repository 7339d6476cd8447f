// Stand-in for the Android support library's FragmentManager (not served by any registry here):
// keeps the fragment of each id and runs committed transactions on the main thread.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {

    private final FragmentActivity mActivity;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public Fragment findFragmentById(int id) {
        return mFragments.get(id);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void put(int id, Fragment fragment) {
        mFragments.put(id, fragment);
    }

    void replace(int containerId, Fragment fragment) {
        Fragment old = mFragments.get(containerId);
        if (old != null) {
            old.onDetach();
        }
        ViewGroup container = mActivity.findViewById(containerId);
        container.removeAllViews();
        mFragments.put(containerId, fragment);
        View view = fragment.attachAndCreateView(mActivity, container);
        if (view != null) {
            container.addView(view);
        }
    }

    FragmentActivity getActivity() {
        return mActivity;
    }
}
