/*
 * Lets the user edit a cold range and a warm temperature range, and send either one as a text
 * command through ParametersAndLogic.sendMessageCommand. It reads and writes the shared settings
 * object ParametersAndLogic.cfgStatic. Versions 1 and 2 get a disabled layout, and nothing in it
 * is wired. In every other version two switches keep cold and warm mutually exclusive, and two
 * range bars turn thumb indices into degrees held in local fields. Each confirm button copies
 * those fields and its switch state into cfgStatic before sending. The switch listeners are
 * attached before the switches are set from the stored flags, so that setting runs them and can
 * clear the other mode.
 */
package com.evdavia.icws;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.edmodo.rangebar.RangeBar;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RangeTemperaturaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RangeTemperaturaFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Pending range values in degrees. They are seeded from cfgStatic in onCreateView, updated by
     * the range bars, and written back to cfgStatic only when a confirm button is pressed, so
     * dragging a bar alone changes nothing stored.
     */
    private int localFreddoMin=0;
    private int localFreddoMax=0;
    private int localCaldoMin=0;
    private int localCaldoMax=0;

    public RangeTemperaturaFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the fragment's argument bundle, which the framework keeps across
     * recreation so onCreate can read them back.
     */
    public static RangeTemperaturaFragment newInstance(String param1, String param2) {
        RangeTemperaturaFragment fragment = new RangeTemperaturaFragment();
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

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment

        ViewGroup rootView ;
        // Versions 1 and 2 get the disabled layout and return at once, so none of the switches,
        // bars or buttons below are found or wired for them; isHome is cleared on both paths.
        if(ParametersAndLogic.cfgStatic.version != 1 && ParametersAndLogic.cfgStatic.version !=2)
        {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_range_temperatura, container, false);
            ParametersAndLogic.isHome = false ;
        }else{
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_range_temperatura_disabled, container, false);
            ParametersAndLogic.isHome = false ;
            return rootView ;

        }
        final Switch freddoOnOff = rootView.findViewById(R.id.switch1_freddoOnOff);
        final Switch caldoOnOff = rootView.findViewById(R.id.switch10_caldoOnOff);

        // Each switch has a click listener and a checked-change listener that do the same work;
        // checked-change also fires when code calls setChecked and the state changes, so
        // programmatic changes are mirrored into cfgStatic too.
        freddoOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(freddoOnOff.isChecked())
                {
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 1;
                    // Inside this branch the condition is always true, so the warm switch is
                    // always unchecked; if that changes its state, its own checked-change listener
                    // sets temperaturaCaldoIsEnable to 0.
                    caldoOnOff.setChecked(freddoOnOff.isChecked()?false:true);
                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 0;
                }
            }
        });
        freddoOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(freddoOnOff.isChecked())
                {
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 1;
                    caldoOnOff.setChecked(freddoOnOff.isChecked()?false:true);
                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 0;
                }
            }
        });

        caldoOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(caldoOnOff.isChecked())
                {
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 1;
                    // Mirror of the cold case: turning warm on always unchecks cold, and cold's
                    // checked-change listener then clears temperaturaFreddoIsEnable.
                    freddoOnOff.setChecked(caldoOnOff.isChecked()?false:true);

                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 0;
                }
            }
        });
        caldoOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(caldoOnOff.isChecked())
                {
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 1;
                    freddoOnOff.setChecked(caldoOnOff.isChecked()?false:true);

                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 0;
                }
            }
        });





        // If the user never moves a bar, the matching confirm button writes these same stored
        // values back unchanged.
        localFreddoMin = ParametersAndLogic.cfgStatic.temperaturaFreddoMin;
        localFreddoMax = ParametersAndLogic.cfgStatic.temperaturaFreddoMax;
        localCaldoMin = ParametersAndLogic.cfgStatic.temperaturaCaldoMin;
        localCaldoMax = ParametersAndLogic.cfgStatic.temperaturaCaldoMax;

        RangeBar mSeekBarFreddo= rootView.findViewById(R.id.seekbar_freddo);
        // 55 ticks give indices 0 to 54, which the listener maps onto 70 down to 16 degrees.
        mSeekBarFreddo.setTickCount(55);
        /**
         * Register a callback to be invoked when this RangeBar changes its current left and right
         * pin index.
         */
        mSeekBarFreddo.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // the cold scale runs downwards from 70
                localFreddoMin = 70-rightThumbIndex;
                // The scale is reversed, so the right thumb gives the minimum: left 10 and right
                // 40 give a minimum of 30 and a maximum of 60.
                localFreddoMax = 70-leftThumbIndex;
                final Toast rangeToast =Toast.makeText(getActivity(),(String.valueOf(localFreddoMax) +"<-->"+String.valueOf(localFreddoMin)),Toast.LENGTH_SHORT);
                rangeToast.show();
                // Shows the toast again on tick and cancels it when the 300 ms timer finishes, so
                // each index change shows the range only briefly rather than for the full short
                // duration.
                CountDownTimer wait = new CountDownTimer(300, 300) {
                    @Override public void onTick(long millisUntilFinished) {
                        rangeToast.show();
                    }

                    @Override
                    public void onFinish() {
                        rangeToast.cancel();
                    }
                };
                wait.start();
            }
        });

        // Setting the switch runs its checked-change listener when the state changes, which
        // rewrites the flag and may uncheck the warm switch; if both flags are stored as enabled,
        // the order of this line and the warm one below decides which mode ends up on.
        if( ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable >0){  freddoOnOff.setChecked(true);}
        else{  freddoOnOff.setChecked(false);}

        final Button freddoButton= rootView.findViewById(R.id.button0_cambiafreddo);


        // Versions 3 and 4 replace the background of the button's parent, which must be a
        // LinearLayout in this layout for the cast to succeed.
        if(ParametersAndLogic.cfgStatic.version==3){
            LinearLayout general_background =(LinearLayout) freddoButton.getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_camper));       //version 3 camper
        }
        if(ParametersAndLogic.cfgStatic.version==4){
            LinearLayout general_background =(LinearLayout) freddoButton.getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_barca));
        }

        // Stores the switch state and the pending cold range in cfgStatic, then sends only when
        // cold is on.
        freddoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(freddoOnOff.isChecked())
                {
                    caldoOnOff.setChecked(false);
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 1;
                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaFreddoIsEnable = 0;

                }
                ParametersAndLogic.cfgStatic.temperaturaFreddoMax = localFreddoMax;
                ParametersAndLogic.cfgStatic.temperaturaFreddoMin = localFreddoMin;

                // Cold sends the maximum first: with max 60 and min 30 the text is the password
                // followed by " CM=60,30,cool".
                String toSend = ( ParametersAndLogic.cfgStatic.passwordAntifurto + " CM=" +
                        (ParametersAndLogic.cfgStatic.temperaturaFreddoMax) + "," +
                        (ParametersAndLogic.cfgStatic.temperaturaFreddoMin) + ","+
                        "cool")
                    ;
                if(freddoOnOff.isChecked()){

                        ParametersAndLogic.sendMessageCommand(toSend, getContext());
                        Toast.makeText(getActivity()," "+getResources().getString(R.string.OK),Toast.LENGTH_LONG).show();
                    }
            }
        });

        RangeBar mSeekBarCaldo= rootView.findViewById(R.id.seekBar0_caldo);
        // 102 ticks give indices 0 to 101, mapped to -32 up to 69 degrees by subtracting 32; left
        // 50 and right 60 give 18 to 28.
        mSeekBarCaldo.setTickCount(102);
        mSeekBarCaldo.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // the warm scale starts at -32
                localCaldoMax = rightThumbIndex-32 ;
                localCaldoMin = leftThumbIndex-32;


                // Unlike the cold toast, this one shows the minimum first.
                final Toast rangeToast =Toast.makeText(getActivity(),(String.valueOf(leftThumbIndex-32) +"<-->"+String.valueOf(rightThumbIndex-32)),Toast.LENGTH_SHORT);
                rangeToast.show();
                CountDownTimer wait = new CountDownTimer(300, 300) {
                    @Override public void onTick(long millisUntilFinished) {
                        rangeToast.show();
                    }

                    @Override
                    public void onFinish() {
                        rangeToast.cancel();
                    }
                };
                wait.start();

            }
        });

        if( ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable >0){  caldoOnOff.setChecked(true);}
        else{  caldoOnOff.setChecked(false);}



        Button caldoButton= rootView.findViewById(R.id.button_cambiacaldo);
        // Stores the warm state and range; a checked warm switch unchecks cold here, and only a
        // checked warm switch sends.
        caldoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(caldoOnOff.isChecked())
                {
                    freddoOnOff.setChecked(false);
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 1;
                }
                else
                {
                    ParametersAndLogic.cfgStatic.temperaturaCaldoIsEnable = 0;

                }
                ParametersAndLogic.cfgStatic.temperaturaCaldoMax = localCaldoMax;
                ParametersAndLogic.cfgStatic.temperaturaCaldoMin = localCaldoMin;


                if(caldoOnOff.isChecked()) {
                    // Warm lists the minimum before the maximum: a range of 18 to 28 gives the
                    // password followed by " CM=18,28,warm".
                    String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto
                            +" CM="
                            +(ParametersAndLogic.cfgStatic.temperaturaCaldoMin)
                            +","
                            +(ParametersAndLogic.cfgStatic.temperaturaCaldoMax)
                            +","
                            +"warm";

                    ParametersAndLogic.sendMessageCommand(toSend, getContext());
                    Toast.makeText(getActivity()," "+getResources().getString(R.string.OK),Toast.LENGTH_LONG).show();
                }

            }
        });

        return rootView;
    }

    /**
     * Does nothing while detached, since mListener is null before onAttach and after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with a
        // ClassCastException naming the activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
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
