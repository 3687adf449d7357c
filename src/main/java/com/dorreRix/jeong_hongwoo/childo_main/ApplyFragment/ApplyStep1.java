/*
 * Shows the first page of the apply flow. It inflates apply_fragment_step1, binds its views
 * through the inner Mapper, loads a profile image with Glide and sets fixed title texts. When the
 * next button is pressed, it swaps itself for ApplyStep2 in the host activity's supply_main_layout
 * container.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ApplyFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

//지원하기 1단계 화면
public class ApplyStep1 extends Fragment {
    Mapper mMapper;
    Fragment mFragment;
    boolean flag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //해당 레이아웃을 매퍼객체에 매핑 후 서버에서 이미지불러오고,
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.apply_fragment_step1, container, false);
        // The Mapper must be built before any view field is used below, because its constructor is
        // what fills those fields from root.
        mMapper = new Mapper(root);

        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
        // if the fragment goes away before it finishes.
        Glide.with(this).load("http://app.example/assets/img/faces/7.jpeg").into(mMapper.applystep1_Imageview);
        mMapper.applystep1_maintitle_textview.setText("안녕하세요");
        mMapper.applystep1_subtitle_textview.setText("준비물 꼭 챙기세요!");

        mMapper.activity_apply_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is non-null only while the fragment is attached, and the host
                // activity's layout must contain supply_main_layout for the replace to find its
                // container.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The transaction is never added to the back stack, so Back after this step does
                // not return to step 1 through the fragment manager.
                transaction.replace(R.id.supply_main_layout, new ApplyStep2()).commit();
            }
        });

        return root;
    }

    /**
     * Holds the views found by id in the inflated root, so the click listener and the setup code
     * share one lookup. Every id used here must exist in the step 1 layout, or that field stays
     * null.
     */
    class Mapper {
        CircleImageView applystep1_Imageview;
        TextView applystep1_maintitle_textview;
        TextView applystep1_subtitle_textview;
        TextView activity_apply_next_button;
        EditText joinstep1_phone_editText;
        EditText joinstep1_email_editText;
        EditText joinstep1_password_editText;

        Mapper(ViewGroup root) {
            applystep1_Imageview = root.findViewById(R.id.applystep1_Imageview);
            applystep1_maintitle_textview = root.findViewById(R.id.applystep1_maintitle_textview);
            applystep1_subtitle_textview = root.findViewById(R.id.applystep1_subtitle_textview);
            activity_apply_next_button = root.findViewById(R.id.activity_apply_next_button);
        }
    }
}
