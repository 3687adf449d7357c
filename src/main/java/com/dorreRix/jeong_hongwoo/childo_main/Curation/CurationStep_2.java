/*
 * Shows the second curation page, where the user picks one of two preferred-place icons for the
 * child named by the host CurationActivity. A tap sets the chosen icon to its af_ drawable and the
 * other to bf_, colors the next button, and sets nextFlag to "TRUE". Only nextFlag records that a
 * choice was made. The next button then replaces this page with CurationStep_3 in
 * curation_main_layout, and before any tap it shows a toast instead.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.CurationActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

//큐레이션 2단계 자식이 선호하는 곳을 입력받게 됩니다(함수만 사용-엑티비티는 CurationActivity에)
public class CurationStep_2 extends Fragment{
    Mapper mMapper;
    Fragment mFragment;
    String nextFlag;
    boolean flag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_2, container,false);
        mMapper = new Mapper(root);

        // As in step 1, the button color and nextFlag start over each time the view is built, so a
        // recreated view needs a new tap.
        mMapper.curation_step2_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag="FALSE";

        // The cast requires a CurationActivity host and throws ClassCastException for any other
        // activity.
        CurationActivity activity = (CurationActivity) getActivity();
        String name=activity.getName();

        // The prompt is built from the child's name as is, and a null name would appear as "null".
        mMapper.curation_step2_textview2.setText(name+"가 선호하는곳을\n선택해주세요");


                            /* >> ImageView image1 << */
        mMapper.curation_step2_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //선택시 이미지가 색변화
                mMapper.curation_step2_image1.setImageResource(R.drawable.ic_pg_03_af_01);
                // The two listeners swap the drawables, so after either tap exactly one image
                // shows af_. Tapping image1 gives af_01 and bf_02.
                mMapper.curation_step2_image2.setImageResource(R.drawable.ic_pg_03_bf_02);
                mMapper.curation_step2_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
            }
        });
                            /* >> ImageView image2 << */
        mMapper.curation_step2_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 선택시 이미지 색 변화
                mMapper.curation_step2_image1.setImageResource(R.drawable.ic_pg_03_bf_01);
                mMapper.curation_step2_image2.setImageResource(R.drawable.ic_pg_03_af_02);
                mMapper.curation_step2_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                // Any tap sets the same flag, so the next button cannot tell which of the two
                // icons was picked.
                nextFlag="TRUE";
            }
        });
                            /* >> NextBtn2 << */
        mMapper.curation_step2_next_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than "TRUE" keeps the user on this page, and only the exact value
                // "FALSE" shows the toast.
                if(nextFlag.equals("TRUE")){
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The replace has no back stack entry, so step 2 is dropped when step 3 is
                    // shown.
                    transaction.replace(R.id.curation_main_layout,new CurationStep_3()).commit();
                }else if(nextFlag.equals("FALSE")){
                    Toast.makeText(getContext(), "선호하는 곳을 선택해 주세요!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return root;
    }
    class Mapper {
        TextView curation_step2_textview2;
        TextView curation_step2_next_textview;

        ImageView curation_step2_image1;
        ImageView curation_step2_image2;

        /**
         * Every id must be present in curation_fragment_2, because the setup code uses each field
         * without a null check.
         */
        Mapper(ViewGroup root) {
            curation_step2_textview2 = root.findViewById(R.id.curation_step2_textview2);
            curation_step2_next_textview = root.findViewById(R.id.curation_step2_next_textview);
            curation_step2_image1 = root.findViewById(R.id.curation_step2_image1);
            curation_step2_image2 = root.findViewById(R.id.curation_step2_image2);
        }
    }

}
