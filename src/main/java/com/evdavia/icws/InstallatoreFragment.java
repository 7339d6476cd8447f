/*
 * Turns the installer number setting on or off and sends it to the unit. When enabled, a typed
 * number is required; it is stored in cfgStatic and sent as "IN=" plus the number. When disabled,
 * the command is "IN=OFF" and the stored number stays as it was. Each accepted save then stores
 * the enable flag, writes the profile and sends the command.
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
import android.widget.Switch;
import android.widget.Toast;

public class InstallatoreFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public InstallatoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_installatore, container, false);
        ParametersAndLogic.isHome = false;

        final Switch installatoreOnOff = rootView.findViewById(R.id.switch_installatore);
        final EditText numero = rootView.findViewById(R.id.editText_numero_installatore);
        // The field shows the last stored number even when the switch is off.
        installatoreOnOff.setChecked(ParametersAndLogic.cfgStatic.installatoreAttivo == 1);
        numero.setText(ParametersAndLogic.cfgStatic.numeroInstallatore);

        Button mButton = rootView.findViewById(R.id.button_salva_installatore);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default command for the switched-off case; it is replaced below when the switch
                // is on.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " IN=OFF";
                if (installatoreOnOff.isChecked()) {
                    // An empty number with the switch on aborts before any stored value changes.
                    if (numero.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), " " + getResources().getString(R.string.riempire_campi), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ParametersAndLogic.cfgStatic.numeroInstallatore = numero.getText().toString();
                    // With password "1234" and number "12345", the command is "1234 IN=12345".
                    toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " IN=" + ParametersAndLogic.cfgStatic.numeroInstallatore;
                }
                // Set only after validation, so a rejected save leaves the flag as it was.
                ParametersAndLogic.cfgStatic.installatoreAttivo = installatoreOnOff.isChecked() ? 1 : 0;
                // The profile is written before sending, so the stored state matches the command
                // just built.
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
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
