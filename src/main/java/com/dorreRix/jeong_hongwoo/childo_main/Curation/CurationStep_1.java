/*
 * Shows the first curation page, where the user picks one of four personality icons for the child
 * named by the host CurationActivity. Each icon's listener sets its own image to the af_ drawable
 * and the other three to bf_, colors the next button, sets nextFlag to "TRUE", and stores a label
 * in the static ChildoEnvironment.curation_personality. The next button moves to CurationStep_2
 * only once nextFlag is "TRUE", and otherwise shows a toast. The host must be a CurationActivity
 * whose layout holds curation_main_layout.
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
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

//큐레이션 1단계 성향파트자식상의 성향을 입력받게 됩니다(함수만 사용-엑티비티는 CurationActivity에)
public class CurationStep_1 extends Fragment{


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

        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_1, container,false);
        mMapper = new Mapper(root);

        // Every time the view is created, the button goes back to its first color and nextFlag
        // goes back to "FALSE". A recreated view therefore needs a new tap, even though
        // curation_personality may still hold the earlier label.
        mMapper.curation_step1_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag="FALSE";

        // This cast throws ClassCastException if the fragment is hosted by any other activity
        // type.
        CurationActivity activity = (CurationActivity) getActivity();
        String name=activity.getName();

        // The name is joined into the prompt as is, so a null name would show up as the text
        // "null".
        mMapper.curation_step1_textview2.setText(name+"의 성향을\n선택해주세요");


                                    /* >> ImageView image1 << */
        //옵션선택하고 다음버튼색 변경시키는것
        mMapper.curation_step1_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        //사용자가 아이콘을 선택할때마다 상태가 변화
                mMapper.curation_step1_image1.setImageResource(R.drawable.ic_pg_02_af_01);
                // All four images are reset on each tap, so at most one shows its af_ drawable.
                // For example, tapping image3 leaves image3 on af_03 and images 1, 2 and 4 on
                // their bf_ drawables.
                mMapper.curation_step1_image2.setImageResource(R.drawable.ic_pg_02_bf_02);
                mMapper.curation_step1_image3.setImageResource(R.drawable.ic_pg_02_bf_03);
                mMapper.curation_step1_image4.setImageResource(R.drawable.ic_pg_02_bf_04);
                // Switching to this second color shows the user that the next button will now move
                // on.
                mMapper.curation_step1_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                // nextFlag is a String compared with equals below. It must be exactly "TRUE" or
                // "FALSE", because the next listener does nothing for any other value.
                nextFlag="TRUE";    //next Fragment 이동버튼을 true로 열었기때문에 이동버튼 false시에
                                    //curation_step1_next_textview구분할때같이사용

                ChildoEnvironment.curation_personality = "활발"; //해당 옵션으로 환경객체에 저장
            }
        });
                                   /* >> ImageView image2 << */
        mMapper.curation_step1_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step1_image1.setImageResource(R.drawable.ic_pg_02_bf_01);
                mMapper.curation_step1_image2.setImageResource(R.drawable.ic_pg_02_af_02);
                mMapper.curation_step1_image3.setImageResource(R.drawable.ic_pg_02_bf_03);
                mMapper.curation_step1_image4.setImageResource(R.drawable.ic_pg_02_bf_04);
                mMapper.curation_step1_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                // The label is kept in a static field, so it outlives this fragment and the last
                // tap wins. Tapping image1 and then image2 leaves "겁많".
                ChildoEnvironment.curation_personality = "겁많";
            }
        });
                                    /* >> ImageView image3 << */
        mMapper.curation_step1_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step1_image1.setImageResource(R.drawable.ic_pg_02_bf_01);
                mMapper.curation_step1_image2.setImageResource(R.drawable.ic_pg_02_bf_02);
                mMapper.curation_step1_image3.setImageResource(R.drawable.ic_pg_02_af_03);
                mMapper.curation_step1_image4.setImageResource(R.drawable.ic_pg_02_bf_04);
                mMapper.curation_step1_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                ChildoEnvironment.curation_personality = "산만";
            }
        });
                                    /* >> ImageView image4 << */
        mMapper.curation_step1_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step1_image1.setImageResource(R.drawable.ic_pg_02_bf_01);
                mMapper.curation_step1_image2.setImageResource(R.drawable.ic_pg_02_bf_02);
                mMapper.curation_step1_image3.setImageResource(R.drawable.ic_pg_02_bf_03);
                mMapper.curation_step1_image4.setImageResource(R.drawable.ic_pg_02_af_04);
                mMapper.curation_step1_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
                ChildoEnvironment.curation_personality = "차분";
            }
        });
                                  /* >> NextBtn1 << */
        mMapper.curation_step1_next_textview.setOnClickListener(new View.OnClickListener() {    //next_btn
            @Override
            public void onClick(View v) {
                // Only "TRUE" moves on, and it is set only by an icon tap made since this view was
                // created.
                if(nextFlag.equals("TRUE")){                   // 아이콘 선택시 한가지라도..
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Step 1 is replaced in curation_main_layout and not added to the back stack.
                    transaction.replace(R.id.curation_main_layout,new CurationStep_2()).commit();
                    //2단계로 프래그먼트 변경
                }else if(nextFlag.equals("FALSE")){
                    // Pressing next before any pick only shows this toast, and the screen does not
                    // change.
                    Toast.makeText(getContext(), "성향을 선택해 주세요!", Toast.LENGTH_SHORT).show();
                    //아무선택도 하지 않았을시 클릭해도 다음화면(2단계)로 넘어가지 않음
                }
            }
        });
        return root;
    }
    //해당 레이아웃에 배치된 객체들을 멤버변수에 매핑하는 클래스. 이렇게하면
    //include한 레이아웃의 객체들도 매핑시켜줄수있다.
    class Mapper {
        TextView curation_step1_textview2;
        ImageView curation_step1_image1;
        ImageView curation_step1_image2;
        ImageView curation_step1_image3;
        ImageView curation_step1_image4;
        TextView curation_step1_next_textview;

        /**
         * Each id must exist in curation_fragment_1, because a missing one leaves a null field
         * that fails in onCreateView.
         */
        Mapper(ViewGroup root) {
            curation_step1_textview2 = root.findViewById(R.id.curation_step1_textview2);
            curation_step1_image1 = root.findViewById(R.id.curation_step1_image1);
            curation_step1_image2 = root.findViewById(R.id.curation_step1_image2);
            curation_step1_image3 = root.findViewById(R.id.curation_step1_image3);
            curation_step1_image4 = root.findViewById(R.id.curation_step1_image4);
            curation_step1_next_textview = root.findViewById(R.id.curation_step1_next_textview);
        }
    }


}
