/*
 * Base for every DAO. A subclass registers its request code as an EventListener, and doCommonDao
 * shows a progress dialog and runs that listener at once. The async callback later ends in
 * finishDao, which reports to the owning screen's onSuccess, or in failDao, which shows a toast.
 * The owner is a CommonFragment when the DAO is built from a fragment; otherwise the Context must
 * be a CommonActivity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;

//모든 DAO들이 공통적으로 가지고 있는 기능들을 정리한 클래스(각 DAO에서 상속후 사용)
public class CommonDao {

    public interface EventListener {
        void onReceivedEvent();
    }

    protected Context mContext;
    Fragment mFragment;
    EventListener eventListener;
    boolean dialogShow = true;
    ProgressDialog progressDialog;

    //액티비티의 context를 받는다
    public CommonDao(Context context) {
        mContext = context;
    }

    //프래그먼트의 context를 받는다
    public CommonDao(Fragment fragment) {
        mFragment = fragment;
        // The activity is taken once, here, so a fragment not yet attached gives a null context.
        mContext = fragment.getActivity();
    }

    public void setOnReceivedEvent(EventListener eventListener) { this.eventListener = eventListener; }

    public void setDialogShow(boolean dialogShow) { this.dialogShow = dialogShow; }

    public CommonDao getCurrentDao() { return this; }

    //진행창을 띄우고 각 DAO의 통신을 시작한다
    public void doCommonDao() {
        // setDialogShow(false) must come before doDao. The dialog is also skipped for a
        // non-Activity context or an activity that is finishing.
        if (dialogShow && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.show();
        }
        eventListener.onReceivedEvent();
    }

    //진행창을 닫고 통신 실패를 알린다(화면의 onSuccess는 부르지 않는다)
    public void failDao(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    //진행창을 닫고 DAO를 만든 화면에 결과를 알린다
    public void finishDao(CommonDao commonDao) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A fragment that has lost its activity gets no callback, and the result is dropped.
        if (mFragment != null) {
            if (mFragment.getActivity() != null) {
                ((CommonFragment) mFragment).onSuccess(commonDao);
            }
        } else {
            ((CommonActivity) mContext).onSuccess(commonDao);
        }
    }
}
