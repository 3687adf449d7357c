/*
 * Runs the first sign-up step: it collects an email, password and phone number, checks them,
 * verifies the phone with a four-digit code, and then hands off to JoinStep2. A tap on the phone
 * button asks MemberDuplicationDao about duplicates, and the answer comes back through onSuccess.
 * onSuccess runs the local format checks, opens the code dialog from cert_show and sends the code
 * through JoinSMSDao. The dialog's finish button sets phone_OK, and the next-step button moves on
 * only when both phone_OK and law_check are "TRUE".
 */
package com.dorreRix.jeong_hongwoo.childo_main.JoinFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.JoinSMSDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MemberDuplicationDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JoinActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends CommonFragment, which delivers finished DAO calls to onSuccess on this fragment because
 * each DAO is built with mFragment.
 */
public class JoinStep1 extends CommonFragment {

    /**
     * Holds every view of the inflated layout; the listeners and helper methods below all read
     * views through it, so it must exist before any of them run.
     */
    Mapper mMapper;
    Fragment mFragment;
    InputMethodManager imm;
    /**
     * The state flags are the strings "TRUE" and "FALSE", not booleans, and they are compared with
     * equals; phone_OK starts as "FALSE", and total_num holds the last code sent and stays null
     * until a check succeeds.
     */
    String NewUserName, NewUserPhone, NewUserMail, total_num, phone_OK = "FALSE";
    String law_check;
    boolean flag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.join_fragment_step1, container, false);
        mFragment = this;
        // Built before showHideClearButton and clearText are called, because both dereference
        // mMapper at once.
        mMapper = new Mapper(layout);

        //체크박스 기본색
        mMapper.join_checkbox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#ff8b1d")));
        // The box is checked before its listener is attached, so the listener does not fire here
        // and law_check has to be set to match by hand.
        mMapper.join_checkbox.setChecked(true);
        law_check = "TRUE";
        //clear버튼 초기상태 세팅
        showHideClearButton();
        //clear버튼 셋팅
        clearText();

        //카카오 이메일 인증 값이 있을경우 Eidttext에 넣어줌
        if (ChildoEnvironment.getKakao_email().length() != 0) {
            // The email watcher is already attached, so this setText fires it and shows the email
            // clear button for the pre-filled value.
            mMapper.step1_email_editText.setText(ChildoEnvironment.getKakao_email());
        }

        // Keeps law_check in step with the consent box; the next-step button reads only law_check,
        // never the box itself.
        mMapper.join_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    law_check = "TRUE";
                } else {
                    law_check = "FALSE";
                }
            }
        });

        //핸드폰 인증 누를때
        mMapper.join_phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("TRUE".equals("TRUE")) {
                    // Sends an empty name with the current phone and email text; no local check
                    // runs first, so the format checks happen only in onSuccess after the server
                    // answers.
                    new MemberDuplicationDao(mFragment).doDao("", mMapper.step1_phone_editText.getText().toString(), mMapper.step1_email_editText.getText().toString());
                }
            }
        });


        //회원가입 창닫기
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends the whole host activity, not just this step, and nothing entered so
                // far is saved.
                getActivity().finish();
            }
        });

        //개인정보 처리방침
        mMapper.law_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy-policy page in whatever app handles ACTION_VIEW for a web
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.joinapp.example/privacy-policy"));
                startActivity(intent);
            }
        });


        //다음 두번째 프래그먼트 넘어가기
        mMapper.join_finish_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone verification is checked before consent, so with both missing the user sees
                // only the phone message.
                if (phone_OK.equals("TRUE")) {
                    if (law_check.equals("TRUE")) {
                        // The transaction is committed before the values are stored, but commit
                        // only schedules the replacement, so the reads of the edit texts below
                        // still see this fragment's views.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.join_main_layout, new JoinStep2()).commit();
                        ChildoEnvironment.setUserEmail(mMapper.step1_email_editText.getText().toString());
                        ChildoEnvironment.setUserPassword(mMapper.step1_password_editText.getText().toString());
                        // The cast assumes the host is JoinActivity and throws ClassCastException
                        // under any other activity; the phone number is stored only on the
                        // activity, not in ChildoEnvironment.
                        JoinActivity mjoin = (JoinActivity) getActivity();
                        mjoin.setJoin_email(mMapper.step1_email_editText.getText().toString());
                        mjoin.setJoin_password(mMapper.step1_password_editText.getText().toString());
                        mjoin.setJoin_phone(mMapper.step1_phone_editText.getText().toString());
                    } else {
                        Toast.makeText(getContext(), "개인정보 처리방침에 동의 해주세요.", Toast.LENGTH_SHORT).show();
                    }
                } else if (phone_OK.equals("FALSE")) {
                    Toast.makeText(getContext(), "핸드폰 인증을 해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return layout;
    }

    @Override
    public void onSuccess(CommonDao dao) {
        // Every finished DAO reaches here, including JoinSMSDao, but only MemberDuplicationDao
        // results are acted on.
        super.onSuccess(dao);
        if (dao instanceof MemberDuplicationDao) {
            MemberDuplicationDao mDao = (MemberDuplicationDao) dao;
            // The server returns "0" for each field that has no match; any other value is treated
            // as a duplicate. A null value would throw at the equals calls below.
            NewUserPhone = mDao.getNewUserPhoneNumber();
            NewUserMail = mDao.getNewUserMail();
            //true 이상없다면
            String is_OK = "TRUE";

            // Every check below runs even after one fails, so all problems show at once, and is_OK
            // stays "FALSE" if any of them fails.
            if (!NewUserPhone.equals("0")) {
                mMapper.login_phone_textview.setVisibility(View.VISIBLE);
                is_OK = "FALSE";
            }

            if (!NewUserMail.equals("0")) {
                mMapper.step1_login_email_textview.setText("중복된 이메일 입니다.");
                mMapper.step1_login_email_textview.setVisibility(View.VISIBLE);
                is_OK = "FALSE";
            }

            //이메일 체크
            if (!checkEmail(mMapper.step1_email_editText.getText().toString())) {
                // Written after the duplicate-email message, so for an address that is both taken
                // and malformed, only the format message stays on screen.
                mMapper.step1_login_email_textview.setVisibility(View.VISIBLE);
                mMapper.step1_login_email_textview.setText("올바른 이메일 형식을 입력 해 주세요.");
                is_OK = "FALSE";
            }

            //패스워드 체크
            if (!checkPassword(mMapper.step1_password_editText.getText().toString())) {
                // The password error is hidden again only when the password text changes, not by a
                // later successful check.
                mMapper.step1_login_password_textview.setVisibility(View.VISIBLE);
                mMapper.step1_login_password_textview.setText("올바른 비밀번호 규칙을 입력 해 주세요.");
                is_OK = "FALSE";
            }

            if (is_OK.equals("TRUE")) {
                // The dialog opens before total_num is built, which is fine because its finish
                // button reads total_num only when tapped.
                cert_show();
                Random num_random1 = new SecureRandom();
                // Each digit is drawn from 0 to 9 by its own SecureRandom instance.
                int ran1 = num_random1.nextInt(10);
                Random num_random2 = new SecureRandom();
                int ran2 = num_random2.nextInt(10);
                Random num_random3 = new SecureRandom();
                int ran3 = num_random3.nextInt(10);
                Random num_random4 = new SecureRandom();
                int ran4 = num_random4.nextInt(10);

                String ran1_num = String.valueOf(ran1);
                String ran2_num = String.valueOf(ran2);
                String ran3_num = String.valueOf(ran3);
                String ran4_num = String.valueOf(ran4);

                // Joined as strings, so leading zeros stay: digits 0, 7, 3 and 9 give "0739",
                // always four characters long.
                total_num = ran1_num + ran2_num + ran3_num + ran4_num;

                // The code is kept locally in total_num and also sent by SMS to the typed phone
                // number; the dialog later compares the user's input with total_num.
                new JoinSMSDao(mFragment).doDao(total_num, mMapper.step1_phone_editText.getText().toString());

                // Clears the duplicate messages from any earlier failed attempt. The password
                // error text is left as it is, but this line runs only when the password passed.
                mMapper.login_phone_textview.setVisibility(View.INVISIBLE);
                mMapper.step1_login_email_textview.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each clear button empties its own field; the emptied text then fires the matching watcher,
     * which hides that button again.
     */
    public void clearText() {
        mMapper.step1_clear_email_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.step1_email_editText.setText("");
            }
        });

        mMapper.step1_clear_password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.step1_password_editText.setText("");
            }
        });

        mMapper.step1_clear_phone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.step1_phone_editText.setText("");
            }
        });
    }

    /**
     * A clear button shows only while its field has text. Typing in the email or password field
     * also hides that field's error text, while the phone error stays until a check passes.
     */
    public void showHideClearButton() {
        mMapper.step1_email_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mMapper.step1_clear_email_button.setVisibility(View.VISIBLE);
                    mMapper.step1_login_email_textview.setVisibility(View.INVISIBLE);
                } else {
                    mMapper.step1_clear_email_button.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mMapper.step1_password_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mMapper.step1_clear_password_button.setVisibility(View.VISIBLE);
                    mMapper.step1_login_password_textview.setVisibility(View.INVISIBLE);
                } else {
                    mMapper.step1_clear_password_button.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mMapper.step1_phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mMapper.step1_clear_phone_button.setVisibility(View.VISIBLE);
                } else {
                    mMapper.step1_clear_phone_button.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    //핸드폰 인증
    void cert_show() {
        // Builds a new dialog each time it is called, with four one-digit boxes; the dialog stays
        // open until the entered code matches total_num.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.join_fragment_certification, null);
        alertDialogBuilder.setView(dialogView);

        Button certification_finish_button = (Button) dialogView.findViewById(R.id.certification_finish_button);
        final EditText certification_number_1 = (EditText) dialogView.findViewById(R.id.certification_number_1);
        final EditText certification_number_2 = (EditText) dialogView.findViewById(R.id.certification_number_2);
        final EditText certification_number_3 = (EditText) dialogView.findViewById(R.id.certification_number_3);
        final EditText certification_number_4 = (EditText) dialogView.findViewById(R.id.certification_number_4);

        // Stored in a field so the finish listener can close the keyboard after verification.
        imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        certification_number_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Focus moves forward as each box gets one digit and back as a box is emptied; the
                // first box has no backward step and the last has no forward one.
                if (certification_number_1.length() == 1) {
                    certification_number_2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        certification_number_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Length 0 means the digit was deleted, so focus goes back one box to allow
                // editing from right to left.
                if (certification_number_2.length() == 1) {

                    certification_number_3.requestFocus();
                } else if (certification_number_2.length() == 0) {
                    certification_number_1.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        certification_number_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (certification_number_3.length() == 1) {
                    certification_number_4.requestFocus();
                } else if (certification_number_3.length() == 0) {
                    certification_number_2.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        certification_number_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (certification_number_4.length() == 0) {
                    certification_number_3.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Created before the finish listener is set so the listener can capture it and dismiss it.
        final AlertDialog alertDialog = alertDialogBuilder.create();

        certification_finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty boxes add nothing, so three filled boxes give a three-character string,
                // which can never equal the four-digit code.
                String user_input_value = certification_number_1.getText().toString() + certification_number_2.getText().toString() + certification_number_3.getText().toString() + certification_number_4.getText().toString();
                // Example: code "0739" matches only the input 0, 7, 3, 9 in box order.
                if (total_num.equals(user_input_value)) {
                    //인증 성공시
                    phone_OK = "TRUE";
                    mMapper.join_finish_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                    mMapper.join_phone_button.setVisibility(Button.GONE);
                    mMapper.join_phone_ok_button.setVisibility(Button.VISIBLE);
                    // Fields are locked after verification so the email, password and phone stored
                    // at the next step are exactly the ones that were checked and verified.
                    mMapper.step1_email_editText.setFocusable(false);
                    mMapper.step1_email_editText.setClickable(false);
                    mMapper.step1_password_editText.setFocusable(false);
                    mMapper.step1_password_editText.setClickable(false);
                    mMapper.step1_phone_editText.setFocusable(false);
                    mMapper.step1_phone_editText.setClickable(false);
                    // The keyboard is hidden for each of the three field windows after the dialog
                    // closes.
                    alertDialog.dismiss();
                    //키보드 닫기
                    imm.hideSoftInputFromWindow(mMapper.step1_email_editText.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mMapper.step1_password_editText.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mMapper.step1_phone_editText.getWindowToken(), 0);

                } else {
                    // On a wrong code the dialog stays open with the digits still in the boxes,
                    // and the same total_num stays valid.
                    Toast.makeText(view.getContext(), "인증번호가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                }
            }
        });


        alertDialog.show();
    }

    // true 리턴시 올바른 패스워드
    public static boolean checkPassword(String pwdInput) {
        // Accepts 6 to 24 characters taken only from letters, digits and $@!%*#?&, with at least
        // one letter and one digit: "abc123" passes, while "abcdef" and "abc 12" fail.
        String pattern = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@$!%*#?&]{6,24}$";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(pwdInput);
        return m.matches();
    }

    public static boolean checkEmail(String email) {
        String emailValidation = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        Pattern p = Pattern.compile(emailValidation);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * Looks up each view once by id when the view is created; the casts must match the widget
     * types in join_fragment_step1.
     */
    class Mapper {

        LinearLayout law_layout;
        CheckBox join_checkbox;
        TextView login_phone_textview;
        ImageView filter_close_imageview;
        Button join_phone_ok_button;
        TextView step1_login_password_textview;
        TextView step1_login_email_textview;
        Button step1_clear_phone_button;
        Button step1_clear_email_button;
        Button step1_clear_password_button;
        EditText step1_email_editText;
        EditText step1_password_editText;
        EditText step1_phone_editText;
        TextView join_finish_textview;
        Button join_phone_button;


        Mapper(ViewGroup rootView) {
            law_layout = (LinearLayout) rootView.findViewById(R.id.law_layout);
            join_checkbox = (CheckBox) rootView.findViewById(R.id.join_checkbox);
            login_phone_textview = (TextView) rootView.findViewById(R.id.login_phone_textview);
            filter_close_imageview = (ImageView) rootView.findViewById(R.id.filter_close_imageview);
            join_phone_ok_button = (Button) rootView.findViewById(R.id.join_phone_ok_button);
            step1_login_password_textview = (TextView) rootView.findViewById(R.id.step1_login_password_textview);
            step1_login_email_textview = (TextView) rootView.findViewById(R.id.step1_login_email_textview);
            step1_clear_phone_button = (Button) rootView.findViewById(R.id.step1_clear_phone_button);
            step1_clear_email_button = (Button) rootView.findViewById(R.id.step1_clear_email_button);
            step1_clear_password_button = (Button) rootView.findViewById(R.id.step1_clear_password_button);
            step1_email_editText = (EditText) rootView.findViewById(R.id.step1_email_editText);
            step1_password_editText = (EditText) rootView.findViewById(R.id.step1_password_editText);
            step1_phone_editText = (EditText) rootView.findViewById(R.id.step1_phone_editText);
            join_finish_textview = (TextView) rootView.findViewById(R.id.join_finish_textview);
            join_phone_button = (Button) rootView.findViewById(R.id.join_phone_button);
        }

    }
}
