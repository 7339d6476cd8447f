/*
 * The profile management menu leads either to creating a new profile or to choosing an existing
 * one. Each button replaces the fragment in R.id.container with the next screen. Before the create
 * screen opens, editingProfile is set to false so that CreaProfilo starts as a new profile.
 * ModificaProfiloFragment sets the same flag to true for editing.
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
import android.widget.Button;

public class GestioneProfiloFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public GestioneProfiloFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores index 0 in the shared pageIndex when this screen is created.
        ParametersAndLogic.pageIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gestione_profilo, container, false);
        ParametersAndLogic.isHome = false;

        Button mButtonNuovo = rootView.findViewById(R.id.button_nuovo_profilo);
        mButtonNuovo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that an earlier edit session does not leave CreaProfilo in editing
                // mode.
                ParametersAndLogic.editingProfile = false;
                Fragment fragment = new CreaProfilo();
                FragmentManager fragmentManager = getFragmentManager();
                // replace removes the current fragment from the container. The transaction is not
                // added to the back stack, so Back does not return here.
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        });

        Button mButtonSeleziona = rootView.findViewById(R.id.button_seleziona_profilo);
        mButtonSeleziona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection screen checks the app password before it opens anything.
                Fragment fragment = new SelezionaModificaProfilo();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        });

        return rootView;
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
