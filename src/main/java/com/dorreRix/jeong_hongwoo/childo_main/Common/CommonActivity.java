package com.dorreRix.jeong_hongwoo.childo_main.Common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;

//모든 엑티비티들이 공통적으로 가지고 있는 기능들을 정리한 클래스(각 엑티비티에서 상속후 사용)
public class CommonActivity extends AppCompatActivity {
    /**
     * These are empty hooks. Subclasses override onSuccess and onError to react to a CommonDao
     * result.
     */
    public void onSuccess(CommonDao commonDao){

    }
    public void onError(CommonDao commonDao){

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate, or the environment keeps pointing at an older
        // activity. The most recently created or resumed activity always wins.
        ChildoEnvironment.nowActivity = this;   //반드시 환경객채에 자신의 엑티비티를 알립니다
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //모든 엑티비티는 세로모드만 지원합니다
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 다른 화면에서 돌아왔을 때도 환경객체가 지금 보이는 엑티비티를 가리키게 합니다
        ChildoEnvironment.nowActivity = this;
    }

}
