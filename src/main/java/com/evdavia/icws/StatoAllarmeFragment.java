/*
 * Shows three buttons that send alarm commands as text through
 * ParametersAndLogic.sendMessageCommand, and picks the command strings, background and title image
 * from ParametersAndLogic.cfgStatic.version. Most versions send the password followed by " ST=ON",
 * " ST=OFF" or " ST?". Version 2 instead sends "STOP#" or "GO#" followed by the password, sends
 * nothing for the info button and collapses one section of the layout. Creating the fragment sets
 * the shared ParametersAndLogic.pageIndex to 3.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StatoAllarmeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatoAllarmeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public StatoAllarmeFragment() {
        // Required empty public constructor
    }
    public static StatoAllarmeFragment newInstance(String param1, String param2) {
        StatoAllarmeFragment fragment = new StatoAllarmeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The shared page index becomes 3 on every creation, before this fragment's view exists.
        ParametersAndLogic.pageIndex = 3;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final ViewGroup rootView= (ViewGroup) inflater.inflate(R.layout.fragment_stato_allarme, container, false);
        Button alarmOnButton= rootView.findViewById(R.id.button_statAl_on);
        if(ParametersAndLogic.cfgStatic.version==3){
            // Walks three parents up from the on button; the layout nesting must keep a
            // LinearLayout at that level or the cast fails.
            LinearLayout general_background =(LinearLayout) alarmOnButton.getParent().getParent().getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_camper));       //version 3 camper
        }
        if(ParametersAndLogic.cfgStatic.version==4){
            LinearLayout general_background =(LinearLayout) alarmOnButton.getParent().getParent().getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_barca));
        }

        alarmOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto  + " ST=ON";
                // Version 2 uses a different format with the password after the keyword, for
                // example "STOP#" followed by the password.
                if(ParametersAndLogic.cfgStatic.version == 2)
                    toSend = "STOP#"+ParametersAndLogic.cfgStatic.passwordAntifurto;
                ParametersAndLogic.sendMessageCommand(toSend,getContext());
                // The toast appears once sendMessageCommand returns, since nothing here checks a
                // result.
                Toast.makeText(getActivity()," "+getResources().getString(R.string.OK),Toast.LENGTH_LONG).show();
            }
        });


        Button alarmOffButton= rootView.findViewById(R.id.button_statAl_off);
        alarmOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto  + " ST=OFF";
                if(ParametersAndLogic.cfgStatic.version == 2)
                    toSend = "GO#"+ParametersAndLogic.cfgStatic.passwordAntifurto;
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                Toast.makeText(getActivity()," "+getResources().getString(R.string.OK),Toast.LENGTH_LONG).show();
            }
        });

        Button infoButton= rootView.findViewById(R.id.button_info_statoAl);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For version 2 nothing is sent, yet the OK toast below is still shown.
                if(ParametersAndLogic.cfgStatic.version != 2) {
                    String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " ST?";
                    ParametersAndLogic.sendMessageCommand(toSend, getContext());
                }
                Toast.makeText(getActivity()," "+getResources().getString(R.string.OK),Toast.LENGTH_LONG).show();
            }
        });


    // Title image is chosen for versions 0 to 4; any other version keeps the image set in the
    // layout.
    ImageView logo = rootView.findViewById(R.id.imageView_stato_allarme);
    //logo
    if(ParametersAndLogic.cfgStatic.version==3){
        logo.setImageDrawable(getResources().getDrawable(R.drawable.alarm_icon_title_camper_2x));
    }
    if(ParametersAndLogic.cfgStatic.version==4){
        logo.setImageDrawable(getResources().getDrawable(R.drawable.alarm_icon_title_barca_2x));
    }if(ParametersAndLogic.cfgStatic.version==0){
        logo.setImageDrawable(getResources().getDrawable(R.drawable.alarm_icon_title_auto2x));
    }if(ParametersAndLogic.cfgStatic.version==1){
        logo.setImageDrawable(getResources().getDrawable(R.drawable.alarm_icon_title_moto2x));
    }
    if(ParametersAndLogic.cfgStatic.version==2){
        logo.setImageDrawable(getResources().getDrawable(R.drawable.alarm_icon_title_bici2x));
        }



        if(ParametersAndLogic.cfgStatic.version==2){

            // For version 2 the ebike section is collapsed to zero width, made fully transparent
            // and disabled.
            LinearLayout ebikeLayout = rootView.findViewById(R.id.ebikeLayoutStatoAllarme);

            ViewGroup.LayoutParams params = ebikeLayout.getLayoutParams();
            params.width = 0;
            ebikeLayout.setLayoutParams(params);

            ebikeLayout.setLayoutParams(params);
            ebikeLayout.setAlpha(0.0f);
            ebikeLayout.setEnabled(false);
        }

        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Attach fails with a RuntimeException when the host does not implement the listener.
     */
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
