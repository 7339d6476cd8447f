package com.evdavia.icws;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CreaProfilo in editing mode: its fields show the loaded profile, saving replaces it and
 * the delete button removes it.
 */
public class ModificaProfiloFragment extends CreaProfilo {

    public ModificaProfiloFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ParametersAndLogic.editingProfile = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
