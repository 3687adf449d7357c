package com.dorreRix.jeong_hongwoo.childo_main.Common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;

//모든 프래그먼트들이 공통적으로 가지고 있는 기능들을 정리한 클래스(각 프래그먼트에서 상속후 사용)
public class CommonFragment extends Fragment {
    /**
     * These are empty hooks. Subclasses override them to handle a CommonDao result.
     */
    public void onSuccess(CommonDao commonDao){

    }
    public void onError(CommonDao commonDao){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a single static slot, so the most recently created fragment overwrites any
        // earlier one.
        ChildoEnvironment.nowFragment = this; //반드시 환경객채에 자신의 프래그먼트를 알립니다
    }
}
