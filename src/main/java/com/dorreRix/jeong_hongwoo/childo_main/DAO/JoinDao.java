/*
 * Adds nothing to CommonDao: both constructors only pass the Context or Fragment on to the
 * superclass.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

// 회원가입 Dao (가입 요청은 AddMemberDao가 보낸다)
public class JoinDao extends CommonDao {

    public JoinDao(Context context) {
        super(context);
    }

    public JoinDao(Fragment fragment) {
        super(fragment);
    }
}
