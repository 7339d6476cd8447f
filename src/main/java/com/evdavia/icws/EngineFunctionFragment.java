/*
 * Shows a screen with three buttons. Each sends one command string to the unit, built from the
 * profile's password, a command code and a fixed suffix. The code and the title are protected
 * fields, so a subclass can set them in its constructor, as the siren screen does, and reuse the
 * whole layout and wiring. The click handlers read command when the click happens, so the value
 * the field holds at that moment is the one sent.
 */
package com.evdavia.icws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Engine block: switches the unit's engine block on and off (BM=ON, BM=OFF) and asks its state (BM?).
 */
public class EngineFunctionFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    // the unit's command and the title of the screen
    protected String command = "BM";
    protected int title = R.string.blocco_motore;

    public EngineFunctionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this screen's index in shared state; subclasses that do not override onCreate
        // store the same value 3.
        ParametersAndLogic.pageIndex = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_comando_on_off, container, false);
        ParametersAndLogic.isHome = false;

        TextView mText = rootView.findViewById(R.id.textView_comando);
        // title is a string resource id, so setText(int) looks up the localized text.
        mText.setText(title);

        // Each button sends password, space, command and suffix; with password "1234" the info
        // button here sends "1234 BM?".
        sendOnClick(rootView.findViewById(R.id.button_comando_on), "=ON");
        sendOnClick(rootView.findViewById(R.id.button_comando_off), "=OFF");
        sendOnClick(rootView.findViewById(R.id.button_comando_info), "?");

        return rootView;
    }

    /**
     * The suffix is captured as final so each listener keeps its own. The OK toast appears right
     * after handing off the command, not on any reply from the unit.
     */
    private void sendOnClick(View button, final String suffix) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " " + command + suffix;
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                Toast.makeText(getActivity(), " " + getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        });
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
