/*
 * Lists saved profiles and opens the chosen one either for use or for editing. Both buttons first
 * run loadProfile, which loads the profile into the shared cfgStatic and checks the app password.
 * Only on success is the container's fragment replaced with FunctionMainPage or
 * ModificaProfiloFragment, so the next screen finds cfgStatic already loaded. On a wrong password,
 * cfgStatic is reset to a fresh ConfigurationPatrolline so the rejected profile is not left
 * loaded.
 */
package com.evdavia.icws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class SelezionaModificaProfilo extends Fragment {

    private OnFragmentInteractionListener mListener;

    public SelezionaModificaProfilo() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores index 1 in the shared pageIndex when this screen is created.
        ParametersAndLogic.pageIndex = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_seleziona_modifica_profilo, container, false);
        ParametersAndLogic.isHome = false;

        final Spinner profili = rootView.findViewById(R.id.spinner_profili);
        // The spinner shows the names from listProfiles. When that list is empty, getSelectedItem
        // gives null, which loadProfile handles.
        profili.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, ParametersAndLogic.listProfiles(getContext())));
        // This field is read only when the chosen profile has app password protection turned on.
        final EditText passwordApp = rootView.findViewById(R.id.editText_password_app_seleziona);

        Button mButtonApri = rootView.findViewById(R.id.button_apri_profilo);
        mButtonApri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a wrong password loadProfile shows its own toast. With no profile selected it
                // returns false without any message.
                if (loadProfile(profili, passwordApp)) {
                    Fragment fragment = new FunctionMainPage();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
            }
        });

        Button mButtonModifica = rootView.findViewById(R.id.button_modifica_profilo);
        mButtonModifica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadProfile(profili, passwordApp)) {
                    // ModificaProfiloFragment sets editingProfile to true, so CreaProfilo works on
                    // the profile just loaded.
                    Fragment fragment = new ModificaProfiloFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
            }
        });

        return rootView;
    }

    // loads the chosen profile; false when there is none or its app password is not the typed one
    private boolean loadProfile(Spinner profili, EditText passwordApp) {
        // The adapter holds the strings from listProfiles, so the cast matches; the result is null
        // when the spinner is empty.
        String profileName = (String) profili.getSelectedItem();
        // A blank name is treated like no selection, and nothing is loaded.
        if (profileName == null || profileName.trim().isEmpty()) {
            return false;
        }
        // Loaded before the check, because the flag and the expected password come from the
        // profile itself.
        ParametersAndLogic.loadProfile(getContext(), profileName);
        // Compared only when protection is on. Stored "abc" with typed "abd" is rejected; with
        // protection off, any typed text passes.
        if (ParametersAndLogic.cfgStatic.passwordAppIsEnable == 1
                && !passwordApp.getText().toString().equals(ParametersAndLogic.cfgStatic.passwordApp)) {
            // Replaces the rejected profile so that no later screen acts on its data.
            ParametersAndLogic.cfgStatic = new ConfigurationPatrolline();
            Toast.makeText(getActivity(),
                    " " + getResources().getString(R.string.password_errata), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
