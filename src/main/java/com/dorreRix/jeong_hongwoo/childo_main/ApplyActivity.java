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
        getSupportFragmentManager().beginTransaction().replace(R.id.supply_main_layout, new ApplyStep1()).commit();
    }

}
