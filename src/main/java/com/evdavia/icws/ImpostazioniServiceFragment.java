/*
 * Turns a kilometre-based service setting on or off and sends the chosen value to the unit. The
 * switch and field are filled from cfgStatic. Saving updates the enable flag and kmContatore,
 * writes the profile and sends "KM=" with the stored count. With the switch off the count is
 * stored and sent as 0.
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

public class ImpostazioniServiceFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public ImpostazioniServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_impostazioni_service, container, false);
        ParametersAndLogic.isHome = false;

        final Switch serviceOnOff = rootView.findViewById(R.id.switch_service_km);
        final EditText km = rootView.findViewById(R.id.editText_km);
        serviceOnOff.setChecked(ParametersAndLogic.cfgStatic.impostazioniServiceKmIsEnable == 1);
        // A count of 0 means none is set, so the field stays empty instead of showing "0".
        if (ParametersAndLogic.cfgStatic.kmContatore > 0) {
            km.setText(String.valueOf(ParametersAndLogic.cfgStatic.kmContatore));
        }

        Button mButton = rootView.findViewById(R.id.button_salva_service);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number is required only when the switch is on; with it off, the field's
                // content is ignored.
                if (serviceOnOff.isChecked() && km.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), " " + getResources().getString(R.string.riempire_campi), Toast.LENGTH_LONG).show();
                    return;
                }
                ParametersAndLogic.cfgStatic.impostazioniServiceKmIsEnable = serviceOnOff.isChecked() ? 1 : 0;
                // Switch on with "15000" stores 15000. Switch off stores 0 whatever was typed.
                ParametersAndLogic.cfgStatic.kmContatore = serviceOnOff.isChecked() ? Integer.parseInt(km.getText().toString()) : 0;
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                // Uses the stored count, not the field; with password "1234" and the switch off,
                // this sends "1234 KM=0".
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " KM=" + ParametersAndLogic.cfgStatic.kmContatore;
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                Toast.makeText(getActivity(), " " + getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        });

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
