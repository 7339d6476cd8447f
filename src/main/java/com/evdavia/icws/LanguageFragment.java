/*
 * Lets the user pick the app language from a single-choice list. The chosen position is stored in
 * cfgStatic.lingua and the profile is written. Then the entry at that position in the
 * codici_lingue array is passed to MainActivity.setLocale. One position indexes both lingue and
 * codici_lingue, so the two arrays must share order and length.
 */
package com.evdavia.icws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LanguageFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public LanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_language, container, false);
        ParametersAndLogic.isHome = false;

        final ListView lingue = rootView.findViewById(R.id.listView_lingue);
        lingue.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.lingue)));
        // lingua is used directly as a list position, so it must fall within the lingue array.
        lingue.setItemChecked(ParametersAndLogic.cfgStatic.lingua, true);
        lingue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the third entry stores 2, and the third code in codici_lingue is then
                // applied.
                ParametersAndLogic.cfgStatic.lingua = position;
                // Saved before the locale switch, so the stored index already matches the new
                // language.
                ParametersAndLogic.writeString(ParametersAndLogic.cfgStatic.getCFGString(), ParametersAndLogic.cfgStatic.nomeProfilo, getContext());
                ((MainActivity) getActivity()).setLocale(getResources().getStringArray(R.array.codici_lingue)[position]);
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
