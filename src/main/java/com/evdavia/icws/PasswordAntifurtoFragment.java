/*
 * Changes the password the unit expects in front of its commands. The command carrying the new
 * password is built with the old password as prefix and sent. Only then are cfgStatic and the
 * profile updated, so later commands from every screen use the new password. The field starts
 * empty and is not loaded from the profile.
 */
package com.evdavia.icws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class PasswordAntifurtoFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public PasswordAntifurtoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_password_antifurto, container, false);
        ParametersAndLogic.isHome = false;

        final EditText nuovaPassword = rootView.findViewById(R.id.editText_nuova_password);
        Button mButton = rootView.findViewById(R.id.button_salva_password_antifurto);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = nuovaPassword.getText().toString();
                // An empty new password is rejected, and nothing is sent or stored.
                if (password.isEmpty()) {
                    Toast.makeText(getActivity(), " " + getResources().getString(R.string.riempire_campi), Toast.LENGTH_LONG).show();
                    return;
                }
                // Old password "1234" and new "5678" give "1234 PW=5678".
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " PW=" + password;
                // Sent before cfgStatic changes, because the prefix must be the password the unit
                // currently holds.
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                ParametersAndLogic.cfgStatic.passwordAntifurto = password;
                // Written after the update so the saved profile carries the new password.
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                Toast.makeText(getActivity(), " " + getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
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
