/*
 * Lets the user change the phone number on their profile by proving they own it with a four-digit
 * code sent by SMS. The finish button goes straight to verification when the entered number
 * matches the one in ChildoEnvironment. For any other number it first asks MemberDuplicationDao
 * whether the number is taken, and carries on in onSuccess once that call reports back. Both paths
 * show the code dialog from cert_show, draw a fresh code into total_num and hand it with the
 * number to JoinSMSDao. A correct code flips phone_OK, sets RESULT_OK and closes the activity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.JoinSMSDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MemberDuplicationDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.security.SecureRandom;
import java.util.ArrayList;

public class ModifyPhoneActivity extends CommonActivity
{
    private Uri mImageCaptureUri;
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;

    /**
     * Kept as the strings "FALSE"/"TRUE" rather than a boolean; onSuccess starts a new
     * verification only while it is still "FALSE", so a duplicate-check reply arriving after a
     * match does not open another dialog.
     */
    String phone_OK = "FALSE";

    /**
     * The four-digit code last sent by SMS; cert_show's finish button compares the typed digits
     * against it, and each new send overwrites it so only the latest code is accepted.
     */
    String total_num;

    String userNo;
    String phoneNo;
    String gu;
    String si;
    String user_baby;
    String NewUserPhone;

    Activity mActivity;
    static ArrayList<Bitmap> bitmaps;
    Mapper mMapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_modify_phone);
        // Mapper looks its views up in field initializers, so it has to be built after
        // setContentView or every lookup would return null.
        mMapper = new Mapper();
        mActivity = this;

        //intent로 부터 phoneNo값 받아오기.
        phoneNo = getIntent().getStringExtra("phoneNo");
        // The number passed in by the caller pre-fills the field; the finish button later compares
        // this field, not phoneNo, against the stored number.
        mMapper.step1_phone_editText.setText(phoneNo);

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        mMapper.join_finish_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An unchanged number needs no duplicate check, so verification starts at once;
                // any other number first goes through MemberDuplicationDao and continues in
                // onSuccess.
                if(ChildoEnvironment.getUserPhoneNo().equals(mMapper.step1_phone_editText.getText().toString())){
                    Toast.makeText(mActivity,"폰 수정 안함", Toast.LENGTH_SHORT).show();
                    // The dialog is shown before total_num is set, which works because its finish
                    // button can only be handled after this click handler returns, by which time
                    // the code below has been assigned.
                    cert_show() ;

                    // Each digit is drawn separately in 0–9 and joined as text, so leading zeros
                    // survive: digits 0, 4, 7, 1 give "0471", one of 10,000 possible codes.
                    int a = new SecureRandom().nextInt(10);
                    int b = new SecureRandom().nextInt(10);
                    int c = new SecureRandom().nextInt(10);
                    int d = new SecureRandom().nextInt(10);
                    total_num = String.valueOf(a) + String.valueOf(b) + String.valueOf(c) + String.valueOf(d);

                    //랜덤 숫자와 전화번호 넘김
                    new JoinSMSDao(mActivity).doDao(total_num, mMapper.step1_phone_editText.getText().toString());

                    //전화번호 상관없으면 TextView 감춤
                    mMapper.login_phone_textview.setVisibility(View.INVISIBLE);


                }else{
                    Toast.makeText(getApplicationContext(),"폰 수정", Toast.LENGTH_SHORT).show();
                    // Only the phone number is sent, with empty strings for the other two
                    // arguments; the reply comes back through onSuccess.
                    new MemberDuplicationDao(mActivity).doDao("", mMapper.step1_phone_editText.getText().toString(),"");
                }
            }
        });
    }
    /**
     * Builds the code-entry dialog with four single-character boxes and a finish button; it relies
     * on total_num being set before the button is pressed.
     */
    void cert_show()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.join_fragment_certification, null);
        builder.setView(dialogView);

        Button certification_finish_button = (Button)dialogView.findViewById(R.id.certification_finish_button);
        final EditText certification_number_1 = (EditText)dialogView.findViewById(R.id.certification_number_1);
        final EditText certification_number_2 = (EditText)dialogView.findViewById(R.id.certification_number_2);
        final EditText certification_number_3 = (EditText)dialogView.findViewById(R.id.certification_number_3);
        final EditText certification_number_4 = (EditText)dialogView.findViewById(R.id.certification_number_4);

        // Focus moves forward once a box holds one character and back when a box is emptied; the
        // first box has no earlier box to return to, and the last has no later one to advance to.
        certification_number_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(certification_number_1.length() ==1){
                    certification_number_2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        certification_number_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(certification_number_2.length() ==1){
                    certification_number_3.requestFocus();
                }else if(certification_number_2.length() ==0){
                    certification_number_1.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        certification_number_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(certification_number_3.length() ==1){
                    certification_number_4.requestFocus();
                }else if(certification_number_3.length() ==0){
                    certification_number_2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        certification_number_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(certification_number_4.length() ==0){
                    certification_number_3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is created before the button listener is attached so the listener can capture
        // it and dismiss it on success.
        final AlertDialog dialog = builder.create();

        certification_finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box just shortens the joined string, so typing "047" against "0471"
                // fails the equals check instead of matching a partial code.
                String complete_certification = certification_number_1.getText().toString() +
                        certification_number_2.getText().toString() +
                        certification_number_3.getText().toString() +
                        certification_number_4.getText().toString();
                if (total_num.equals(complete_certification)) {
                    phone_OK = "TRUE";
                    mMapper.join_finish_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                    dialog.dismiss();

                    // The result carries an empty Intent, so the caller learns only through
                    // RESULT_OK that verification succeeded, not what the new number is.
                    Intent intent = new Intent();
                    ModifyPhoneActivity.this.setResult(RESULT_OK, intent);
                    mActivity.finish();
                } else {
                    Toast.makeText(view.getContext(), "인증번호가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Holds the screen's views; the initializers run at construction, which is why onCreate must
     * create it after setContentView.
     */
    class Mapper
    {
        TextView login_phone_textview = (TextView) findViewById(R.id.login_phone_textview);
        EditText step1_phone_editText = (EditText) findViewById(R.id.step1_phone_editText);
        TextView join_finish_textview = (TextView) findViewById(R.id.join_finish_textview);
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);


    }
    /**
     * Called back once a DAO finishes; only MemberDuplicationDao replies are handled here.
     */
    @Override
    public void onSuccess(CommonDao dao)
    {
        super.onSuccess(dao);

        //전화번호 중복이 아니면 랜덤 숫자를 생성한 후 해당 전화번호로 전송.
        if (dao instanceof MemberDuplicationDao)
        {
            NewUserPhone = ((MemberDuplicationDao) dao).getNewUserPhoneNumber();

            // A reply of "0" is treated as a free number, and verification then starts just as for
            // an unchanged number, unless phone_OK is already "TRUE".
            if (NewUserPhone.equals("0") && phone_OK.equals("FALSE")) {
                cert_show() ;

                int a = new SecureRandom().nextInt(10);
                int b = new SecureRandom().nextInt(10);
                int c = new SecureRandom().nextInt(10);
                int d = new SecureRandom().nextInt(10);
                total_num = String.valueOf(a) + String.valueOf(b) + String.valueOf(c) + String.valueOf(d);

                //랜덤 숫자와 전화번호 넘김
                new JoinSMSDao(mActivity).doDao(total_num, mMapper.step1_phone_editText.getText().toString());

                //전화번호 상관없으면 TextView 감춤
                mMapper.login_phone_textview.setVisibility(View.INVISIBLE);

            }else if(!NewUserPhone.equals("0")){
                // Any other reply is treated as a taken number: the user is told so and
                // login_phone_textview is shown again.
                Toast.makeText(mActivity, "중복된 폰번호 입니다.", Toast.LENGTH_SHORT).show();
                mMapper.login_phone_textview.setVisibility(View.VISIBLE);
            }
        }
    }
}
