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
import android.widget.SeekBar;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PdfFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PdfFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PdfFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public int[] pdfManual;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public ImageView pageView;
    public int pageIndex=0;

    public PdfFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PdfFragment.
     */
    public static PdfFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so they survive the fragment being recreated through the empty
        // constructor.
        PdfFragment fragment = new PdfFragment();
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

        // Page n of the manual sits at index n-1. The array length sets the seek bar range and
        // both button bounds, so adding a page means growing the array and filling the new slot.
        pdfManual = new int[30];
        pdfManual[0] = R.drawable.pag1;
        pdfManual[1] = R.drawable.pag2;
        pdfManual[2] = R.drawable.pag3;
        pdfManual[3] = R.drawable.pag4;
        pdfManual[4] = R.drawable.pag5;
        pdfManual[5] = R.drawable.pag6;
        pdfManual[6] = R.drawable.pag7;
        pdfManual[7] = R.drawable.pag8;
        pdfManual[8] = R.drawable.pag9;
        pdfManual[9] = R.drawable.pag10;
        pdfManual[10] = R.drawable.pag11;
        pdfManual[11] = R.drawable.pag12;
        pdfManual[12] = R.drawable.pag13;
        pdfManual[13] = R.drawable.pag14;
        pdfManual[14] = R.drawable.pag15;
        pdfManual[15] = R.drawable.pag16;
        pdfManual[16] = R.drawable.pag17;
        pdfManual[17] = R.drawable.pag18;
        pdfManual[18] = R.drawable.pag19;
        pdfManual[19] = R.drawable.pag20;
        pdfManual[20] = R.drawable.pag21;
        pdfManual[21] = R.drawable.pag22;
        pdfManual[22] = R.drawable.pag23;
        pdfManual[23] = R.drawable.pag24;
        pdfManual[24] = R.drawable.pag25;
        pdfManual[25] = R.drawable.pag26;
        pdfManual[26] = R.drawable.pag27;
        pdfManual[27] = R.drawable.pag28;
        pdfManual[28] = R.drawable.pag29;
        pdfManual[29] = R.drawable.pag30;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView= (ViewGroup) inflater.inflate(R.layout.fragment_pdf, container, false);

        final SeekBar pageNav = rootView.findViewById(R.id.seekBar_manual);
        // The bar's range is 0 to length-1, so any progress value is a valid index into pdfManual;
        // with 30 pages that is 0 to 29.
        pageNav.setMax(pdfManual.length-1);
        pageNav.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only the end of a drag changes the shown page
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only after a user drag, which can only happen once the view is shown, so
                // pageView has been assigned by then.
                pageIndex= seekBar.getProgress();
                pageView.setImageResource(pdfManual[pageIndex]);
            }
        });

        pageView = rootView.findViewById(R.id.imageView6_pageView);
        // pageIndex is a field, so a view rebuilt on the same fragment instance reopens at the
        // last page shown, not page 1.
        pageView.setImageResource(pdfManual[pageIndex]);

        Button mButtonPgUp= rootView.findViewById(R.id.button_page_next);
        mButtonPgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index; setProgress keeps the seek bar in step with the button.
                if(pageIndex<(pdfManual.length-1)) {
                    pageIndex++;
                    pageView.setImageResource(pdfManual[pageIndex]);
                    pageNav.setProgress(pageIndex);
                }
            }
        });

        Button mButtonPgDown= rootView.findViewById(R.id.button_page_back);
        mButtonPgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0; the seek bar follows as with the next button.
                if(pageIndex>0) {
                    pageIndex--;
                    pageView.setImageResource(pdfManual[pageIndex]);
                    pageNav.setProgress(pageIndex);
                }
            }
        });
        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        // mListener is null after onDetach, so calls made while detached are dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException naming
        // the host.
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
