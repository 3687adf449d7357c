/*
 * Opens the curation flow. The start button swaps CurationStep_Basic into curation_main_layout,
 * and the skip text closes the host activity before any question is asked.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.R;

public class CurationStep_start extends Fragment {

    Fragment mFragment;
    Mapper mMapper;
    boolean flag =false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_start, container, false);
        mFragment=this;
        mMapper = new Mapper(relativeLayout);

        // No addToBackStack call is made, so the start screen is replaced rather than kept beneath
        // the basic step.
        mMapper.curation_start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.curation_main_layout, new CurationStep_Basic()).commit();
            }
        });
        mMapper.curation_bottom_skip_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ends the host activity directly.
                getActivity().finish();
            }
        });

        return relativeLayout;
    }

    /**
     * Looks up the start button and the skip text once from the inflated layout.
     */
    class Mapper {
        Button curation_start_button;
        TextView curation_bottom_skip_text;

        Mapper(ViewGroup parent) {
            curation_bottom_skip_text = parent.findViewById(R.id.curation_bottom_skip_text);
            curation_start_button = parent.findViewById(R.id.curation_start_button);
        }
    }
}
