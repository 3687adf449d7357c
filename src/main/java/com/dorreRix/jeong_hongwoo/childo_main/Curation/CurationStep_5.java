/*
 * Shows the fifth curation screen, a choice between two images that must be made before moving on.
 * onCreateView binds the views through Mapper, puts the CurationActivity name in the heading, and
 * wires two image listeners that mark the tapped image af and the other bf, switch the next
 * button's background and set nextFlag to "TRUE". The next listener then replaces the content of
 * curation_main_layout with CurationStep_progress, or shows a toast while nothing is picked.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.CurationActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class CurationStep_5 extends Fragment {
    Mapper mMapper;
    Fragment mFragment;
    /**
     * Gate string, either "TRUE" or "FALSE", compared with equals in the next listener.
     */
    String nextFlag;

    boolean flag=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_5,container,false);
        mMapper = new Mapper(rootView);
        // A new view always starts with neither image chosen and next closed.
        mMapper.curation_step5_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag = "FALSE";

        // Throws ClassCastException unless the host is a CurationActivity.
        CurationActivity activity =(CurationActivity) getActivity();


        mMapper.curation_step5_textview2.setText(activity.getName()+"는 평소에 어떤가요?");//CurationActivity에서 kidsname을 가져와서 바꿔줌.


        mMapper.curation_step5_next_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving only works after a pick. The replace is committed without
                // addToBackStack, so this step is not kept for the back button.
                if(nextFlag.equals("TRUE")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.curation_main_layout, new CurationStep_progress()).commit();
                }else if(nextFlag.equals("FALSE")){
                    Toast.makeText(getContext(), "하나를 선택해 주세요!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // With only two images, each listener sets both drawables, so after any tap exactly one
        // shows its af version; tapping image 2 after image 1 turns image 1 back to bf_01.
        mMapper.curation_step5_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step5_image1.setImageResource(R.drawable.ic_pg_06_af_01);
                mMapper.curation_step5_image2.setImageResource(R.drawable.ic_pg_06_bf_02);
                mMapper.curation_step5_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";

            }
        });
        mMapper.curation_step5_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step5_image1.setImageResource(R.drawable.ic_pg_06_bf_01);
                mMapper.curation_step5_image2.setImageResource(R.drawable.ic_pg_06_af_02);
                mMapper.curation_step5_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";

            }
        });

        return rootView;
    }

    /**
     * Finds the heading, the two images and the next button by id in the inflated root. A missing
     * id leaves a null field that fails on first use.
     */
    class Mapper{

        TextView curation_step5_textview2 , curation_step5_next_textview;
        ImageView curation_step5_image1 , curation_step5_image2;

        Mapper(ViewGroup rootView){
            curation_step5_textview2 = rootView.findViewById(R.id.curation_step5_textview2);
            curation_step5_image1 = rootView.findViewById(R.id.curation_step5_image1);
            curation_step5_image2 = rootView.findViewById(R.id.curation_step5_image2);


            curation_step5_next_textview = rootView.findViewById(R.id.curation_step5_next_textview);

        }
    }

}
