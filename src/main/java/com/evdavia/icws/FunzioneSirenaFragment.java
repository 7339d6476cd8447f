package com.evdavia.icws;

import android.net.Uri;

/**
 * Siren: the engine block's screen with the siren's command (SI=ON, SI=OFF, SI?).
 */
public class FunzioneSirenaFragment extends EngineFunctionFragment {

    public FunzioneSirenaFragment() {
        // Set before onCreateView reads them; pageIndex stays 3 from the inherited onCreate.
        command = "SI";
        title = R.string.sirena;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
