package com.dorreRix.jeong_hongwoo.childo_main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.JoinDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JoinFragment.JoinStep1;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds sign-up values behind getters and setters; each stays null until set, except kakaoID, which
 * onCreate fills.
 */
public class JoinActivity extends CommonActivity
{
    String join_email;
    public JoinDao joinDao;
    String join_phone;
    String kakaoID;
    public FirebaseAnalytics mFirebaseAnalytics;
    String join_password;




    public String getJoin_email() {
        return join_email;
    }


    public String getJoin_password() {
        return join_password;
    }

    public String getJoin_phone() {
        return join_phone;
    }

    public String getKakaoID() {
        return kakaoID;
    }

    public void setJoin_email(String join_email) {
        this.join_email = join_email;
    }


    public void setJoin_password(String join_password) {
        this.join_password = join_password;
    }

    public void setJoin_phone(String join_phone) {
        this.join_phone = join_phone;
    }

    public void setKakaoID(String kakaoID) {
        this.kakaoID = kakaoID;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assumes the theme provides a support action bar, since getSupportActionBar() returns
        // null otherwise.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_join);
        // Overwrites any kakaoID set earlier with the current environment value.
        this.kakaoID = ChildoEnvironment.getKakao_id();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

        // Logged once per activity creation.
        mFirebaseAnalytics.logEvent("Join_Activity", bundle);
        // Runs on every creation, including recreation with a saved state, so the flow always
        // restarts at JoinStep1 inside join_main_layout.
        getSupportFragmentManager() // 안드로이드 백 스택 관리 매니저.디바이스의 프래그먼트를 추가 대체 제거하는 작업을 관리
                .beginTransaction() //프래그먼트 추가 대체 제거 같은 일련의 작업을 트랜잭션 모드로 처리하도록 한다.
                .replace(R.id.join_main_layout, new JoinStep1())  //기존의 프래그먼트 들을 제거하고 원하는 프래그먼트로 대체한다. --> (디바이스 레이아웃) 변경
                .commit(); //이 트랜잭션을 정상적으로 처리한다.
    }


}
