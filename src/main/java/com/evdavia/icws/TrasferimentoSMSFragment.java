/*
 * Shows one switch for SMS forwarding, preset from the shared static configuration, and a save
 * button that writes the choice back into that configuration, saves the whole profile string under
 * the profile's name, and sends the unit the antitheft password followed by TS=ON or TS=OFF. The
 * host activity must implement the nested listener interface, which is checked when the fragment
 * is attached.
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
import android.widget.Switch;
import android.widget.Toast;

public class TrasferimentoSMSFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public TrasferimentoSMSFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_trasferimento_sms, container, false);
        // The shared flag is cleared each time this view is built, so it stays false while this
        // screen is shown, even when the view is recreated.
        ParametersAndLogic.isHome = false;

        // Final so the click listener can read the switch's state at click time.
        final Switch trasferimentoOnOff = rootView.findViewById(R.id.switch_trasferimento_sms);
        // The stored flag is an int and only 1 counts as on, so 0 or any other value shows the
        // switch off.
        trasferimentoOnOff.setChecked(ParametersAndLogic.cfgStatic.trasferimentoSMS == 1);

        Button mButton = rootView.findViewById(R.id.button_salva_trasferimento_sms);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configuration is updated first so that getCFGString on the next line already
                // serializes the new value.
                ParametersAndLogic.cfgStatic.trasferimentoSMS = trasferimentoOnOff.isChecked() ? 1 : 0;
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                // For password 1234 with the switch on, the text is "1234 TS=ON"; the space before
                // TS belongs to the literal.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + (trasferimentoOnOff.isChecked() ? " TS=ON" : " TS=OFF");
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                Toast.makeText(getActivity(), " " + getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the listener throws at once.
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

    /**
     * Callback contract that onAttach requires of the host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
