/*
 * Shows a screen with three exits: the login button opens LoginActivity, the join button opens
 * JoinActivity, and the close image finishes this screen. It keeps no state beyond the views found
 * through Mapper.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;

// 로그인 전 페이지: 로그인 또는 회원가입으로 보냅니다
public class LoginBeforeActivity extends CommonActivity {
    Mapper mMapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_loginbefore);
        // Created after setContentView because Mapper's field initializers find views in the
        // inflated layout; earlier, every field would be null.
        mMapper = new Mapper();

        mMapper.loginbefore_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started on top of this screen without finishing it, so returning from login or
                // joining comes back here; LoginActivity's success path clears the whole task
                // instead.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        });

        mMapper.loginbefore_join_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), JoinActivity.class));
            }
        });

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class Mapper {
        Button loginbefore_login_button = (Button) findViewById(R.id.loginbefore_login_button);
        Button loginbefore_join_button = (Button) findViewById(R.id.loginbefore_join_button);
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
    }
}
