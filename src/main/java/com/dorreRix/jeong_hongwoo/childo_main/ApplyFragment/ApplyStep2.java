/*
 * Shows the second page of the apply flow, set up the same way as step 1. It inflates
 * apply_fragment_step2, maps its views, loads the profile image with Glide and fills the two
 * titles. Its next button replaces it with ApplyStep3 in the same supply_main_layout container, so
 * only one step is ever in that container at a time.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ApplyFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

//두번째신청에서는 이미지를 불러오고, 다음버튼을 누르면 다시 프래그먼트를 변경해주는 기능을 가집니다.
public class ApplyStep2 extends Fragment {

    Mapper mMapper;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.apply_fragment_step2, container,false);
        // The views are read through mMapper from here on, so it must be created right after
        // inflating and before any setText or listener call.
        mMapper = new Mapper(root);

        // The request is bound to this fragment, so Glide cancels it if the fragment is destroyed
        // first.
        Glide.with(this).load("http://app.example/assets/img/faces/7.jpeg").into(mMapper.applystep2_Imageview);
        mMapper.applystep2_maintitle_textview.setText("안녕하세요");
        mMapper.applystep2_subtitle_textview.setText("준비물 꼭 챙기세요!");
        mMapper.activity_apply_next2_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the activity's fragment manager rather than a child manager, because
                // the container belongs to the activity and not to this fragment.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
                // The replace is committed without addToBackStack, so step 2 is discarded instead
                // of kept for Back.
                transaction.replace(R.id.supply_main_layout, new ApplyStep3()).commit();
            }
        });
        return root;
    }

    /**
     * Caches the four views of apply_fragment_step2. A missing id leaves its field null, which
     * then fails at the first use in onCreateView.
     */
    class Mapper {
        CircleImageView applystep2_Imageview;
        TextView applystep2_maintitle_textview;
        TextView applystep2_subtitle_textview;
        TextView activity_apply_next2_button;

        Mapper(ViewGroup root) {
            applystep2_Imageview = root.findViewById(R.id.applystep2_Imageview);
            applystep2_maintitle_textview = root.findViewById(R.id.applystep2_maintitle_textview);
            applystep2_subtitle_textview = root.findViewById(R.id.applystep2_subtitle_textview);
            activity_apply_next2_button = root.findViewById(R.id.activity_apply_next2_button);
        }
    }
}
