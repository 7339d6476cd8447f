// Stand-in for the Android support library's DialogFragment (not served by any registry here):
// show() attaches it to the manager's activity and shows the dialog it creates.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        mActivity = manager.getActivity();
        onAttach(getContext());
        onCreate(null);
        onCreateDialog(null).show();
    }
}
