/*
 * The start screen has one button that opens profile management by replacing the container's
 * fragment. It sets isHome to true, while the other content screens here set it false, so the flag
 * shows whether home is on display.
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

public class HomeFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
        // Set in onCreateView, so it becomes true again whenever the home view is rebuilt.
        ParametersAndLogic.isHome = true;

        Button mButtonProfili = rootView.findViewById(R.id.button_profili);
        mButtonProfili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new GestioneProfiloFragment();
                FragmentManager fragmentManager = getFragmentManager();
                // No back stack entry is added, so the home fragment is removed, not kept
                // underneath.
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        });
        // the Manual button calls MainActivity.openManual from its layout

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws.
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
