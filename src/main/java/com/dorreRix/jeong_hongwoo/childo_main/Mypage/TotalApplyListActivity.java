/*
 * Hides the action bar, shows the mypage_totalapplylist layout and finds its RecyclerView through
 * Mapper; nothing here attaches data to the list.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class TotalApplyListActivity extends CommonActivity {
    Mapper mMapper;
    Activity mActivity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_totalapplylist);
        mMapper = new Mapper(this);
    }
    class Mapper{
        RecyclerView listRecyclerView;
        /**
         * The activity is passed in and its findViewById is used, so Mapper must be created after
         * setContentView or the field ends up null.
         */
        Mapper(Activity activity){
            listRecyclerView = activity.findViewById(R.id.mypage_totalapplylist_recyclerview);
        }
    }
}
