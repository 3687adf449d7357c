/*
 * Runs the fourth curation screen, where one of four images is picked and its category is written
 * to shared state. onCreateView binds the views via Mapper, sets the heading from
 * CurationActivity.getName, and installs four image listeners plus a next listener that advances
 * to CurationStep_5 only once nextFlag is "TRUE". Each image listener also assigns a fixed Korean
 * label to the static ChildoEnvironment.curation_likeclass, so the last image tapped before
 * leaving decides the stored value.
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
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class CurationStep_4 extends Fragment {
    Mapper mMapper;
    Fragment mFragment;
    /**
     * Holds only the strings "TRUE" or "FALSE". The next listener compares with equals, so any
     * other value would make next ignore taps.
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
        // attachToRoot is false because the fragment manager attaches the view itself. The root of
        // curation_fragment_4 must be a RelativeLayout for this cast to succeed.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_4,container,false);
        mMapper = new Mapper(rootView);
        // Each fresh view starts unselected, with the idle background and the gate closed, even if
        // curation_likeclass already holds a label from an earlier visit.
        mMapper.curation_step4_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag = "FALSE";

        // The host must be a CurationActivity or the cast throws; its getName fills the heading.
        CurationActivity activity =(CurationActivity) getActivity();


        mMapper.curation_step4_textview2.setText(activity.getName()+"의 성향을\n선택해주세요");//CurationActivity에서 kidsname을 가져와서 바꿔줌.


        // With "TRUE" the fragment in curation_main_layout is replaced by a new CurationStep_5,
        // without adding it to the back stack; with "FALSE" a toast asks for a pick and nothing
        // changes.
        mMapper.curation_step4_next_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nextFlag.equals("TRUE")){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.curation_main_layout, new CurationStep_5()).commit();
                }else if(nextFlag.equals("FALSE")){
                    Toast.makeText(getContext(), "활동을 선택해 주세요!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Each listener resets all four images and then highlights its own, opens the gate and
        // stores its label. For example, tapping image 1 and then image 3 leaves image 3's label
        // in curation_likeclass, because each tap overwrites the field.
        mMapper.curation_step4_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step4_image1.setImageResource(R.drawable.ic_pg_05_af_01);
                mMapper.curation_step4_image2.setImageResource(R.drawable.ic_pg_05_bf_02);
                mMapper.curation_step4_image3.setImageResource(R.drawable.ic_pg_05_bf_03);
                mMapper.curation_step4_image4.setImageResource(R.drawable.ic_pg_05_bf_04);
                mMapper.curation_step4_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
                // The field is static, so its value outlives this fragment and can be read after
                // the screen is replaced.
                ChildoEnvironment.curation_likeclass="운동";
            }
        });
        mMapper.curation_step4_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step4_image1.setImageResource(R.drawable.ic_pg_05_bf_01);
                mMapper.curation_step4_image2.setImageResource(R.drawable.ic_pg_05_af_02);
                mMapper.curation_step4_image3.setImageResource(R.drawable.ic_pg_05_bf_03);
                mMapper.curation_step4_image4.setImageResource(R.drawable.ic_pg_05_bf_04);
                mMapper.curation_step4_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                ChildoEnvironment.curation_likeclass="교육";
            }
        });
        mMapper.curation_step4_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step4_image1.setImageResource(R.drawable.ic_pg_05_bf_01);
                mMapper.curation_step4_image2.setImageResource(R.drawable.ic_pg_05_bf_02);
                mMapper.curation_step4_image3.setImageResource(R.drawable.ic_pg_05_af_03);
                mMapper.curation_step4_image4.setImageResource(R.drawable.ic_pg_05_bf_04);
                mMapper.curation_step4_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                ChildoEnvironment.curation_likeclass="음악";
            }
        });
        // Last of the four options; it follows the same order: drawables, button background, gate,
        // label.
        mMapper.curation_step4_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step4_image1.setImageResource(R.drawable.ic_pg_05_bf_01);
                mMapper.curation_step4_image2.setImageResource(R.drawable.ic_pg_05_bf_02);
                mMapper.curation_step4_image3.setImageResource(R.drawable.ic_pg_05_bf_03);
                mMapper.curation_step4_image4.setImageResource(R.drawable.ic_pg_05_af_04);
                mMapper.curation_step4_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                ChildoEnvironment.curation_likeclass="창의";
            }
        });


        return rootView;
    }

    /**
     * Binds the step-4 views by id once per inflated layout. An id missing from
     * curation_fragment_4 gives null and fails at the first use of that field.
     */
    class Mapper{

        TextView curation_step4_textview2 , curation_step4_next_textview;
        ImageView curation_step4_image1 , curation_step4_image2 , curation_step4_image3 ,
                curation_step4_image4 ;

        Mapper(ViewGroup rootView){
            curation_step4_textview2 = rootView.findViewById(R.id.curation_step4_textview2);
            curation_step4_image1 = rootView.findViewById(R.id.curation_step4_image1);
            curation_step4_image2 = rootView.findViewById(R.id.curation_step4_image2);
            curation_step4_image3 = rootView.findViewById(R.id.curation_step4_image3);
            curation_step4_image4 = rootView.findViewById(R.id.curation_step4_image4);


            curation_step4_next_textview = rootView.findViewById(R.id.curation_step4_next_textview);

        }
    }

}
