/*
 * Builds the main control page: it inflates a layout with a round controller image and several
 * buttons, then shapes it by the shared ParametersAndLogic.cfgStatic.version value, which the
 * code's own comments label 0 auto, 1 moto, 2 gps bike, 3 Camper and 4 Barca. Each button handler
 * reads the same version at click time. It then either swaps the round controller's background and
 * opens another fragment in R.id.container, or builds a command string from
 * cfgStatic.passwordAntifurto and passes it to ParametersAndLogic.sendMessageCommand. onCreate
 * records page index 2 in shared static state before any view exists. onAttach requires the host
 * activity to implement the listener interface declared at the end.
 */
package com.evdavia.icws;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FunctionMainPage extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity acting as listener; it is set in onAttach and cleared in onDetach, so it is
     * null whenever the fragment is not attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so creation data
     * must travel in the arguments Bundle built by newInstance rather than through constructor
     * parameters.
     */
    public FunctionMainPage() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FunctionMainPage.
     */
    public static FunctionMainPage newInstance(String param1, String param2) {
        FunctionMainPage fragment = new FunctionMainPage();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps arguments set here and restores them after recreation, and onCreate
        // reads them back under the same two keys.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is built with the bare constructor, as the button
        // handlers in this document do, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Shared static page marker: this page writes 2 and FunzioneAccensioneMotoreFragment
        // writes 3, on every creation of each.
        ParametersAndLogic.pageIndex = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_function_main_page, container, false);

        final LinearLayout roundButton = rootView.findViewById(R.id.round_button_layout);
        // getWidth is zero until layout has run, so the height fix is posted to run after the view
        // is laid out. It then makes the controller at least as tall as it is wide; for example, a
        // 300-pixel-wide layout gets a minimum height of 300.
        roundButton.post(new Runnable() {
            public void run() {
                roundButton.setMinimumHeight(roundButton.getWidth());
            }
        });

        if(ParametersAndLogic.cfgStatic.version==3)
        {
            // Assumes the controller's direct parent in the layout is a LinearLayout; any other
            // parent type would throw ClassCastException at this cast.
            LinearLayout general_background = (LinearLayout)roundButton.getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_camper));
        }

        if(ParametersAndLogic.cfgStatic.version==4)
        {
            LinearLayout general_background = (LinearLayout)roundButton.getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_barca));
        }

        Button engineButton = rootView.findViewById(R.id.button_engineButtonMenu);
        // The tests are independent ifs, but version holds one value, so at most one of the first
        // four bodies runs, followed by the if/else on version 2.
        engineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(ParametersAndLogic.cfgStatic.version==3)
                {
                    roundButton.setBackgroundResource(R.drawable.lock_camper_alto_dx_2);
                }
                if(ParametersAndLogic.cfgStatic.version==4)
                {
                    roundButton.setBackgroundResource(R.drawable.lock_barca_alto_dx_2x);
                }
                if(ParametersAndLogic.cfgStatic.version==0)
                {
                    roundButton.setBackgroundResource(R.drawable.controller_dx_auto);
                }
                if(ParametersAndLogic.cfgStatic.version==1)
                {
                    roundButton.setBackgroundResource(R.drawable.controller_dx_moto);
                }
                // The else pairs only with this version 2 test. Versions 0, 1, 3, 4 and any other
                // value open EngineFunctionFragment, while version 2 stays on this page and sends
                // "loc#" followed by the password.
                if(ParametersAndLogic.cfgStatic.version==2)
                {
                    roundButton.setBackgroundResource(R.drawable.controller_dx_bici);
                    String toSend = "loc#" + ParametersAndLogic.cfgStatic.passwordAntifurto ;
                    ParametersAndLogic.sendMessageCommand(toSend, getContext());
                }
                else
                {
                    Fragment fragment = new EngineFunctionFragment();

                    FragmentManager fragmentManager = getFragmentManager();
                    // replace swaps out whatever fragment sits in R.id.container; without
                    // addToBackStack, the Back key does not return to this page.
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
            }
        } );
        Button startButton = rootView.findViewById(R.id.button_funzione_accensione_motore);
        // Routing by version: 0, 2 and 3 open FunzioneAccensioneMotoreFragment, while 1 and 4 stay
        // here and send the password followed by " AX?". Any other value leaves the click with no
        // effect.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(ParametersAndLogic.cfgStatic.version==3){
                    roundButton.setBackgroundResource(R.drawable.start_camper_alto_sx_2);
                    Fragment fragment = new FunzioneAccensioneMotoreFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                if(ParametersAndLogic.cfgStatic.version==4){
                    roundButton.setBackgroundResource(R.drawable.info_barca_alto_sx_2x);
                    String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " AX?";
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());
                }

                if(ParametersAndLogic.cfgStatic.version==0) {
                    roundButton.setBackgroundResource(R.drawable.controller_sx_auto);
                    Fragment fragment = new FunzioneAccensioneMotoreFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                if(ParametersAndLogic.cfgStatic.version==1) {
                    roundButton.setBackgroundResource(R.drawable.controller_sx_moto);
                    String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " AX?";
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());
                }
                if(ParametersAndLogic.cfgStatic.version==2) {
                    roundButton.setBackgroundResource(R.drawable.controller_sx_bici);
                    Fragment fragment = new FunzioneAccensioneMotoreFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }


            }
        } );

        Button bottomButton = rootView.findViewById(R.id.button_battery_sotto);
        // Routing by version: 0 and 3 send the " AX?" query, 1 and 4 open FunzioneSirenaFragment,
        // and version 2 has an empty body. Version 1 opens its fragment without changing the
        // controller background, unlike the others.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(ParametersAndLogic.cfgStatic.version==3){
                    roundButton.setBackgroundResource(R.drawable.info_camper_basso_2x);
                    String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " AX?";
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());
                }
                if(ParametersAndLogic.cfgStatic.version==4){
                    roundButton.setBackgroundResource(R.drawable.alarm2_barca_sotto_2x);
                    Fragment fragment = new FunzioneSirenaFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                if(ParametersAndLogic.cfgStatic.version==0) {
                    roundButton.setBackgroundResource(R.drawable.controller_sotto_auto);
                    String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " AX?";
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());
                }
                if(ParametersAndLogic.cfgStatic.version==1) {
                    Fragment fragment = new FunzioneSirenaFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                }
                if(ParametersAndLogic.cfgStatic.version==2) {
                }

            }
        } );


        TextView contaKM = rootView.findViewById(R.id.textView_contacKM);
        ImageView maintenance = rootView.findViewById(R.id.imageView_maintenace);

        // The counter and maintenance icon show only for a positive kmContatore. Zero or a
        // negative value hides them with alpha 0 and INVISIBLE, which both keep their space in the
        // layout.
        if (ParametersAndLogic.cfgStatic.kmContatore > 0){
            contaKM.setAlpha(1);
            maintenance.setVisibility(View.VISIBLE);
        }
        else{
            contaKM.setAlpha(0);
            maintenance.setVisibility(View.INVISIBLE);
        }
        // The text is set even while the view is hidden; for example, a counter of 15000 reads "Km
        // 15000".
        contaKM.setText("Km " + ParametersAndLogic.cfgStatic.kmContatore);

        Button alarmButton = rootView.findViewById(R.id.button_stato_allarme);
        // Opens StatoAllarmeFragment for every version; unlike the other buttons, this one has no
        // version test.
        alarmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new StatoAllarmeFragment() ;
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fragment).commit();
            }
        });

        Button mButtonInfo = rootView.findViewById(R.id.button_info_auto);
        mButtonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the password followed by " ST?". Versions 2, 3 and 4 disable this button
                // further down, so only 0 and 1 can reach this handler.
                String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " ST?";
                ParametersAndLogic.sendMessageCommand(toSend,getContext());
            }
        });

        Button mButtonCall = rootView.findViewById(R.id.button_call_car);
        mButtonCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user, so no call permission is needed. numeroSim is appended
                // unchanged after the "tel:" scheme.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+ParametersAndLogic.cfgStatic.numeroSim));
                startActivity(callIntent);
            }
        });

        Button mButtonVideo = rootView.findViewById(R.id.button_info_video);


        // Sets the initial look per version, once when the view is built; later clicks replace the
        // controller background. Hidden buttons get both setEnabled(false) and alpha 0, so they
        // keep their place in the layout but cannot be seen or clicked. Version 0 keeps every
        // button, 1 hides call and video, and 2, 3 and 4 hide call, info and video.
        if(ParametersAndLogic.cfgStatic.version==0)//auto
        {
            mButtonInfo.setBackgroundResource(R.drawable.info_auto2x);
            roundButton.setBackgroundResource(R.drawable.controller2x);
        }
        if(ParametersAndLogic.cfgStatic.version==1)//moto
        {
            mButtonInfo.setBackgroundResource(R.drawable.info_moto2x);
            roundButton.setBackgroundResource(R.drawable.controller_moto2x);
            mButtonCall.setEnabled(false);
            mButtonCall.setAlpha(0);

            mButtonVideo.setEnabled(false);
            mButtonVideo.setAlpha(0);
        }
        if(ParametersAndLogic.cfgStatic.version==2)//gps bike
        {
            mButtonInfo.setBackgroundResource(R.drawable.info_bici2x);
            roundButton.setBackgroundResource(R.drawable.controller_bici2x);
            mButtonCall.setEnabled(false);
            mButtonCall.setAlpha(0);

            mButtonInfo.setEnabled(false);
            mButtonInfo.setAlpha(0);

            mButtonVideo.setEnabled(false);
            mButtonVideo.setAlpha(0);
        }
        if(ParametersAndLogic.cfgStatic.version==3)//Camper
        {
            mButtonCall.setEnabled(false);
            mButtonCall.setAlpha(0);

            mButtonInfo.setEnabled(false);
            mButtonInfo.setAlpha(0);

            mButtonVideo.setEnabled(false);
            mButtonVideo.setAlpha(0);

            roundButton.setBackgroundResource(R.drawable.controller_camper_2x);

        }
        if(ParametersAndLogic.cfgStatic.version==4)//Barca
        {
            mButtonCall.setEnabled(false);
            mButtonCall.setAlpha(0);

            mButtonInfo.setEnabled(false);
            mButtonInfo.setAlpha(0);

            mButtonVideo.setEnabled(false);
            mButtonVideo.setAlpha(0);

            roundButton.setBackgroundResource(R.drawable.controller_barca_2x);

        }

        return rootView;
    }

    /**
     * Forwards a Uri to the host only while attached; between onDetach and the next onAttach,
     * mListener is null and the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host activity does not implement
        // OnFragmentInteractionListener, so the fragment cannot attach to such an activity.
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
        // Dropping the reference after detach keeps the fragment from holding on to an activity it
        // no longer belongs to.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
