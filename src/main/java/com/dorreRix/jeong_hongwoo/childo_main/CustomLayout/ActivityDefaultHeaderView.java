/*
 * Builds the header shown above the activity list: it inflates a layout holding a category strip
 * inside a horizontal scroll view, a spinner, a banner card and a result-count label. When the
 * header is created, it restores the strip's scroll offset from the current ActivityFragment. Each
 * later offset is saved back to that fragment, so the strip keeps its place when the header is
 * rebuilt. The selected category is read from ChildoEnvironment: setInactive resets all ten icons,
 * and then the matching icon is switched to its active drawable. Callers attach their own
 * listeners through the getters and update the count with setClassCount.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class ActivityDefaultHeaderView extends FrameLayout {


    /**
     * Both constructors end in init, so a header built in code and one inflated from XML are wired
     * the same way.
     */
    public ActivityDefaultHeaderView(@NonNull Context context) {
        super(context);
        init(context);
    }
    ArrayList<CardItem> mainList2;
    Mapper mMapper;
    public ActivityDefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * The order matters here. The layout must be inflated into this view before Mapper looks up
     * the children, and mMapper must exist before the scroll and icon steps read its fields.
     */
    public void init(Context context){
        inflate(context, R.layout.activity_header_defalut_layout,this);
        mMapper = new Mapper(this);
        try{
            // The cast or the call throws when the current fragment is absent or is not an
            // ActivityFragment. The catch then skips the restore, and the strip stays at offset 0.
            int x = ((ActivityFragment)ChildoEnvironment.nowFragment).getCategoryPosition();

            // The scroll is posted instead of run at once because HorizontalScrollView clamps
            // scrollTo to its content width. Before layout that width is 0, so the saved offset,
            // say 300, would be clamped to 0.
            mMapper.categoryScrollView.post(new Runnable() {
                public void run() {
                    mMapper.categoryScrollView.scrollTo(x, 0);
                }
            });
        }catch (Exception e){


        }
        // While the Activity fragment is the current one, every scroll stores the new offset, so a
        // rebuilt header reopens at the same place.
        mMapper.categoryScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The instanceof check limits saving to the Activity fragment. Under any other
                // fragment, scroll changes are ignored rather than failing a cast.
                if(ChildoEnvironment.nowFragment instanceof ActivityFragment){
                    ((ActivityFragment)ChildoEnvironment.nowFragment).saveCategoryPosition(scrollX);
                }
            }
        });
        // Each case resets every icon and then marks only the matching one active. A category
        // string that matches no case leaves the icons exactly as the layout inflated them.
        switch (ChildoEnvironment.getClassCategory()){
            case "전체":
                setInactive();
                mMapper.main_catagory_all.setImageResource(R.drawable.ic_main_all_active);
                break;
            case "아웃도어":
                setInactive();
                mMapper.main_catagory_outdoor.setImageResource(R.drawable.ic_outdoor_active);
                break;
            case "스포츠":
                setInactive();
                mMapper.main_catagory_sport.setImageResource(R.drawable.ic_main_outdoor_active);
                break;
            case "인도어":
                setInactive();
                mMapper.main_catagory_indoor.setImageResource(R.drawable.ic_main_indoor_active);
                break;
            case "만들기":
                setInactive();
                mMapper.main_catagory_make.setImageResource(R.drawable.ic_main_edu_active);
                break;
            case "DIY":
                setInactive();
                mMapper.main_catagory_diy.setImageResource(R.drawable.ic_main_make_active);
                break;
            case "크리에이":
                setInactive();
                mMapper.main_catagory_creator.setImageResource(R.drawable.ic_creator_active);
                break;
            case "이벤트":
                setInactive();
                mMapper.main_catagory_event.setImageResource(R.drawable.ic_event_active);
                break;
            case "체험":
                setInactive();
                mMapper.main_catagory_move.setImageResource(R.drawable.ic_ex_active);
                break;
            case "문화예술":
                setInactive();
                mMapper.main_catagory_art.setImageResource(R.drawable.ic_art_active);
                break;
        }

    }
    /**
     * Mapper looks up every child once, when it is constructed, so later calls reuse the
     * references instead of searching the view tree. An id that is absent from the inflated layout
     * leaves its field null.
     */
    class Mapper {
        HorizontalScrollView categoryScrollView;
        Spinner main_class_spinner;
        Card_2_View customImageView_2;
        ImageView main_catagory_all, main_catagory_outdoor, main_catagory_sport, main_catagory_indoor, main_catagory_make, main_catagory_diy, main_catagory_creator, main_catagory_event, main_catagory_move, main_catagory_art;
        TextView class_count_textview;
        Mapper(ViewGroup view){
            main_class_spinner = (Spinner)view.findViewById(R.id.main_class_spinner);
            class_count_textview = (TextView)view.findViewById(R.id.class_count_textview);
            main_catagory_all = (ImageView)view.findViewById(R.id.main_catagory_all);
            main_catagory_outdoor = (ImageView)view.findViewById(R.id.main_catagory_outdoor);
            main_catagory_sport = (ImageView)view.findViewById(R.id.main_catagory_sport);
            main_catagory_indoor = (ImageView)view.findViewById(R.id.main_catagory_indoor);
            main_catagory_make = (ImageView)view.findViewById(R.id.main_catagory_make);
            main_catagory_diy = (ImageView)view.findViewById(R.id.main_catagory_diy);
            main_catagory_creator = (ImageView)view.findViewById(R.id.main_catagory_creator);
            main_catagory_event = (ImageView)view.findViewById(R.id.main_catagory_event);
            main_catagory_move = (ImageView)view.findViewById(R.id.main_catagory_move);
            main_catagory_art = (ImageView)view.findViewById(R.id.main_catagory_art);
            customImageView_2 = (Card_2_View)view.findViewById(R.id.main_card_banner);
            categoryScrollView = (HorizontalScrollView)view.findViewById(R.id.HorizontalScrollView);

        }
    }

    /**
     * The getters hand out the same view instances cached in mMapper, so listeners attached by a
     * caller act on the views shown in this header.
     */
    public Card_2_View getCardView(){
        return mMapper.customImageView_2;
    }
    public Spinner getSpinner(){
        return mMapper.main_class_spinner;
    }
    public ImageView getmain_catagory_all(){
        return mMapper.main_catagory_all;
    }
    public ImageView getmain_catagory_outdoor(){
        return mMapper.main_catagory_outdoor;
    }
    public ImageView getmain_catagory_sport(){
        return mMapper.main_catagory_sport;
    }
    public ImageView getmain_catagory_indoor(){
        return mMapper.main_catagory_indoor;
    }
    public ImageView getmain_catagory_make(){
        return mMapper.main_catagory_make;
    }
    public ImageView getmain_catagory_diy(){
        return mMapper.main_catagory_diy;
    }
    public ImageView getmain_catagory_creator(){
        return mMapper.main_catagory_creator;
    }
    public ImageView getmain_catagory_event(){
        return mMapper.main_catagory_event;
    }
    public ImageView getmain_catagory_move(){
        return mMapper.main_catagory_move;
    }
    public ImageView getmain_catagory_art(){
        return mMapper.main_catagory_art;
    }


    /**
     * Resets all ten category icons to their inactive drawables. init calls this before marking
     * one icon active; any other caller that wants a single highlighted icon must set it
     * afterwards.
     */
    public void setInactive() {
        mMapper.main_catagory_all.setImageResource(R.drawable.ic_main_all);
        mMapper.main_catagory_outdoor.setImageResource(R.drawable.ic_outdoor);
        mMapper.main_catagory_sport.setImageResource(R.drawable.ic_main_outdoor);
        mMapper.main_catagory_indoor.setImageResource(R.drawable.ic_main_indoor);
        mMapper.main_catagory_make.setImageResource(R.drawable.ic_main_edu);
        mMapper.main_catagory_diy.setImageResource(R.drawable.ic_main_make);
        mMapper.main_catagory_creator.setImageResource(R.drawable.ic_creator);
        mMapper.main_catagory_event.setImageResource(R.drawable.ic_event);
        mMapper.main_catagory_move.setImageResource(R.drawable.ic_ex);
        mMapper.main_catagory_art.setImageResource(R.drawable.ic_art);
    }

    public void setClassCount(int count){
        // The label is built from the current category, the fixed middle text and the count. For
        // example, a count of 12 gives "<category> 검색결과 12건". The category is read at call time,
        // so it reflects whatever ChildoEnvironment holds then.
        mMapper.class_count_textview.setText(ChildoEnvironment.getClassCategory()+" 검색결과 "+String.valueOf(count)+"건");
    }


}
