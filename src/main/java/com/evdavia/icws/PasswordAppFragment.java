/*
 * Sets the password that guards opening a profile inside the app. The switch and field are filled
 * from cfgStatic. Saving stores the text and the enable flag and writes the profile, and nothing
 * is sent to the unit. SelezionaModificaProfilo compares the typed password with passwordApp only
 * when passwordAppIsEnable is 1.
 */
package com.evdavia.icws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

public class PasswordAppFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public PasswordAppFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_password_app, container, false);
        ParametersAndLogic.isHome = false;

        final Switch passwordOnOff = rootView.findViewById(R.id.switch_password_app);
        final EditText passwordApp = rootView.findViewById(R.id.editText_password_app);
        passwordOnOff.setChecked(ParametersAndLogic.cfgStatic.passwordAppIsEnable == 1);
        // The filter is set before the stored password is put into the field.
        passwordApp.setFilters(new InputFilter[] {ParametersAndLogic.separatorFilter});
        passwordApp.setText(ParametersAndLogic.cfgStatic.passwordApp);

        Button mButton = rootView.findViewById(R.id.button_salva_password_app);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordApp.getText().toString();
                // An empty password is rejected only when protection is on; with the switch off,
                // an empty field is accepted.
                if (passwordOnOff.isChecked() && password.isEmpty()) {
                    Toast.makeText(getActivity(), " " + getResources().getString(R.string.riempire_campi), Toast.LENGTH_LONG).show();
                    return;
                }
                // The text is stored even with the switch off, so the field shows it again next
                // time.
                ParametersAndLogic.cfgStatic.passwordApp = password;
                ParametersAndLogic.cfgStatic.passwordAppIsEnable = passwordOnOff.isChecked() ? 1 : 0;
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                // Uses a different message from the command screens, since nothing goes to the
                // unit.
                Toast.makeText(getActivity(), " " + getResources().getString(R.string.operazione_riuscita), Toast.LENGTH_LONG).show();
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
