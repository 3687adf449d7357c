/*
 * Shows the final curation result: a sentence built from the child's name and the static answers
 * in ChildoEnvironment, plus one randomly chosen class card. onCreateView starts a ClassDao
 * request and fills the sentence straight away; the card is filled later, when onSuccess receives
 * the ClassDao. Fixed string comparisons turn the personality into one word and, by gender, the
 * liked class type into another, and a value matching no case leaves its word empty. Tapping the
 * card image opens ActivityDetailActivity for the chosen class and closes the host activity, while
 * the button simply closes it.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CurationActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ClassDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;
import java.util.Random;

public class CurationStep_finish extends CommonFragment {

    Fragment mFragment;
    Mapper mMapper;
    boolean flag =false;
    /**
     * Set in onSuccess to the chosen class's number. The image click reads this field, and that
     * listener is attached only after it is set.
     */
    String classNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_finish, container, false);
        mMapper = new Mapper(relativeLayout);


        // The sentence below is filled without waiting for this request. The class card is filled
        // only in onSuccess.
        ClassDao classDao = new ClassDao(this);
        classDao.doDao("","TRUE");


        CurationActivity curationActivity = (CurationActivity) getActivity();
        String personality="";
        String job="";
        // Each of the four personality answers maps to one adjective. Any other answer leaves
        // personality as an empty string.
        if(ChildoEnvironment.curation_personality.equals("활발")){
            personality="씩씩한";
        }else if(ChildoEnvironment.curation_personality.equals("겁많")){
            personality="예민한";
        }else if(ChildoEnvironment.curation_personality.equals("산만")){
            personality="호기심 많은";
        }else if(ChildoEnvironment.curation_personality.equals("차분")){
            personality="의젓한";
        }
        // The second word depends on both gender and liked class type, eight cases in all. Any
        // other gender or class type leaves job empty, so the sentence then shows only the
        // adjective before the suffix.
        if(ChildoEnvironment.curation_gender.equals("남자")){
            if(ChildoEnvironment.curation_likeclass.equals("운동")){
                job="손흥민";
            }else if(ChildoEnvironment.curation_likeclass.equals("교육")){
                job="아인슈타인";
            }else if(ChildoEnvironment.curation_likeclass.equals("음악")){
                job="방탄소년단";
            }else if(ChildoEnvironment.curation_likeclass.equals("창의")){
                job="빌게이츠";
            }
        }else if(ChildoEnvironment.curation_gender.equals("여자")){
            if(ChildoEnvironment.curation_likeclass.equals("운동")){
                job="김연아";
            }else if(ChildoEnvironment.curation_likeclass.equals("교육")){
                job="아네 프랑크";
            }else if(ChildoEnvironment.curation_likeclass.equals("음악")){
                job="비욘세";
            }else if(ChildoEnvironment.curation_likeclass.equals("창의")){
                job="신사임당";
            }
        }
        // Uses the name that the basic step stored on CurationActivity through setName.
        mMapper.curation_finish_textview2.setText(curationActivity.getName()+"는");
        mMapper.curation_finish_textview2_1.setText(personality+" "+job+" 형이네요");
        mMapper.curation_finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        return relativeLayout;
    }

    @Override
    public void onSuccess(CommonDao commonDao) {
        super.onSuccess(commonDao);
        // Only ClassDao results are handled here. Any other DAO gets only the superclass handling.
        if(commonDao instanceof ClassDao) {
            ArrayList<ClassData> classDataArrayList = ((ClassDao)commonDao).getClassDataArrayList();
            // With no class in the reply there is nothing to suggest, and the card stays as laid out.
            if (classDataArrayList.isEmpty()) {
                return;
            }

            Random random = new Random();

            // nextInt(size) picks an index from 0 to size-1, for example 0 to 4 for five classes.
            // The empty check above is needed because nextInt(0) throws.
            int randomNumber = random.nextInt(classDataArrayList.size());
            Glide.with(this)
                    .load(classDataArrayList.get(randomNumber).getClassPic1Url())
                    .into(mMapper.imageView);

            mMapper.activitydefault_city_textview.setText(classDataArrayList.get(randomNumber).getClassLocation2());
            mMapper.listMainTitleTextView.setText(classDataArrayList.get(randomNumber).getClassName());
            // Builds the age range followed by the suffix. For example, ages 3 and 7 give "3-7세
            // 권장수업".
            String subtitle = classDataArrayList.get(randomNumber).getClassMinAge() + "-" + classDataArrayList.get(randomNumber).getClassMaxAge() + "세 권장수업";
            mMapper.listSubTitleTextView.setText(subtitle);
            mMapper.activitylist_price_textview.setText(classDataArrayList.get(randomNumber).getClassPrice() + "원");
            // Kept in a field so the click listener below opens the same class that the card
            // shows.
            classNo= classDataArrayList.get(randomNumber).getClassNo();

            mMapper.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("ClassNo", classNo);
                    startActivity(intent);
                    // Finishing the activity after starting the detail screen removes the curation
                    // flow, so going back from the detail screen does not return to it.
                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Binds the result texts, the close button and the class card views used by onCreateView and
     * onSuccess.
     */
    class Mapper {
        ImageView curation_final_imageview;
        TextView curation_finish_textview2;
        TextView curation_finish_textview2_1;
        Button curation_finish_button;
        CardView curation_finish_carcview;

        TextView activitydefault_city_textview;
        ImageView imageView;
        TextView listSubTitleTextView;
        TextView listMainTitleTextView;
        TextView activitylist_place_textview;
        TextView activitylist_price_textview;
        CardView curation_finish_view;

        String activityNo;

        Mapper(ViewGroup parent) {
            curation_finish_carcview=parent.findViewById(R.id.curation_finish_carcview);
            activitydefault_city_textview=parent.findViewById(R.id.activitydefault_city_textview);
            imageView=parent.findViewById(R.id.activitydefault_background_imageview);
            listSubTitleTextView = parent.findViewById(R.id.activitylist_subtitile_textview);
            listMainTitleTextView = parent.findViewById(R.id.activitylist_maintitile_textview);
            activitylist_place_textview = parent.findViewById(R.id.activitylist_place_textview);
            activitylist_price_textview = parent.findViewById(R.id.activitylist_price_textview);
            curation_finish_textview2_1 = parent.findViewById(R.id.curation_finish_textview2_1);
            curation_finish_textview2 = parent.findViewById(R.id.curation_finish_textview2);
            curation_finish_button = parent.findViewById(R.id.curation_finish_button);
        }
    }
}
