/*
 * Lets a member edit their profile: it loads the current record, fills the form and the two
 * address spinners, validates edits, and saves them. Every DAO reply comes back through onSuccess,
 * which branches on the DAO's type, so the screen runs as a chain of asynchronous callbacks.
 * UserDao fills the form, and MemberDuplicationDao triggers validation. Validation then either
 * opens ModifyPhoneActivity (request 3000) when the email, password or phone changed, or saves
 * directly. BoardUploadImageDao supplies the uploaded picture's server path before the save that
 * includes it. The modify_* fields keep the loaded values for comparison, si and gu track the
 * spinners, bitmaps collects cropped pictures, and phone_ok_flag records whether verification
 * returned.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardUploadImageDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MemberDuplicationDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.User;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All the screen's state lives in these fields, which are shared between the view listeners,
 * onSuccess and onActivityResult; none of it is saved across recreation.
 */
public class ModifyActivity extends CommonActivity {
    /**
     * Request codes for the gallery pick and the crop step; phone verification uses the literal
     * 3000, so all three stay distinct for the switch in onActivityResult.
     */
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;
    /**
     * Built after setContentView, because Mapper's field initializers look the views up in the
     * current layout.
     */
    Mapper mMapper;
    /**
     * modify_email, modify_name and modify_phone hold the values loaded from the server;
     * validation compares the typed text against them so that unchanged fields are not reported as
     * duplicates.
     */
    String modify_email,modify_password,modify_name,modify_phone,modify_gu,modify_si;
    /**
     * Replies from MemberDuplicationDao; any value other than "0" is treated as a clash for that
     * field.
     */
    String NewUserName, NewUserPhone, NewUserMail;
    Activity mActivity;
    String userNo;
    String user_baby;
    /**
     * Becomes "TRUE" only when the verification screen returns RESULT_OK for request 3000; the
     * upload callback reads it to choose which fields to send.
     */
    String phone_ok_flag = "FALSE";
    /**
     * Set to "TRUE" when the email, password or phone differs from the loaded value; nothing sets
     * it back, so once true, later taps on this screen also go through verification.
     */
    String modify_tag = "FALSE";
    /**
     * Current address choice, seeded from the loaded record in onSuccess and then updated by the
     * spinner listeners; this is what UserUpdateDao receives.
     */
    String si, gu;
    /**
     * Kept between the pick result and the crop result so the crop handler can find and remove a
     * temporary file.
     */
    private Uri mImageCaptureUri;
    /**
     * path is the local PNG written before upload; image_uri is the server-side path that the
     * upload returns.
     */
    String path;
    String image_uri;
    static ArrayList<Bitmap> bitmaps;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_modify);
        mMapper = new Mapper();
        // bitmaps is static but recreated on every onCreate. A crop from an earlier instance is
        // not carried into this one. Only the last element is ever saved and uploaded.
        bitmaps = new ArrayList<>();
        // Logs a screen-open event tagged with the login id and user name.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Mypage_modify_activity", params);
        mActivity = this;

        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, so callers must supply both
        // keys or this line throws.
        userNo = intent.getExtras().getString("userNo"); //회원번호
        user_baby = intent.getExtras().getString("user_baby"); // 회원의 아이유무

        //주소 spinner 어뎁터
        ArrayAdapter<CharSequence> myadapter = ArrayAdapter.createFromResource(this, R.array.address_si, android.R.layout.simple_spinner_item);
        myadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMapper.si_spinner.setAdapter(myadapter);
        // The gu spinner starts with the same list the si listener picks for its first choice, so
        // it has items before any si selection fires.
        ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(this, R.array.BN00, android.R.layout.simple_spinner_item);
        myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMapper.gu_spinner.setAdapter(myadapter2);


        //디비 셋팅을 위한시작
        new UserDao(this).doDao(userNo, "");

        //회원 수정 프로필이미지
        mMapper.mypage_update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery picker; the chosen image continues in the PICK_FROM_ALBUM case
                // of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                startActivityForResult(intent, PICK_FROM_ALBUM);

            }
        });
        //회원수정 주소 셋팅
        mMapper.si_spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {             //리스너 등록
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Each branch swaps the gu adapter for the district list of the chosen
                        // region; a name matching no branch leaves the previous list in place.
                        String spinner_str = "" + mMapper.si_spinner.getItemAtPosition(position);  // 스피너에서 선택된 시
                        if (spinner_str.equals("서울")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN00, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("경기")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN01, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("인천")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN02, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("부산")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN03, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("대구")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN04, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("광주")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN05, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("대전")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN06, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("울산")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN07, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("세종")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN08, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("강원")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN09, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("충북")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN10, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("충남")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN11, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("전북")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN12, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("전남")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN13, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("경북")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN14, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("경남")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN15, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        } else if (spinner_str.equals("제주")) {
                            ArrayAdapter<CharSequence> myadapter2 = ArrayAdapter.createFromResource(mActivity, R.array.BN16, android.R.layout.simple_spinner_item);
                            myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mMapper.gu_spinner.setAdapter(myadapter2);
                        }
                        // After the swap, the stored gu is looked up in the new list and
                        // reselected, so loading a record with a saved region and district shows
                        // both.
                        si = mMapper.si_spinner.getItemAtPosition(position).toString();
                        final ArrayAdapter myAdap = (ArrayAdapter) mMapper.gu_spinner.getAdapter(); //spinner에 있는 어댑터를 받아오고
                        int spinnerPosition = myAdap.getPosition(gu); // 어댑터에서 자신이 보여주고 싶은 데이터 위치를 찾음
                        mMapper.gu_spinner.setSelection(spinnerPosition); // 스피너에서 이 위치에 해당하는 것을 보여줌
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        mMapper.gu_spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {             //리스너 등록
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Fires both for user picks and for the setSelection calls above; the text
                        // chosen here is what gets saved.
                        gu = mMapper.gu_spinner.getItemAtPosition(position).toString();  // 스피너에서 선택된 구

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );


        //수정완료 클릭 리스너
        mMapper.join_finish_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Mypage_modify_success_button", params);
                // Sends the typed name, phone and email for a duplicate check only; nothing is
                // saved here, and the result continues in the MemberDuplicationDao branch of
                // onSuccess.
                new MemberDuplicationDao(mActivity).doDao(mMapper.mypage_update_name_edittext.getText().toString(),
                        mMapper.mypage_update_phone_edittext.getText().toString(),
                        mMapper.mypage_update_email_edittext.getText().toString()
                        );
            }

        });
        //돌아가기 클릭 리스너
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving; any cropped picture is discarded with the screen.
                finish();
            }
        });
    }

    //디비작업이 끝나면 리스너 출력
    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        //회원정보를 출력하기 위한 작업 셋팅
        if (dao instanceof UserDao) {
            // Only the first record is used, so the reply must hold at least one user or get(0)
            // throws IndexOutOfBoundsException.
            ArrayList<User> userArrayList = ((UserDao) dao).getUserArrayList();
            setImage(userArrayList.get(0).getUserProfilePic());
            mMapper.mypage_update_maintitle_textview.setText(userArrayList.get(0).getUserName());
            // Also stores the loaded phone number in the shared ChildoEnvironment state.
            ChildoEnvironment.setUserPhoneNo(userArrayList.get(0).getUserPhoneNumber());
            mMapper.mypage_update_subtitle_textview.setText(user_baby);
            mMapper.mypage_update_email_edittext.setText(userArrayList.get(0).getUserMail());
            // The real password is never loaded; this fixed placeholder stands in, and later code
            // treats this exact text as unchanged, sending an empty password slot and skipping the
            // format check.
            mMapper.mypage_update_password_edittext.setText("12345678");
            mMapper.mypage_update_name_edittext.setText(userArrayList.get(0).getUserName());
            mMapper.mypage_update_phone_edittext.setText(userArrayList.get(0).getUserPhoneNumber());
            modify_name = userArrayList.get(0).getUserName();//변경안대면 세팅
            modify_phone = userArrayList.get(0).getUserPhoneNumber();
            modify_password = "12345678";
            modify_email = userArrayList.get(0).getUserMail();
            // si and gu must be set before the si selection below, because that selection fires
            // the si listener, which reads gu to restore the district.
            si = userArrayList.get(0).getUserAddressSi();
            gu = userArrayList.get(0).getUserAddressGu();

            final ArrayAdapter myAdap2 = (ArrayAdapter) mMapper.si_spinner.getAdapter(); //spinner에 있는 어댑터를 받아오고
            int spinnerPosition = myAdap2.getPosition(userArrayList.get(0).getUserAddressSi()); // 어댑터에서 자신이 보여주고 싶은 데이터 위치를 찾음
            mMapper.si_spinner.setSelection(spinnerPosition); // 스피너에서 이 위치에 해당하는 것을 보여줌

        }
        else   if (dao instanceof MemberDuplicationDao) {  //중복검사
            NewUserName = ((MemberDuplicationDao) dao).getNewUserName();
            NewUserPhone = ((MemberDuplicationDao) dao).getNewUserPhoneNumber();
            NewUserMail = ((MemberDuplicationDao) dao).getNewUserMail();

            // Starts as "TRUE"; any failed check sets it to "FALSE". All four error labels are
            // hidden first so messages from an earlier tap disappear.
            String doublecheck_flag = "TRUE";
            mMapper.mypage_phone_textview.setVisibility(View.INVISIBLE);
            mMapper.mypage_email_textview.setVisibility(View.INVISIBLE);
            mMapper.mypage_nickname_textview.setVisibility(View.INVISIBLE);
            mMapper.mypage_password_textview.setVisibility(View.INVISIBLE);
            // A clash is ignored when the typed phone equals the loaded one, so keeping one's own
            // number is not flagged; the email and name checks below follow the same rule.
            if(!NewUserPhone.equals("0")){
                if(mMapper.mypage_update_phone_edittext.getText().toString().equals(modify_phone)){//입력한 번호가 기존의 번호와 같다면?? 체크들어가지 않음
                }
                else {
                    mMapper.mypage_phone_textview.setText("중복된 핸드폰 번호 입니다.");
                    mMapper.mypage_phone_textview.setVisibility(View.VISIBLE);
                    doublecheck_flag = "FALSE";
                }
            }
            if(!NewUserMail.equals("0")){
                if(mMapper.mypage_update_email_edittext.getText().toString().equals(modify_email)) {//입력한 이메일이 기존의 이메일과 같다면?? 체크들어가지 않음


                }else {
                    mMapper.mypage_email_textview.setText("중복된 이메일 입니다.");
                    mMapper.mypage_email_textview.setVisibility(View.VISIBLE);
                    doublecheck_flag = "FALSE";
                }
            }
            if(!NewUserName.equals("0")){
                if(mMapper.mypage_update_name_edittext.getText().toString().equals(modify_name)){

                }else {
                    mMapper.mypage_nickname_textview.setText("중복된 닉네임 입니다.");
                    mMapper.mypage_nickname_textview.setVisibility(View.VISIBLE);
                    doublecheck_flag = "FALSE";
                }
            }
            // An empty name is reported even if the duplicate check passed; its message replaces
            // any duplicate message on the same label.
            if(mMapper.mypage_update_name_edittext.getText().toString().equals("")){

                mMapper.mypage_nickname_textview.setText("닉네임을 입력하세요.");
                mMapper.mypage_nickname_textview.setVisibility(View.VISIBLE);
                doublecheck_flag = "FALSE";
            }


            // An empty phone likewise overrides the duplicate-phone message.
            if(mMapper.mypage_update_phone_edittext.getText().toString().equals("")){
                mMapper.mypage_phone_textview.setText("휴대폰 번호를 입력하세요");
                mMapper.mypage_phone_textview.setVisibility(View.VISIBLE);
                doublecheck_flag = "FALSE";
            }


            // Format is checked only for a changed email; an unchanged address is accepted even if
            // it fails the pattern.
            if(!checkEmail(mMapper.mypage_update_email_edittext.getText().toString())){
                if(mMapper.mypage_update_email_edittext.getText().toString().equals(modify_email)) {
                }
                else {
                    mMapper.mypage_email_textview.setVisibility(View.VISIBLE);
                    mMapper.mypage_email_textview.setText("올바른 이메일 형식을 입력 해 주세요.");
                    doublecheck_flag = "FALSE";
                }
            }
            // The placeholder text is exempt. For example, "abcdef" is rejected as a new password
            // because it has no digit, while leaving "12345678" passes.
            if(!checkPassword(mMapper.mypage_update_password_edittext.getText().toString())){
                if(mMapper.mypage_update_password_edittext.getText().toString().equals("12345678")) {
                }
                else {
                    mMapper.mypage_password_textview.setVisibility(View.VISIBLE);
                    mMapper.mypage_password_textview.setText("올바른 비밀번호 규칙을 입력 해 주세요.");
                    doublecheck_flag = "FALSE";
                }
            }

            // Example: if only the name changed, modify_tag stays "FALSE" and the save happens
            // here or after the upload. If the email changed, the verification screen opens with
            // the typed phone number.
            if(doublecheck_flag.equals("TRUE")) {
                if(!modify_email.equals(mMapper.mypage_update_email_edittext.getText().toString())) //이메일이 기존의 것과 다르다!!
                {modify_tag = "TRUE"; }
                if(!mMapper.mypage_update_password_edittext.getText().toString().equals("12345678")) //비밀번호가 기존의 것과 다르다!!
                {modify_tag = "TRUE";}
                if (!modify_phone.equals(mMapper.mypage_update_phone_edittext.getText().toString())) //핸드폰번호가 기존의 것과 다르다!!
                {modify_tag = "TRUE";}
                if(modify_tag.equals("TRUE")) {
                    Intent intent = new Intent(mActivity,ModifyPhoneActivity.class);
                    intent.putExtra("phoneNo", mMapper.mypage_update_phone_edittext.getText().toString());
                    // Only a RESULT_OK return continues the save, in case 3000; a cancelled
                    // verification saves nothing.
                    startActivityForResult(intent, 3000);
                }
                else {
                    if(modify_tag.equals("FALSE")) {
                        // With no cropped picture, only the name and address are sent; the email,
                        // password, phone and image slots get empty strings.
                        if (bitmaps.size() == 0 || bitmaps == null) {
                            new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), "", "", si, gu, "", "", "", "");
                            Toast.makeText(this.getApplicationContext(), "수정이 완료 되었습니다. ", Toast.LENGTH_SHORT).show();
                            // Refreshes the fragment stored in ChildoEnvironment.nowFragment,
                            // which must be a MypageFragment or the cast throws
                            // ClassCastException.
                            finish();
                            ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
                        } else {
                            // Name, address and the uploaded image path are saved when
                            // BoardUploadImageDao reports success and the "FALSE" branch of
                            // phone_ok_flag runs.
                            path = saveBitmapToPng(this.getApplicationContext(), bitmaps.get(bitmaps.size() - 1), "android_images_" + 0);
                            new BoardUploadImageDao(mActivity).doDao(path);
                        }
                    }
                }

            }

        }
        else if(dao instanceof BoardUploadImageDao){
            // Server path of the uploaded picture, passed in the image slot of each update below.
            image_uri = ((BoardUploadImageDao) dao).getFile_path();

            // "TRUE" means the user came through phone verification. "FALSE" means only the
            // profile, name or address changed. Both paths pass image_uri to UserUpdateDao.
            if(phone_ok_flag.equals("TRUE")){    // 휴대폰 인증을 받고 수정 완료 한경우

                // An unchanged placeholder password sends an empty password slot; any other text
                // is sent as the new password.
                if(mMapper.mypage_update_password_edittext.getText().toString().equals("12345678")){  // 비밀번호가 변함 없음
                    new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), mMapper.mypage_update_email_edittext.getText().toString(), "", si, gu, mMapper.mypage_update_phone_edittext.getText().toString(), image_uri, "","");
                    Toast.makeText(this.getApplicationContext(), "수정이 완료 되었습니다. ",Toast.LENGTH_SHORT).show();
                    finish();
                    ((MypageFragment)ChildoEnvironment.nowFragment).refreshMemberDao();
                }
                else{
                    new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), mMapper.mypage_update_email_edittext.getText().toString(), mMapper.mypage_update_password_edittext.getText().toString(), si, gu, mMapper.mypage_update_phone_edittext.getText().toString(), image_uri, "","");
                    Toast.makeText(this.getApplicationContext(), "수정이 완료 되었습니다. ",Toast.LENGTH_SHORT).show();
                    finish();
                    ((MypageFragment)ChildoEnvironment.nowFragment).refreshMemberDao();
                }
            }
            else if(phone_ok_flag.equals("FALSE")){ //   휴대폰 인증을 받지 않고 프로필만 수정한경우
                // Without verification, the email, phone and password slots stay empty, so only
                // the name, address and picture are sent.
                new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), "", "", si, gu, "",image_uri, "","");
                Toast.makeText(this.getApplicationContext(), "수정이 완료 되었습니다. ",Toast.LENGTH_SHORT).show();
                finish();
                ((MypageFragment)ChildoEnvironment.nowFragment).refreshMemberDao();
            }


        }
        else if (dao instanceof UserUpdateDao) {
        }

    }


    //비밀번호 정규식
    public static boolean checkPassword(String password) {
        Pattern pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@$!%*#?&]{6,24}$");
        Matcher matcher = pattern.matcher(password);

        return matcher.matches();
    }
    public static boolean checkEmail(String email){
        Pattern pattern = Pattern.compile("^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    //이미지 bitmap save
    public static String saveBitmapToPng(Context context, Bitmap bitmap, String name) {
        // Writes into the app's cache directory, and the name parameter fixes the file name.
        // Callers always pass the same name, so each save overwrites the previous file, because
        // FileOutputStream truncates an existing file.
        File storage = context.getCacheDir();
        String fileName = name + ".png";
        File tempFile = new File(storage, fileName);
        try {
            tempFile.createNewFile();
            FileOutputStream out = new FileOutputStream(tempFile);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            // Errors are only printed; the path is returned regardless, even if the file was not
            // fully written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile.getAbsolutePath();

    }

    //이미지 url로 셋팅
    public void setImage(String proPic) {
        // Glide loads the URL asynchronously into the round image view, tied to this activity's
        // lifecycle.
        Glide.with(ModifyActivity.this).load(proPic).into(mMapper.mypage_update_CircleImageview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3000: {
                    phone_ok_flag = "TRUE";
                    // With a new picture, the upload goes first, and the save happens in the
                    // BoardUploadImageDao callback, where phone_ok_flag "TRUE" selects the branch
                    // that includes email and phone.
                    if (bitmaps.size() != 0) {  //이미지를 변경한 경우 이미지를 먼저 업로드함
                        path = saveBitmapToPng(this.getApplicationContext(), bitmaps.get(bitmaps.size() - 1), "android_images_" + 0);
                        new BoardUploadImageDao(mActivity).doDao(path);
                    } else {

                        if (mMapper.mypage_update_password_edittext.getText().toString().equals("12345678")) {  // 비밀번호가 변함 없음
                            // No picture was uploaded, so the image slot is empty and the stored
                            // picture is kept as far as this code is concerned.
                            new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), mMapper.mypage_update_email_edittext.getText().toString(), "", si, gu, mMapper.mypage_update_phone_edittext.getText().toString(), "", "", "");
                        } else {
                            new UserUpdateDao(mActivity).doDao(userNo, "", mMapper.mypage_update_name_edittext.getText().toString(), mMapper.mypage_update_email_edittext.getText().toString(), mMapper.mypage_update_password_edittext.getText().toString(), si, gu, mMapper.mypage_update_phone_edittext.getText().toString(), "", "", "");
                        }
                        Toast.makeText(this.getApplicationContext(), "수정이 완료 되었습니다. ", Toast.LENGTH_SHORT).show();
                        finish();
                        ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
                    }

                    break;
                }
                case PICK_FROM_ALBUM: {
                    // 앨범에서 고른 이미지를 크롭 화면으로 넘깁니다.
                    try {
                        // Asks the crop activity for a 90x90 square, scaled, returned as a bitmap
                        // in the result extras. If the launch throws, the error is printed and no
                        // picture is selected.
                        mImageCaptureUri = data.getData();
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(mImageCaptureUri, "image/*");
                        intent.putExtra("outputX", 90);
                        intent.putExtra("outputY", 90);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("scale", true);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, CROP_FROM_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // Handles the crop activity's result, which carries the cropped bitmap under the
                // "data" extra.
                case CROP_FROM_CAMERA: {
                    // 크롭이 된 이후의 이미지를 넘겨 받습니다.
                    // 이미지뷰에 이미지를 보여준다거나 부가적인 작업 이후에
                    // 임시 파일을 삭제합니다.
                    final Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Each successful crop is appended and shown at once; earlier crops stay
                        // in the list unused.
                        Bitmap photo = extras.getParcelable("data");
                        bitmaps.add(photo);
                        mMapper.mypage_update_CircleImageview.setImageBitmap(photo);
                    }
                    // The file is deleted only when it sits directly in this app's cache
                    // directory, so files elsewhere are left alone.
                    File f = new File(mImageCaptureUri.getPath());
                    if (f.exists() && getCacheDir().equals(f.getParentFile())) {
                        f.delete();
                    }
                    break;
                }


            }
        }
    }

    /**
     * Field initializers run findViewById when Mapper is constructed, so it only works once the
     * layout is set; a missing id leaves that field null.
     */
    class Mapper {
        TextView mypage_nickname_textview = (TextView) findViewById(R.id.mypage_nickname_textview);
        TextView mypage_email_textview = (TextView) findViewById(R.id.mypage_email_textview);
        TextView mypage_password_textview = (TextView) findViewById(R.id.mypage_password_textview);
        TextView mypage_phone_textview = (TextView) findViewById(R.id.mypage_phone_textview);


        RelativeLayout mypage_update_layout = (RelativeLayout) findViewById(R.id.mypage_update_layout);
        TextView join_finish_textview = (TextView) findViewById(R.id.join_finish_textview);
        TextView mypage_update_maintitle_textview = (TextView) findViewById(R.id.mypage_update_maintitle_textview);
        TextView mypage_update_subtitle_textview = (TextView) findViewById(R.id.mypage_update_subtitle_textview);
        EditText mypage_update_email_edittext = (EditText) findViewById(R.id.mypage_update_email_edittext);
        EditText mypage_update_password_edittext = (EditText) findViewById(R.id.mypage_update_password_edittext);
        EditText mypage_update_name_edittext = (EditText) findViewById(R.id.mypage_update_name_edittext);
        EditText mypage_update_phone_edittext = (EditText) findViewById(R.id.mypage_update_phone_edittext);
        CircleImageView mypage_update_CircleImageview = (CircleImageView) findViewById(R.id.mypage_update_CircleImageview);
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
        Spinner si_spinner = (Spinner) findViewById(R.id.si_spinner);
        Spinner gu_spinner = (Spinner) findViewById(R.id.gu_spinner);

    }

}
