/*
 * Form for creating or editing a profile with a name, SIM number, four-digit numeric password,
 * language and version. When ParametersAndLogic.editingProfile is set, the fields are pre-filled
 * from cfgStatic and a delete button is active; otherwise the delete button is hidden and
 * disabled. Saving builds a new ConfigurationPatrolline from the form and, when editing, removes
 * the old profile file. It then writes the new profile under its name, reloads it and the profile
 * list through ParametersAndLogic, and shows GestioneProfiloFragment.
 */
package com.evdavia.icws;

import android.content.Context;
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
import android.widget.Spinner;
import android.widget.Toast;

/**
 * The host must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class CreaProfilo extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;


    private OnFragmentInteractionListener mListener;

    public CreaProfilo() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments Bundle so they survive the framework re-creating the
     * fragment.
     */
    public static CreaProfilo newInstance(String param1, String param2) {
        CreaProfilo fragment = new CreaProfilo();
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

        // Sets the shared page index to 1 each time this fragment is created.
        ParametersAndLogic.pageIndex = 1;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ParametersAndLogic.isHome = false;
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_crea_profilo, container, false);


        final EditText  nomeProfilo =  rootView.findViewById(R.id.editText_nome_profilo_crea);
        final EditText  numeroSim =  rootView.findViewById(R.id.editText_numero_sim_crea);
        final EditText  passwordAntifurto =  rootView.findViewById(R.id.editText_password_antifurto_crea);


        // The name field takes the shared separatorFilter as its only filter.
        nomeProfilo.setFilters(new InputFilter[] {ParametersAndLogic.separatorFilter});
        // The filters run in order. The first rejects any insertion that is not all digits, then
        // LengthFilter trims what is left to fit four characters; pasting '12345' into an empty
        // field keeps '1234'.
        passwordAntifurto.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        if(src.toString().matches("[0-9]+")){
                            return src;
                        }
                        return "";
                    }
                }, new InputFilter.LengthFilter(4)
        });


        final Spinner languageSpinner = rootView.findViewById(R.id.spinner_lingua_crea);
        final Spinner versionSpinner = rootView.findViewById(R.id.spinner_versione_crea);



        Button button_save = rootView.findViewById(R.id.button_salva_profilo);

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh object is filled instead of editing cfgStatic, so cfgStatic still holds
                // the old name when the old file is deleted below.
                ConfigurationPatrolline cfgTosave = new ConfigurationPatrolline();
                cfgTosave.nomeProfilo = nomeProfilo.getText().toString();
                cfgTosave.numeroSim = numeroSim.getText().toString();
                cfgTosave.passwordAntifurto = passwordAntifurto.getText().toString();
                // Both settings are stored as spinner positions, so the order of the spinner
                // entries defines their values; editing restores them with setSelection.
                cfgTosave.lingua = languageSpinner.getSelectedItemPosition();
                cfgTosave.version = versionSpinner.getSelectedItemPosition();

                // An empty name or SIM number returns silently with no toast. Only an empty
                // password, with both other fields filled, shows the fill-fields message.
                if(!cfgTosave.nomeProfilo.isEmpty()&&!cfgTosave.numeroSim.isEmpty())
                {
                    if(!cfgTosave.passwordAntifurto.isEmpty())
                    {
                        // check if i've to delete the old profile
                        if(ParametersAndLogic.editingProfile)
                        {
                            // The file under cfgStatic's old name is deleted before the write, so
                            // renaming a profile leaves no old file; if the name is unchanged, the
                            // write recreates it.
                            ParametersAndLogic.deleteFile(ParametersAndLogic.cfgStatic.nomeProfilo,getContext());
                        }
                        ParametersAndLogic.writeString(cfgTosave.getCFGString(), cfgTosave.nomeProfilo, getContext());

                        Toast.makeText(getActivity(),
                                " " + getResources().getString(R.string.operazione_riuscita), Toast.LENGTH_LONG).show();

                        // Reloads the saved profile by name and refreshes the profile list after
                        // the write.
                        ParametersAndLogic.readString(cfgTosave.nomeProfilo,getContext());
                        ParametersAndLogic.listProfiles(getContext());



                        // if everything is ok i redirect on new profile home fragment
                        Fragment fragment = new GestioneProfiloFragment();

                        // Replaces the content of R.id.container without addToBackStack, so Back
                        // does not reopen the form.
                        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

                    } else {
                        Toast.makeText(getActivity(),
                                " " + getResources().getString(R.string.riempire_campi), Toast.LENGTH_LONG).show();
                    }
                }




            }
        });


        Button button_delete = rootView.findViewById(R.id.button_cancella_profilo);

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check if i've to delete the old profile
                if(ParametersAndLogic.editingProfile)
                {
                    // Reached only when editing. It deletes the file named in cfgStatic, not the
                    // name currently typed in the form.
                    ParametersAndLogic.deleteFile(ParametersAndLogic.cfgStatic.nomeProfilo,getContext());

                    // if everything is ok i redirect on new profile home fragment
                    Fragment fragment = new GestioneProfiloFragment();

                    android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

                }

            }
        });


        // if Editing i've to fill editext with profile data
        if(ParametersAndLogic.editingProfile)
        {
            // In edit mode every field is pre-filled from the loaded profile.
            nomeProfilo.setText(ParametersAndLogic.cfgStatic.nomeProfilo);
            numeroSim.setText(ParametersAndLogic.cfgStatic.numeroSim);
            passwordAntifurto.setText(ParametersAndLogic.cfgStatic.passwordAntifurto);
            // Spinner positions are restored from the stored lingua and version indexes.
            languageSpinner.setSelection(ParametersAndLogic.cfgStatic.lingua);
            versionSpinner.setSelection(ParametersAndLogic.cfgStatic.version);
        } else{

            // Alpha 0 hides the button but keeps its layout space, and disabling it blocks clicks.
            button_delete.setAlpha(0.0f);
            button_delete.setEnabled(false);
        }



        // filter and format setting for numeroSim
        numeroSim.setFilters(new InputFilter[] {
                new InputFilter() {
                    // Installed after the edit branch has set the text, so a pre-filled SIM number
                    // is not checked by this filter.
                    @Override
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        // The pattern has no quantifier, so only an insertion of exactly one digit
                        // or plus sign passes. Typing works key by key, but pasting '+39333'
                        // returns an empty string and inserts nothing.
                        if(src.toString().matches("[0-9+]")){
                            return src;
                        }
                        return "";
                    }
                }
        });

        return rootView;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Context overload. A host that lacks the interface fails here with a RuntimeException.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }




    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the reference to the host once the fragment is detached.
        mListener = null;
    }

    /**
     * Callback contract that the host activity must implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
