// Stand-in for the Android support library's FragmentTransaction (not served by any registry here):
// commit() posts the replacement to the main thread, as the real one does.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;

public class FragmentTransaction {

    private final FragmentManager mManager;
    private int mContainerId;
    private Fragment mFragment;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mContainerId = containerViewId;
        mFragment = fragment;
        return this;
    }

    public int commit() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mManager.replace(mContainerId, mFragment);
            }
        });
        return 0;
    }
}
