/*
 * Hides the support action bar and shows the mypage_settings layout; no views are looked up or
 * bound here, and the nested Mapper class holds no fields.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorreRix.jeong_hongwoo.childo_main.R;

public class SettingsActivity extends AppCompatActivity {
    Mapper mMapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_settings);
    }

    class Mapper{
    }

}
