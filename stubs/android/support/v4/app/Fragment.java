// Stand-in for the Android support library's Fragment (not served by any registry here):
// only the members that the app calls; FragmentManager attaches it to its FragmentActivity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity mActivity;
    private Bundle mArguments;

    public void onAttach(Context context) {
        onAttach((Activity) context);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDetach() {
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public final Resources getResources() {
        return mActivity.getResources();
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    /** Attaches this fragment to the activity, creates it and returns its view. */
    View attachAndCreateView(FragmentActivity activity, ViewGroup container) {
        mActivity = activity;
        onAttach((Context) activity);
        onCreate(null);
        return onCreateView(activity.getLayoutInflater(), container, null);
    }
}
