/*
 * Runs the two login paths and keeps their result in the "Login" shared preferences. Button
 * handlers start DAO requests, and onSuccess branches on which DAO type reported back. The Kakao
 * path is a chain: requestMe yields the account id and email, the encoded id goes to
 * KakaoDuplicationDao, and a non-empty userNo in its answer leads to LoginKaKaoDao with that same
 * encoded id, while an empty one parks id and email in ChildoEnvironment and opens JoinActivity.
 * Both successful logins write their values and then restart MainActivity.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.KakaoDuplicationDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LoginKaKaoDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LoginMemberDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

// 이메일/비밀번호 로그인과 카카오 로그인 화면
public class LoginActivity extends CommonActivity {
    Mapper mMapper;
    Activity mActivity;

    // 카카오 계정 정보 (kakaoID는 원래 값, enKakaoID는 서버에 보내는 암호화 값)
    String kakaoID, enKakaoID, kakaoEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);
        // Must come after setContentView: Mapper's field initializers look up views in the
        // inflated layout and would all be null before it.
        mMapper = new Mapper();
        mActivity = this;

        mMapper.login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the two fields' text exactly as typed, with no trimming or empty check;
                // the answer is handled in onSuccess's LoginMemberDao branch.
                new LoginMemberDao(mActivity).doDao(mMapper.step1_email_editText.getText().toString(), mMapper.step1_password_editText.getText().toString());
            }
        });

        mMapper.login_kakao_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onSuccess continues the chain; both failure callbacks show the same toast
                // and stop without touching any field.
                UserManagement.getInstance().requestMe(new MeResponseCallback() {
                    @Override
                    public void onSessionClosed(ErrorResult errorResult) {
                        Toast.makeText(mActivity, "카카오 로그인에 실패했습니다.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNotSignedUp() {
                        Toast.makeText(mActivity, "카카오 로그인에 실패했습니다.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        // The numeric id becomes its decimal string; id and email go into fields
                        // because onSuccess, which runs later on a separate callback, needs
                        // kakaoID for preferences and kakaoEmail for joining.
                        kakaoID = String.valueOf(userProfile.getId());
                        kakaoEmail = userProfile.getEmail();
                        // If encoding throws, the trace is printed, enKakaoID keeps whatever it
                        // held before and no check is sent, so nothing visible happens.
                        try {
                            // 가입 여부 확인, 로그인, 가입 모두 같은 암호화 값을 보냅니다
                            enKakaoID = AES256Cipher.AES_Encode(kakaoID);
                            new KakaoDuplicationDao(mActivity).doDao(enKakaoID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        mMapper.login_join_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), JoinActivity.class));
            }
        });

        mMapper.login_password_reset_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PasswordResetActivity.class));
            }
        });

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 메인은 자동로그인 값을 onCreate에서만 읽으므로 새로 띄웁니다
    void restartMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, including any MainActivity
        // opened before login, so the new one runs onCreate from scratch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        // One editor serves all three branches; the duplication branch writes nothing, so its
        // editor is dropped uncommitted.
        SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (dao instanceof LoginMemberDao) {
            // userNo and userName are read from ChildoEnvironment, so they must already hold this
            // login's values by the time onSuccess is called.
            editor.putString("userNo", ChildoEnvironment.getLoginId());
            editor.putString("userName", ChildoEnvironment.getUserName());
            // Email and password are read from the fields when the answer arrives, so what is
            // stored is the text shown at that moment.
            editor.putString("userEmail", mMapper.step1_email_editText.getText().toString());
            editor.putString("userPassword", mMapper.step1_password_editText.getText().toString());
            // commit writes synchronously, so the values are saved before restartMain starts the
            // MainActivity that reads them.
            editor.commit();
            restartMain();
        } else if (dao instanceof KakaoDuplicationDao) {
            // A non-empty userNo in the first returned row means the Kakao account has already
            // joined: "" sends the user to joining, any number logs in with the same encoded id.
            if (((KakaoDuplicationDao) dao).getUserArrayList().get(0).getUserNo().length() != 0) {
                new LoginKaKaoDao(mActivity).doDao(enKakaoID);
            } else {
                // 가입되지 않은 카카오 계정은 회원가입으로 (JoinActivity, JoinStep1이 읽어감)
                ChildoEnvironment.setKakao_id(enKakaoID);
                // The encoded id, not kakaoID, goes to ChildoEnvironment together with the plain
                // email; this screen is not finished, so backing out of joining returns here.
                ChildoEnvironment.setKakao_email(kakaoEmail);
                startActivity(new Intent(getApplicationContext(), JoinActivity.class));
            }
        } else if (dao instanceof LoginKaKaoDao) {
            editor.putString("userNo", ChildoEnvironment.getLoginId());
            editor.putString("userName", ChildoEnvironment.getUserName());
            // Unlike the email branch, no email or password is stored; the plain kakaoID is saved
            // instead, so the keys written differ between the two login kinds.
            editor.putString("kakaoID", kakaoID);
            editor.commit();
            restartMain();
        }
    }

    /**
     * Field initializers run at construction, so each findViewById searches whatever content view
     * is set at that moment; an id missing from the layout leaves its field null.
     */
    class Mapper {
        EditText step1_email_editText = (EditText) findViewById(R.id.step1_email_editText);
        EditText step1_password_editText = (EditText) findViewById(R.id.step1_password_editText);
        Button login_button = (Button) findViewById(R.id.login_button);
        Button login_kakao_button = (Button) findViewById(R.id.login_kakao_button);
        TextView login_join_textview = (TextView) findViewById(R.id.login_join_textview);
        TextView login_password_reset_textview = (TextView) findViewById(R.id.login_password_reset_textview);
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
    }
}
