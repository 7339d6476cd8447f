/*
 * Lets the user edit up to four agenda phone numbers for the current profile in
 * ParametersAndLogic.cfgStatic, send each one to the device as a text command, and save the
 * profile. onCreateView fills the four EditTexts from cfgStatic, limits their input to digits,
 * plus signs and spaces, and wires one send button per field plus an OK button. Each send handler
 * builds a command from passwordAntifurto and the entered number, using a different format when
 * cfgStatic.version is 2. When a send goes ahead, the handler copies all four fields back into
 * cfgStatic and writes the profile under nomeProfilo. OK saves the fields, sends a LIST? query and
 * returns to HomeFragment.
 */
package com.evdavia.icws;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The host activity must implement OnFragmentInteractionListener, and onAttach enforces this when
 * the fragment is attached.
 */
public class AgendaFragment extends Fragment {

    /**
     * Bundle keys that newInstance uses to store its two arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These stay null when the fragment was created without an arguments Bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is null outside that
     * window.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so arguments
     * travel in the Bundle instead.
     */
    public AgendaFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment; constructor parameters would be lost at that point.
     */
    public static AgendaFragment newInstance(String param1, String param2) {
        AgendaFragment fragment = new AgendaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments are null when the plain constructor was used instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }


    /**
     * The EditTexts are final locals so the anonymous click listeners read their current text at
     * click time, not the text present when the view was built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_agenda, container, false);
        // Clears the shared isHome flag while this screen is built.
        ParametersAndLogic.isHome = false;
        Button agenda1Button = rootView.findViewById(R.id.button2agenda1);
        final EditText number1 = rootView.findViewById(R.id.editTextAgenda1);
        final EditText number2 = rootView.findViewById(R.id.editText2Agenda2);
        final EditText number3 = rootView.findViewById(R.id.editText3agenda3);
        final EditText number4 = rootView.findViewById(R.id.editText4agenda4);

        // Accepts an insertion only if every inserted character is a digit, plus sign or space;
        // otherwise it returns an empty string and drops the whole insertion. Typing '5' passes,
        // but pasting '+39 a' is rejected entirely because of the 'a'.
        number1.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        // An empty source is a deletion, so it passes through unchanged.
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        if(src.toString().matches("[0-9+ ]+")){
                            return src;
                        }
                        return "";
                    }
                }
        });
        // The filter is installed first and setText also runs it, so a saved value is subject to
        // the same character rule.
        number1.setText(ParametersAndLogic.cfgStatic.agenda1);
        agenda1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured for the version 2 format; the default format reads the field again
                // below.
                String number = number1.getText().toString();



                // Default command format. For example, password 1234 and number +39333 give '1234
                // A1=+39333'.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " A1=" + number1.getText().toString();

                // Version 2 uses a hash-separated config message instead, e.g.
                // 'config#1234##+39333'.
                if(ParametersAndLogic.cfgStatic.version==2) {
                    toSend = "config#" + ParametersAndLogic.cfgStatic.passwordAntifurto + "##" + number;
                }


                // check if i had inserted numbers
                if(!number1.getText().toString().isEmpty()){
                    // Reached only when field 1 is non-empty; an empty field sends nothing and
                    // leaves cfgStatic unchanged.
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());

                    // All four fields are copied back, not just this one, so unsent edits in the
                    // other fields are saved as well.
                    ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                    // Persists the serialized profile under its name.
                    ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                }







            }
        });


        final Button agenda2Button = rootView.findViewById(R.id.button3agenda2);
        agenda2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = number2.getText().toString();



                // Default format for slot 2, e.g. '1234 A2=+39333'.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " A2=" + number2.getText().toString();

                // In version 2 the message carries the first and second numbers together, so this
                // branch requires field 1 rather than field 2 to be filled. An empty second field
                // gives e.g. 'config#1234##+39111##'.
                if(ParametersAndLogic.cfgStatic.version==2) {
                    if  (!number1.getText().toString().isEmpty()) {
                        toSend = "config#" + ParametersAndLogic.cfgStatic.passwordAntifurto + "##" + number1.getText().toString() + "##" + number;
                        ParametersAndLogic.sendMessageCommand(toSend,getContext());

                        ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                        ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                    }
                } else {

                    // Other versions require the second field itself to be non-empty.
                    if  (!number2.getText().toString().isEmpty()) {
                        ParametersAndLogic.sendMessageCommand(toSend,getContext());
                        ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                        ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                        ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                    }
                }



            }
        });

        Button agenda3Button = rootView.findViewById(R.id.button5agenda3);
        agenda3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Slots 3 and 4 have no version branch and always use the 'A3=' / 'A4=' format.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " A3=" + number3.getText().toString();

                // With an empty field nothing is sent and nothing is saved.
                if  (!number3.getText().toString().isEmpty()) {
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());

                    ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                    ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                }





            }
        });
        Button agenda4Button= rootView.findViewById(R.id.button4agenda4);
        agenda4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Same pattern as slot 3, with the 'A4=' prefix.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " A4=" + number4.getText().toString();

                if  (!number4.getText().toString().isEmpty()) {
                    ParametersAndLogic.sendMessageCommand(toSend,getContext());

                    ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                    ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                    ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                }





            }
        });


        // Same digit, plus and space filter as field 1. The saved text is set after the filter, so
        // it passes through it.
        number2.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        if(src.toString().matches("[0-9+ ]+")){
                            return src;
                        }
                        return "";
                    }
                }
        });
        number2.setText(ParametersAndLogic.cfgStatic.agenda2);


        // Same filter-then-fill sequence for field 3.
        number3.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        if(src.toString().matches("[0-9+ ]+")){
                            return src;
                        }
                        return "";
                    }
                }
        });
        number3.setText(ParametersAndLogic.cfgStatic.agenda3);

        // Same filter-then-fill sequence for field 4.
        number4.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        if(src.toString().matches("[0-9+ ]+")){
                            return src;
                        }
                        return "";
                    }
                }
        });
        number4.setText(ParametersAndLogic.cfgStatic.agenda4);


        Button mButtonOK = rootView.findViewById(R.id.button_ok_agenda);

        // For versions 3 and 4 the background of the OK button's parent changes; the cast requires
        // that parent to be a LinearLayout in fragment_agenda. Other versions keep the layout's
        // own background.
        if(ParametersAndLogic.cfgStatic.version==3)
        {LinearLayout general_background =  (LinearLayout)  mButtonOK.getParent();

            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_camper));}


        if(ParametersAndLogic.cfgStatic.version==4)
        {LinearLayout general_background =  (LinearLayout)  mButtonOK.getParent();

            general_background.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_big_barca));}

        // Unlike the slot buttons, OK saves all four fields with no empty check, then sends the
        // query.
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Query command, e.g. '1234 LIST?', with the same format for every version.
                String toSend = ParametersAndLogic.cfgStatic.passwordAntifurto + " LIST?";
                ParametersAndLogic.cfgStatic.agenda1 = number1.getText().toString();
                ParametersAndLogic.cfgStatic.agenda2 = number2.getText().toString();
                ParametersAndLogic.cfgStatic.agenda3 = number3.getText().toString();
                ParametersAndLogic.cfgStatic.agenda4 = number4.getText().toString();

                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(),ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                ParametersAndLogic. sendMessageCommand(toSend,getContext());


                // The success toast is shown without checking any result of the send call.
                Toast.makeText(getActivity(),
                        " " + getResources().getString(R.string.operazione_riuscita), Toast.LENGTH_LONG).show();


                // Replaces the content of R.id.container without addToBackStack, so Back does not
                // return to this screen.
                Fragment fragment = new HomeFragment();

                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();


            }
        });

        return rootView;


    }

    /**
     * Forwards the Uri to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Uses the Activity overload. A host that lacks the interface fails here with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Releases the reference to the activity once the fragment is detached.
        mListener = null;
    }

    /**
     * Callback contract that the host activity must implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
