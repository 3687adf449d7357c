/*
 * Shows a loading layout for one second, then opens MainActivity and closes itself. Meanwhile it
 * stores the installed version name in ChildoEnvironment and starts an AppinfoDao request for the
 * login id. The result of that request comes back through onSuccess.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AppinfoDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;

public class SplashActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        getSupportActionBar().hide();
        // The one-second delay counts from this post, not from the end of the version lookup and
        // request below; the Runnable runs on the main thread.
        new Handler().postDelayed(new splashhandler(), 1000);

        PackageInfo packageInfo=null;
        try
        {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e ("Appinfo",e.getMessage());
        }

        String versionName = packageInfo.versionName;
        int buildNumber = packageInfo.versionCode;

        ChildoEnvironment.setMyAppVersion(versionName);

        // 버전체크 실행
        AppinfoDao appinfoDao = new AppinfoDao(this);
        // The DAO's dialog flag is turned off before the request starts.
        appinfoDao.setDialogShow(false);
        appinfoDao.doDao(ChildoEnvironment.getLoginId());

    }

    // Dao 처리 완료 후 작업
    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        if (dao instanceof AppinfoDao) {

        } //instanceof End
    }

    // 핸들러  1초 딜레이 후 메인 화면으로 이동
    private class splashhandler implements Runnable {
        /**
         * Starts MainActivity from the application context, then finishes the splash so Back does
         * not return to it.
         */
        public void run() {
            startActivity(new Intent(getApplication(), MainActivity.class)); // 로딩페이지 다음에 넘어갈 페이지 지정
            SplashActivity.this.finish(); // 로딩페이지 종료
        }
    }
}
