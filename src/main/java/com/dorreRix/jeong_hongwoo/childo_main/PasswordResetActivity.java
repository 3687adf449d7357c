/*
 * Lets a user reset the password after proving ownership of an account by email, phone and an SMS
 * code. Tapping the phone button looks the user up by phone number through UserDao. onSuccess
 * compares the stored email with the typed one; on a match it opens the code dialog from cert_show
 * and sends a fresh four-digit code through JoinSMSDao. A correct code reveals the reset layout,
 * and the confirm button then validates both password fields with checkPassword and sends the new
 * password through UserUpdateDao for the stored userNo. userNo and total_num are filled in
 * onSuccess and read later by click handlers, so those handlers rely on the lookup having
 * completed.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.JoinSMSDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.User;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetActivity extends CommonActivity {
    Mapper mMapper;
    Activity mActivity;

    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private Uri mImageCaptureUri;

    // 사용자 정보 등록에 사용되는 스트링 정보
    String phoneNo, total_num, si, gu, userNo;
    String NewUserPhone;
    String user_baby;
    static ArrayList<Bitmap> bitmaps;

    public FirebaseAnalytics mFirebaseAnalytics;


    /**
     * String flag set to "TRUE" once the entered SMS code matches total_num.
     */
    String phone_OK= "FALSE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.password_reset);
        mMapper = new Mapper();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Password_reset_Activity", params);

        mActivity = this;

        mMapper.pass_reset_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Results are gathered in a string flag so every failing field gets its message
                // before the final decision.
                String exception_OK = "TRUE";

                if (checkPassword(mMapper.step1_pass_reset_editText.getText().toString()) == false) {
                    exception_OK= "FALSE";
                    mMapper.login_reset_pass_textview.setVisibility(View.VISIBLE);
                    mMapper.login_reset_pass_textview.setText("올바른 비밀번호 규칙을 입력 해 주세요.");
                }

                if (checkPassword(mMapper.step1_pass_reset_ok_editText.getText().toString()) == false) {
                    exception_OK = "FALSE";
                    mMapper.login_reset_pass_ok_textview.setVisibility(View.VISIBLE);
                    mMapper.login_reset_pass_ok_textview.setText("올바른 비밀번호 규칙을 입력 해 주세요.");
                }

                // The error labels are cleared when both fields follow the rule, before the
                // equality check, so a mismatch is reported only by the toast.
                if(exception_OK.equals("TRUE")){
                    mMapper.login_reset_pass_textview.setVisibility(View.INVISIBLE);
                    mMapper.login_reset_pass_ok_textview.setVisibility(View.INVISIBLE);
                }


                if (!mMapper.step1_pass_reset_editText.getText().toString().equals(mMapper.step1_pass_reset_ok_editText.getText().toString())) {
                    Toast.makeText(mActivity, "비밀번호가 동일 하지 않습니다. ", Toast.LENGTH_SHORT).show();
                    exception_OK= "FALSE";
                }

                // The update sends userNo from the last lookup and the new password as the fifth
                // argument, leaving every other field empty. The success toast and finish follow
                // the call directly.
                if (exception_OK.equals("TRUE")) {
                    UserUpdateDao dao = new UserUpdateDao(mActivity);
                    dao.doDao(userNo, "", "", "", mMapper.step1_pass_reset_editText.getText().toString(), "", "", "", "", "", "");
                    Toast.makeText(mActivity, "비밀번호 변경이 완료 되었습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMapper.join_phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDao userDao = new UserDao(mActivity);
                // Looks the user up by phone only; the email is checked in onSuccess once the
                // result arrives.
                userDao.doDao("", mMapper.step1_phone_editText.getText().toString());
            }
        });

    }

    /**
     * Builds and shows a dialog with four one-digit fields. Typing a digit moves focus forward and
     * clearing a field moves it back; the first field has nothing before it and the last has
     * nothing after it. The finish button joins the four fields and compares the result with
     * total_num.
     */
    void cert_show() {


        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = getLayoutInflater().inflate(R.layout.join_fragment_certification, null);
        builder.setView(view);

        Button finish_button;
        finish_button = (Button) view.findViewById(R.id.certification_finish_button);


        final EditText cert_num_1, cert_num_2, cert_num_3, cert_num_4;

        cert_num_1 = (EditText) view.findViewById(R.id.certification_number_1);
        cert_num_2 = (EditText) view.findViewById(R.id.certification_number_2);
        cert_num_3 = (EditText) view.findViewById(R.id.certification_number_3);
        cert_num_4 = (EditText) view.findViewById(R.id.certification_number_4);


        cert_num_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus advances as soon as this field holds one character.
                if (cert_num_1.length() == 1) {
                    cert_num_2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cert_num_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length of 0 means the digit was deleted, so focus returns to the previous
                // field.
                if (cert_num_2.length() == 1) {
                    cert_num_3.requestFocus();
                } else if (cert_num_2.length() == 0) {
                    cert_num_1.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cert_num_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (cert_num_3.length() == 1) {
                    cert_num_4.requestFocus();
                } else if (cert_num_3.length() == 0) {
                    cert_num_2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cert_num_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The last field only moves focus back; filling it leaves focus in place for the
                // finish button.
                if (cert_num_4.length() == 0) {
                    cert_num_3.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is created before the listener below so the handler can dismiss this same
        // dialog.
        final AlertDialog dialog = builder.create();

        finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are joined in order, so entering 0, 7, 3, 9 gives "0739", which must
                // equal total_num exactly.
                String input = cert_num_1.getText().toString() +
                        cert_num_2.getText().toString() +
                        cert_num_3.getText().toString() +
                        cert_num_4.getText().toString();
                // total_num is read only at click time, so it is already set by then even though
                // cert_show runs before the code is generated.
                if (total_num.equals(input)) {
                    phone_OK = "TRUE";
                    mMapper.login_email_textview.setVisibility(View.INVISIBLE);
                    mMapper.login_phone_textview.setVisibility(View.INVISIBLE);
                    // The lookup error labels are hidden and the password fields revealed only
                    // after a correct code; after a wrong code the dialog stays open for another
                    // try.
                    mMapper.login_reset_layout.setVisibility(View.VISIBLE);
                    mMapper.join_phone_button.setBackgroundResource(R.drawable.button_rounding2);
                    dialog.dismiss();
                } else {
                    Toast.makeText((view).getContext(), "인증번호가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            }
        });


        dialog.show();
    }

    /**
     * Mapper resolves every view when it is constructed, so onCreate must create it after
     * setContentView.
     */
    class Mapper{
        EditText step1_email_editText = (EditText)findViewById(R.id.step1_email_editText);
        EditText step1_phone_editText = (EditText)findViewById(R.id.step1_phone_editText);
        EditText step1_pass_reset_editText = (EditText)findViewById(R.id.step1_pass_reset_editText);
        EditText step1_pass_reset_ok_editText = (EditText)findViewById(R.id.step1_pass_reset_ok_editText);

        TextView login_email_textview = (TextView)findViewById(R.id.login_email_textview);
        TextView login_phone_textview = (TextView)findViewById(R.id.login_phone_textview);

        TextView login_reset_pass_textview = (TextView)findViewById(R.id.login_reset_pass_textview);
        TextView login_reset_pass_ok_textview = (TextView)findViewById(R.id.login_reset_pass_ok_textview);

        Button join_phone_button = (Button)findViewById(R.id.join_phone_button);
        Button pass_reset_ok_button = (Button)findViewById(R.id.pass_reset_ok_button);


        LinearLayout login_reset_layout = (LinearLayout)findViewById(R.id.login_reset_layout);

        ImageView filter_close_imageview = (ImageView)findViewById(R.id.filter_close_imageview);
    }

    /**
     * Worked examples: "abc123" passes, "abcdef" fails for lacking a digit, "ab12" fails for being
     * under six characters, and "abc 123" fails because a space is not in the allowed set.
     */
    public static boolean checkPassword(String password) {
        Pattern patternDefault = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@$!%*#?&]{6,24}$"); //비밀번호는 6자 이상 24자 이내, 영문과 숫자를 각각 포함해야 하며 특수문자 $@!%*#?& 사용 가능합니다.
        Matcher matcher = patternDefault.matcher(password);
        return matcher.matches();
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        // Only UserDao results are handled here; other DAOs, such as the SMS and update requests,
        // go only to the superclass.
        if( dao instanceof UserDao){
            ArrayList<User> userArrayList = ((UserDao) dao).getUserArrayList();
            // userNo is taken from the first returned user even when the email check that follows
            // fails.
            userNo = userArrayList.get(0).getUserNo();
            if (userArrayList.get(0).getUserMail().equals(mMapper.step1_email_editText.getText().toString())) { // 이메일 exception
                // The dialog opens before the code exists; this works because the finish handler
                // reads total_num only on click.
                cert_show();
                SecureRandom random = new SecureRandom();//랜덤함수 선언
                // 4자리 인증번호 생성
                int rand1 = random.nextInt(10);
                // Each nextInt(10) yields 0 to 9 independently, and joining them as strings keeps
                // leading zeros, which gives 10,000 possible codes.
                int rand2 = random.nextInt(10);
                int rand3 = random.nextInt(10);
                int rand4 = random.nextInt(10);

                total_num = String.valueOf(rand1) + String.valueOf(rand2) + String.valueOf(rand3) + String.valueOf(rand4);
                JoinSMSDao joinSMS = new JoinSMSDao(mActivity);
                // The code is sent to the phone number typed on screen, not to a number from the
                // looked-up record.
                joinSMS.doDao(total_num, mMapper.step1_phone_editText.getText().toString());
            } else {
                // When the email does not match, both lookup error labels are shown and no code is
                // sent.
                mMapper.login_email_textview.setVisibility(View.VISIBLE);
                mMapper.login_phone_textview.setVisibility(View.VISIBLE);
            }
        }
    }
}
