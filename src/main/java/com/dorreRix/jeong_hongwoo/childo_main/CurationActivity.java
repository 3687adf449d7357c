/*
 * Hosts the curation steps as fragments inside curation_main_layout and keeps the child's name on
 * the activity, where the steps set it and read it through setName and getName. A fresh start
 * clears the stored gender and loads CurationStep_start. A recreation restores the name from the
 * saved bundle instead.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Curation.CurationStep_start;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;

// 큐레이션 단계 프래그먼트들을 curation_main_layout에 담는 엑티비티
public class CurationActivity extends CommonActivity {
    // CurationStep_Basic에서 입력한 아이 이름, 이후 단계들이 읽어감
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 성별은 고르지 않고 넘어갈 수 있으므로 새로 시작할 때 지난 답을 비운다 (마지막 단계가 읽음)
        if (savedInstanceState == null) {
            ChildoEnvironment.curation_gender = "";
        }
        // getSupportActionBar() is used without a null check, so the activity's theme must provide
        // an action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_curation);
        // 다시 만들어질 때(설정 변경 등)는 복원된 단계와 이름을 그대로 쓴다
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.curation_main_layout, new CurationStep_start()).commit();
        } else {
            name = savedInstanceState.getString("name");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key "name", which onCreate reads back. A null name is saved and
        // restored as null.
        outState.putString("name", name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
