/*
 * Shows the third curation screen, where one of six images must be picked before moving on.
 * onCreateView inflates the layout, binds its views through the inner Mapper, fills the heading
 * with the name from the hosting CurationActivity, and wires seven click listeners. The six image
 * listeners share one rule: the tapped image gets its af drawable, the other five get their bf
 * drawables, the next button gets the active background, and nextFlag becomes "TRUE". The next
 * button reads nextFlag and either swaps in CurationStep_4 or shows a toast.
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

public class CurationStep_3 extends Fragment {

    /**
     * Rebuilt on every onCreateView from the freshly inflated root, and the listeners read it
     * through this field, so they act on the views of the most recently created layout.
     */
    Mapper mMapper;
    Fragment mFragment;
    /**
     * Selection gate kept as the strings "TRUE" or "FALSE" rather than a boolean. The next
     * listener compares with equals, so any other value would make a tap on next do nothing at
     * all.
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
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // The cast only works if the root element of curation_fragment_3 is a RelativeLayout,
        // otherwise a ClassCastException is thrown here.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_3,container,false);
        mMapper = new Mapper(rootView);
        // Each new view starts with no selection: the next button gets the idle background and
        // nextFlag is reset to "FALSE", so a view recreated for this fragment has to be picked
        // again.
        mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag = "FALSE";

        // The cast requires the host to be a CurationActivity, or a ClassCastException is thrown;
        // getName on it supplies the heading text.
        CurationActivity activity =(CurationActivity) getActivity();


        mMapper.curation_step3_textview2.setText(activity.getName()+"의 좋아하는 색을\n선택해주세요");//CurationActivity에서 kidsname을 가져와서 바꿔줌.


        // Gate for leaving the step. With "TRUE" the fragment shown in curation_main_layout is
        // replaced by a new CurationStep_4; with "FALSE" only a toast appears and the screen stays
        // as it is.
        mMapper.curation_step3_next_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nextFlag.equals("TRUE")){
                    // commit schedules the swap for a later pass on the main thread rather than
                    // running it at once, and no addToBackStack call is made, so this transaction
                    // is not recorded for the back button.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.curation_main_layout, new CurationStep_4()).commit();
                }else if(nextFlag.equals("FALSE")){
                    Toast.makeText(getContext(), "색상을 선택해 주세요!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Each image listener redraws all six images, not only the tapped one, so no record of the
        // earlier pick is needed. For example, tapping image 1 after image 4 sets image 1 to af_01
        // and image 4 back to bf_04.
        mMapper.curation_step3_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_af_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_bf_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_bf_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_bf_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_bf_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_bf_06);
                // The active background shows that next is now allowed; tapping the same image
                // again leaves the state unchanged.
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
            }
        });
        // Same pattern for image 2: only its drawable switches to the af version.
        mMapper.curation_step3_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_bf_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_af_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_bf_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_bf_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_bf_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_bf_06);
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
            }
        });
        mMapper.curation_step3_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_bf_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_bf_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_af_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_bf_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_bf_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_bf_06);
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
            }
        });
        mMapper.curation_step3_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_bf_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_bf_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_bf_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_af_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_bf_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_bf_06);
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
            }
        });
        mMapper.curation_step3_image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_bf_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_bf_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_bf_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_bf_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_af_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_bf_06);
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag = "TRUE";
            }
        });
        // Same pattern for image 6, the last of the six; the chosen image is shown only through
        // the drawables.
        mMapper.curation_step3_image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_step3_image1.setImageResource(R.drawable.ic_pg_04_bf_01);
                mMapper.curation_step3_image2.setImageResource(R.drawable.ic_pg_04_bf_02);
                mMapper.curation_step3_image3.setImageResource(R.drawable.ic_pg_04_bf_03);
                mMapper.curation_step3_image4.setImageResource(R.drawable.ic_pg_04_bf_04);
                mMapper.curation_step3_image5.setImageResource(R.drawable.ic_pg_04_bf_05);
                mMapper.curation_step3_image6.setImageResource(R.drawable.ic_pg_04_af_06);
                mMapper.curation_step3_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                nextFlag="TRUE";
            }
        });


        return rootView;
    }

    /**
     * Looks up the step-3 views by id once, so the listeners can reach them as fields.
     * findViewById returns null for an id missing from the layout, which would then fail at the
     * first setText, setImageResource or setOnClickListener call.
     */
    class Mapper{

        TextView curation_step3_textview2 , curation_step3_next_textview;
        ImageView curation_step3_image1 , curation_step3_image2 , curation_step3_image3 ,
                  curation_step3_image4 , curation_step3_image5 , curation_step3_image6;

        Mapper(ViewGroup rootView){
            curation_step3_textview2 = rootView.findViewById(R.id.curation_step3_textview2);
            curation_step3_image1 = rootView.findViewById(R.id.curation_step3_image1);
            curation_step3_image2 = rootView.findViewById(R.id.curation_step3_image2);
            curation_step3_image3 = rootView.findViewById(R.id.curation_step3_image3);
            curation_step3_image4 = rootView.findViewById(R.id.curation_step3_image4);
            curation_step3_image5 = rootView.findViewById(R.id.curation_step3_image5);
            curation_step3_image6 = rootView.findViewById(R.id.curation_step3_image6);

            curation_step3_next_textview = rootView.findViewById(R.id.curation_step3_next_textview);

        }
    }

}
