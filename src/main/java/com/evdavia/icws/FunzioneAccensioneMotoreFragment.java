/*
 * Shows the engine page: it posts a status notification when created, then inflates a layout whose
 * on, off and info buttons build command strings from
 * ParametersAndLogic.cfgStatic.passwordAntifurto and pass them to
 * ParametersAndLogic.sendMessageCommand, with version 2 using a "track#" form instead. A seek bar
 * writes the shared ParametersAndLogic.periodo, which the version 2 on command reads later, so the
 * bar must be moved before pressing on if a chosen period is to be sent. The info button opens the
 * nested TimePickerFragment, whose countdown sets ParametersAndLogic.showNotification when the
 * picked time arrives. onCreate also records page index 3 in shared static state.
 */
package com.evdavia.icws;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FunzioneAccensioneMotoreFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FunzioneAccensioneMotoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FunzioneAccensioneMotoreFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity acting as listener while attached; it is null before onAttach and after
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public FunzioneAccensioneMotoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FunzioneAccensioneMotoreFragment.
     */
    public static FunzioneAccensioneMotoreFragment newInstance(String param1, String param2) {
        FunzioneAccensioneMotoreFragment fragment = new FunzioneAccensioneMotoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity and getContext are non-null inside
        // setNotification. Each creation posts the notification again under the same id.
        setNotification();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        ParametersAndLogic.pageIndex=3;
    }

    /**
     * Builds a notification titled with the FunzioneAccensioneMotore string and empty body text;
     * tapping it opens MainActivity.
     */
    public void setNotification(){
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getActivity());
        mBuilder.setSmallIcon(R.drawable.lock_engine_icon_title2x);
        mBuilder.setContentTitle(getResources().getString(R.string.FunzioneAccensioneMotore));
        mBuilder.setContentText("");

        Intent resultIntent = new Intent(getActivity(), MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getActivity());
        // addParentStack adds the parent activities declared for MainActivity in the manifest, and
        // addNextIntent then puts MainActivity on top. A tap therefore opens it with a back stack,
        // and the two calls must stay in this order.
        stackBuilder.addParentStack(MainActivity.class);

        NotificationManager mNotificationManager = (NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        // With the fixed id 3, a repeated call replaces the earlier notification rather than
        // adding another.
        mNotificationManager.notify(3, mBuilder.build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_funzione_accensione_motore, container, false);

        Button engineOnButton = rootView.findViewById(R.id.button_engineOn);
        if(ParametersAndLogic.cfgStatic.version==3)
        {
            // Assumes the background LinearLayout sits exactly three levels above the on button in
            // the layout; a change in that nesting makes the cast fail or picks the wrong view.
            LinearLayout general_background = (LinearLayout)engineOnButton.getParent().getParent().getParent();
        general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_camper));

            // For version 3, the engine image is hidden by alpha and the title switches to the
            // impostazioni_temperatura string.
            ImageView mImageView = rootView.findViewById(R.id.imageView_accMot);
            mImageView.setAlpha(0);

            TextView mText = rootView.findViewById(R.id.textView_AccensioneMotore);
            mText.setText(R.string.impostazioni_temperatura);
        }
        if(ParametersAndLogic.cfgStatic.version==4)
        {
            LinearLayout general_background = (LinearLayout)engineOnButton.getParent().getParent().getParent();
            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_barca));

        }
        engineOnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The default command is the password followed by " CM=ON". Version 2 replaces it
                // with the tracking form; for example, periodo 90 gives "track#", then the
                // password, then "#90".
                String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " CM=ON";

                if(ParametersAndLogic.cfgStatic.version ==2){

                    toSend = "track#"+ParametersAndLogic.cfgStatic.passwordAntifurto+"#"+ParametersAndLogic.periodo;
                }

                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                // The toast follows the return of sendMessageCommand; nothing here checks a
                // result.
                Toast.makeText(getActivity(), " "+getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        } );

        Button engineOffButton = rootView.findViewById(R.id.button_engineOff);
        engineOffButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " CM=OFF";
                if(ParametersAndLogic.cfgStatic.version ==2){
                    // For version 2, the off command is the tracking form with period 0 in place
                    // of periodo.
                    toSend = "track#"+ParametersAndLogic.cfgStatic.passwordAntifurto+"#0";
                }
                ParametersAndLogic.sendMessageCommand(toSend, getContext());
                Toast.makeText(getActivity(), " "+getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        } );
        Button infoButton = rootView.findViewById(R.id.button_info_engine);
        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String toSend =ParametersAndLogic.cfgStatic.passwordAntifurto+ " CM?";

                // The time picker opens for every version, before the version test below.
                DialogFragment newFragment = new TimePickerFragment();
                newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");

                // Only this branch sends a command from the info click: the password followed by "
                // M?".
                if(ParametersAndLogic.cfgStatic.version==2){

                    toSend = ParametersAndLogic.cfgStatic.passwordAntifurto +" M?";
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());

                }

                Toast.makeText(getActivity(), " "+getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
            }
        } );

        // Version 2 disables the info button and retitles the page with the Tracking string.
        if(ParametersAndLogic.cfgStatic.version==2)// bici gps
        {   infoButton.setEnabled(false);

            TextView mText = rootView.findViewById(R.id.textView_AccensioneMotore);
            mText.setText(R.string.Tracking);

        }

        SeekBar periodoRange = rootView.findViewById(R.id.seekBar_period);
        // Progress runs from 0 to 270 and the listener adds 30, so periodo spans 30 to 300; for
        // example, progress 60 stores 90.
        periodoRange.setMax(270);
        periodoRange.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int min = 30;
                        // periodo is written only when the user releases the bar, so dragging
                        // alone leaves it unchanged; the toast shows the same stored value.
                        ParametersAndLogic.periodo = min + seekBar.getProgress();

                        Toast.makeText(getActivity(), String.valueOf(min+seekBar.getProgress()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                    }
                });


        LinearLayout hiddenLayout;
        // Collapses one of two alternative rows: every version other than 2 hides ebikeLayout, and
        // version 2 hides ebikeLayout2. Width 0 removes the row's horizontal space once applied
        // through setLayoutParams, while alpha 0 and setEnabled(false) hide it.
        if(ParametersAndLogic.cfgStatic.version !=2) {
            hiddenLayout = rootView.findViewById(R.id.ebikeLayout);
            ViewGroup.LayoutParams params = hiddenLayout.getLayoutParams();
            params.width = 0;
            hiddenLayout.setLayoutParams(params);
            hiddenLayout.setLayoutParams(params);
            hiddenLayout.setAlpha(0);
            hiddenLayout.setEnabled(false);
        }
        else{

            hiddenLayout = rootView.findViewById(R.id.ebikeLayout2);
            ViewGroup.LayoutParams params = hiddenLayout.getLayoutParams();
            params.width = 0;
            hiddenLayout.setEnabled(false);
            hiddenLayout.setAlpha(0);
            hiddenLayout.setLayoutParams(params);


        }


        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        // Forwards a Uri to the host only while attached; with mListener null, the call does
        // nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host activity does not implement the listener, so
        // attaching to such an activity fails at once.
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
     * Dialog that lets the user pick a time of day and then starts a countdown to that time.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens at the current hour and minute, in 24-hour form when the device is
            // set that way.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        /**
         * Turns the picked hour and minute into a wall-clock target, today or tomorrow, and arms a
         * timer for the gap.
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {


            final long startTime = System.currentTimeMillis();

            Calendar calendar = Calendar.getInstance();
            // Keeps today's date, replaces hour, minute and second, and leaves the current
            // instant's milliseconds in place.
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE), hourOfDay, minute, 0);
            // a time before this minute is tomorrow's
            if (calendar.getTimeInMillis() + 60 * 1000 <= startTime) {
                // Example: at 10:30:20, picking 10:29 gives 10:29:00, and one minute later is
                // 10:30:00, which is not after now, so the target moves to tomorrow. Picking 10:30
                // gives 10:31:00, which is after now, so the target stays today.
                calendar.add(Calendar.DATE, 1);
            }

            final long endTime = calendar.getTimeInMillis();
            // A pick in the current minute leaves the target a few seconds in the past, and abs
            // turns that into a short positive wait; for example, 10:30:00 against 10:30:20 waits
            // about 20 seconds rather than a day.
            final long timerDuration = Math.abs(endTime - startTime);

            // Ticks every second with nothing to do, so only onFinish has an effect. The timer is
            // not tied to the dialog or the fragment and keeps running after they close, as long
            // as the process lives.
            new CountDownTimer(timerDuration, 1000){

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                   // Only sets a shared flag; no notification is posted from here.
                   ParametersAndLogic.showNotification = true;
                }
            }.start();
        }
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
