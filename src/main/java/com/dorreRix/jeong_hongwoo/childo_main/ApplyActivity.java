/*
 * Hosts the apply flow: hides the action bar, loads the layout and, on first creation only, places
 * ApplyStep1 into the supply_main_layout container as the first step.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorreRix.jeong_hongwoo.childo_main.ApplyFragment.ApplyStep1;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;

public class ApplyActivity extends CommonActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_apply);
        // 다시 만들어질 때(설정 변경 등)는 복원된 단계를 그대로 둔다
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.supply_main_layout, new ApplyStep1()).commit();
        }
    }

}
