/*
 * Runs the second sign-up screen. It collects a parent nickname, an optional cropped profile
 * photo, a two-level region choice from chained spinners and one or more child entries returned by
 * BabyAddActivity. The finish button starts a chain of server calls in which every DAO reports
 * back through onSuccess, which checks the DAO's type and starts the next call: duplication check,
 * optional image upload, member creation, one child creation per added child from the newest back
 * to the first, user update, and then a push consent update whose success replaces this fragment
 * with JoinStep3. Fields carry state between these asynchronous steps: the region strings,
 * push_YN, the cropped bitmaps, the child view list and the cnt and baby_i counters.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JoinFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.BabyAddActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BabyAddView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddChildDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddMemberDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardUploadImageDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MemberDuplicationDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.PushAgreeUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.PushDisagreeUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JoinActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class JoinStep2 extends CommonFragment {

    /**
     * Holds the view references; it is built in onCreateView, so every listener and every
     * onSuccess branch that touches it needs the view to exist already.
     */
    Mapper mMapper;
    /**
     * Passed to every DAO constructor as the object that receives onSuccess; inside the anonymous
     * listeners `this` would be the listener, so the fragment is kept here.
     */
    Fragment mFragment;
    /**
     * Set when an album pick returns and read again when the crop returns, to find the picked
     * file.
     */
    private Uri mImageCaptureUri;

    /**
     * User number returned by AddMemberDao; every later call in the chain uses it, and it is
     * written to the "Login" preferences at the end.
     */
    String NewUserNo;
    /**
     * Filled from the MemberDuplicationDao result; the value "0" is the only one that lets
     * registration continue.
     */
    String NewUserName;
    String NewUserPhone;
    String NewUserMail;
    /**
     * Child number from the most recent AddChildDao; because children are created from the end of
     * the list back to index 0, the final value belongs to the first child added, which is the one
     * marked as main.
     */
    String Main_child;

    /**
     * Region texts set by the two spinner listeners; they stay null until those listeners fire and
     * are sent as the two address fields of the new member.
     */
    String typeSi;
    String typeGu;

    /**
     * Holds only "TRUE" or "FALSE"; the UserUpdateDao branch reads it to pick the push agree or
     * disagree call.
     */
    String push_YN = "FALSE";

    String path;

    /**
     * Static, so it is shared by every instance of this fragment; onCreateView replaces it with an
     * empty list. Every crop result is appended, but only the last entry is uploaded.
     */
    static ArrayList<Bitmap> bitmaps;

    /**
     * Child rows in the order they were added, matching the children of additional_babyadd_layout;
     * the child creation chain indexes into it.
     */
    ArrayList<BabyAddView> babyAddViewArrayList;
    /**
     * cnt counts the children still to be created, including the one being sent, and baby_i is the
     * list index being sent. With 3 children the chain starts at cnt 3, baby_i 2, and then sends
     * index 1 and index 0; when cnt reaches 1 the user update runs for index 0.
     */
    int cnt;
    int baby_i;

    String childNo;

    String baby_last_flag;

    /**
     * Server-side path of the uploaded photo, sent as the member's image address.
     */
    String image_uri;

    /**
     * Request codes that tell the results apart in onActivityResult; each must differ from the
     * others.
     */
    private static final int Baby_Add = 4;
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.join_fragment_step2, container, false);

        mMapper = new Mapper(layout);

        // Starts with no child rows, since the row count decides both the finish check and which
        // row becomes the main child.
        mMapper.additional_babyadd_layout.removeAllViews();

        mFragment = this;

        // Each new view gets fresh lists, so children and photos from an earlier view of this
        // fragment are dropped.
        babyAddViewArrayList = new ArrayList<>();
        bitmaps = new ArrayList<>();

        // The push consent dialog is shown every time the view is created. The first button sets
        // push_YN to "TRUE" and the second sets it to "FALSE"; closing it otherwise leaves "FALSE".
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The custom dialog layout supplies the two consent buttons looked up below.
        View view = getLayoutInflater().inflate(R.layout.alert_main_before2, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final Button button = view.findViewById(R.id.loginbefore2_button);
        final Button button1 = view.findViewById(R.id.loginbefore2_button2);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                push_YN = "TRUE";
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                push_YN = "FALSE";
            }
        });

        mMapper.additional_finish_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration cannot start without at least one child row; with one or more, the
                // chain begins with the duplication check on the nickname text.
                if (mMapper.additional_babyadd_layout.getChildCount() == 0) {
                    Toast.makeText(getContext(), "아이를 추가해주세요!", Toast.LENGTH_SHORT).show();
                }else {
                    MemberDuplicationDao memberDuplicationDao = new MemberDuplicationDao(mFragment);
                    // The nickname is turned into a String by appending "", and the other two
                    // arguments are sent empty.
                    memberDuplicationDao.doDao(mMapper.mypage_subtitle_textview.getText() + "","","");
                }

            }
        });

        mMapper.additonal_babyadd_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus to the hidden field before leaving the screen, as the other
                // listeners here also do.
                mMapper.hidden_editext.requestFocus();
                Intent intent = new Intent(getActivity(), BabyAddActivity.class);
                // The "Join" extra tells BabyAddActivity that it was opened from sign-up; its
                // result is handled under Baby_Add.
                intent.putExtra("Join","TRUE");
                startActivityForResult(intent, Baby_Add);
            }
        });

        mMapper.additional_CircleImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.hidden_editext.requestFocus();
                // Picks an image from the gallery; the result arrives as PICK_FROM_ALBUM and is
                // then sent on to the crop step.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                startActivityForResult(intent, PICK_FROM_ALBUM);
            }
        });


        // The first-level list comes from the address_si array resource.
        ArrayAdapter<CharSequence> adspinner = ArrayAdapter.createFromResource(layout.getContext(), R.array.address_si, android.R.layout.simple_spinner_item);
        adspinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMapper.si_spinner.setAdapter(adspinner);

        // The second-level list starts on BN00, the same array that the first branch of the
        // listener below installs.
        final ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN00, android.R.layout.simple_spinner_item);
        adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMapper.gu_spinner.setAdapter(adspinner2);

        // Every first-level name that is handled maps to one array, BN00 to BN16, and installing a
        // new adapter replaces the second-level choices. A name with no matching branch leaves the
        // current list in place.
        mMapper.si_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mMapper.hidden_editext.requestFocus();
                // The selected item is turned into a String by appending "", then compared with
                // each name in turn.
                typeSi = mMapper.si_spinner.getItemAtPosition(position) + "";
                if (typeSi.equals("서울")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN00, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("경기")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN01, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("인천")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN02, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("부산")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN03, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("대구")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN04, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("광주")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN05, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("대전")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN06, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("울산")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN07, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("세종")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN08, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("강원")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN09, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("충북")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN10, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("충남")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN11, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("전북")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN12, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("전남")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN13, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("경북")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN14, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("경남")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN15, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                } else if (typeSi.equals("제주")) {
                    ArrayAdapter<CharSequence> adspinner2 = ArrayAdapter.createFromResource(layout.getContext(), R.array.BN16, android.R.layout.simple_spinner_item);
                    adspinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mMapper.gu_spinner.setAdapter(adspinner2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mMapper.gu_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mMapper.hidden_editext.requestFocus();
                // Records the chosen second-level text; it is read only when the member is
                // created.
                typeGu = mMapper.gu_spinner.getItemAtPosition(position) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return layout;
    }

    /**
     * Looks up view references by id once, from the inflated root.
     */
    class Mapper {
        EditText hidden_editext;
        TextView step2_nickname_textview;
        EditText mypage_subtitle_textview;
        CircleImageView additional_CircleImageview;
        LinearLayout additional_babyadd_layout;
        TextView additonal_babyadd_textview;
        TextView additional_finish_textview;
        LinearLayout joinstep2_add_layout;
        Button joinstep2_complete_button;
        Button joinstep2_add_button;
        Spinner si_spinner;
        Spinner gu_spinner;

        Spinner gender_spinner;
        Spinner age_spinner;

        Mapper(ViewGroup root) {

            hidden_editext = root.findViewById(R.id.hidden_editext);
            step2_nickname_textview = root.findViewById(R.id.step2_nickname_textview);
            mypage_subtitle_textview = root.findViewById(R.id.mypage_subtitle_textview);
            additional_CircleImageview = root.findViewById(R.id.additional_CircleImageview);
            additional_babyadd_layout = root.findViewById(R.id.additional_babyadd_layout);
            additonal_babyadd_textview = root.findViewById(R.id.additonal_babyadd_textview);
            additional_finish_textview = root.findViewById(R.id.additional_finish_textview);
            joinstep2_add_layout = root.findViewById(R.id.joinstep2_add_layout);
            si_spinner = root.findViewById(R.id.si_spinner);
            gu_spinner = root.findViewById(R.id.gu_spinner);
            gender_spinner = root.findViewById(R.id.gender_spinner);
            age_spinner = root.findViewById(R.id.age_spinner);
        }
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        if (dao instanceof MemberDuplicationDao) {
            Log.e("MemberDuplicationDao","MemberDuplicationDao");
            NewUserName = (((MemberDuplicationDao) dao).getNewUserName());
            NewUserPhone = (((MemberDuplicationDao) dao).getNewUserPhoneNumber());
            NewUserMail = (((MemberDuplicationDao) dao).getNewUserMail());

            // Any name other than "0" shows step2_nickname_textview and starts no further call, so
            // the chain stops until the user taps finish again.
            if (!NewUserName.equals("0")) {
                mMapper.step2_nickname_textview.setVisibility(View.VISIBLE);
            } else if (NewUserName.equals("0")) {
                mMapper.step2_nickname_textview.setVisibility(View.INVISIBLE);
                // Only the last cropped bitmap is saved and uploaded. The file name is fixed, so
                // each run overwrites android_images_0.png in the cache directory.
                if (bitmaps.size() != 0) {
                    path = saveBitmapToPng(this.getContext(), bitmaps.get(bitmaps.size() - 1), "android_images" + "_" + 0);
                    BoardUploadImageDao boardUploadImageDao = new BoardUploadImageDao(mFragment);
                    // The upload's success comes back to the BoardUploadImageDao branch, which
                    // then creates the member.
                    boardUploadImageDao.doDao(path);

                } else {

                    // With no photo, the member is created at once with a fixed default image
                    // address and no upload.
                    AddMemberDao addMemberDao = new AddMemberDao(mFragment);
                    // The cast requires the host activity to be JoinActivity, which holds the
                    // email, password, phone and ID gathered earlier.
                    JoinActivity activity = (JoinActivity) getActivity();
                    String name = activity.getJoin_email();
                    String password = activity.getJoin_password();
                    String phone = activity.getJoin_phone();
                    String parent_nm = mMapper.mypage_subtitle_textview.getText() + "";
                    String atrAddr1_0 = typeSi;
                    String atrAddr2_0 = typeGu;
                    String imgAddr = "https://static.example/face/face.png";
                    String kakaoID = activity.getKakaoID();
                    addMemberDao.doDao(name, password, phone, parent_nm, atrAddr1_0, atrAddr2_0, imgAddr, kakaoID);

                }

            }

        } else if (dao instanceof BoardUploadImageDao) {

            Log.e("BoardUploadImageDao","BoardUploadImageDao");
            // The uploaded file's server path replaces the default image address used in the
            // no-photo branch.
            image_uri =(((BoardUploadImageDao) dao).getFile_path());

            // Same member creation as the no-photo branch; only imgAddr differs.
            AddMemberDao addMemberDao = new AddMemberDao(mFragment);
            JoinActivity activity = (JoinActivity) getActivity();
            String name = activity.getJoin_email();
            String password = activity.getJoin_password();
            String phone = activity.getJoin_phone();
            String parent_nm = mMapper.mypage_subtitle_textview.getText() + "";
            String atrAddr1_0 = typeSi;
            String atrAddr2_0 = typeGu;
            String imgAddr = image_uri;
            String kakaoID = activity.getKakaoID();
            addMemberDao.doDao(name, password, phone, parent_nm, atrAddr1_0, atrAddr2_0, imgAddr,kakaoID);
        } else if (dao instanceof AddMemberDao) {
            Log.e("AddMemberDao","AddMemberDao");
            NewUserNo=(((AddMemberDao) dao).getUserNo());

            // Child creation starts at the last row and walks back toward index 0, one AddChildDao
            // success at a time.
            cnt=babyAddViewArrayList.size();
            baby_i=babyAddViewArrayList.size()-1;

            AddChildDao addChildDao = new AddChildDao(mFragment);
            String gender = babyAddViewArrayList.get(baby_i).getGender();
            String year = babyAddViewArrayList.get(baby_i).getYear();
            String month = babyAddViewArrayList.get(baby_i).getMonth();
            String day = babyAddViewArrayList.get(baby_i).getDay();
            Log.e("gender",gender);
            // For gender "2" the row's date is replaced with year "2200", month "01", day "01".
            // Month and day are joined into one string, so "03" and "15" become "0315", and the
            // year must parse as an int or parseInt throws.
            if (gender.equals("2")) {
                year = "2200";
                month = "01";
                day = "01";
            }
            addChildDao.doDao(NewUserNo, Integer.parseInt(year), month + day, gender);

        } else if(dao instanceof AddChildDao) {
            Log.e("AddChildDao","AddChildDao");
            Main_child = ((AddChildDao) dao).getChildNo();
            Log.e("mainchild",Main_child);
            // cnt of 1 means the row at baby_i, which is index 0, was just created, so the user
            // record is updated with that child's number, gender and year.
            if (cnt==1) {
                Log.e("userupdate","user");
                UserUpdateDao userUpdateDao = new UserUpdateDao(mFragment);
                // 성별 및 출생년도
                String gender = babyAddViewArrayList.get(baby_i).getGender();
                String year = babyAddViewArrayList.get(baby_i).getYear();
                // The same "2200" year substitution as in child creation is applied, so the two
                // calls agree.
                if (gender.equals("2")) {
                    year = "2200";

                }
                // The seven empty strings fill the parameters between the child number and the
                // gender.
                userUpdateDao.doDao(NewUserNo,Main_child,"","","","","","","",
                        gender,year);
            } else {
                // More rows remain, so both counters step down and the next lower index is
                // created; its success returns to this branch.
                cnt -= 1;
                baby_i-=1;
                AddChildDao addChildDao = new AddChildDao(mFragment);
                String gender = babyAddViewArrayList.get(baby_i).getGender();
                String year = babyAddViewArrayList.get(baby_i).getYear();
                String month = babyAddViewArrayList.get(baby_i).getMonth();
                String day = babyAddViewArrayList.get(baby_i).getDay();
                if (gender.equals("2")) {
                    year = "2200";
                    month = "01";
                    day = "01";
                }
                addChildDao.doDao(NewUserNo, Integer.parseInt(year), month + day, gender);

            }
        } else if(dao instanceof UserUpdateDao) {
            Log.e("UserUpdateDao","UserUpdateDao");
            // With consent, the stored push token is sent. Each of the two calls ends in a branch
            // below that opens JoinStep3.
            if (push_YN.equals("TRUE")) {
                String userNo = NewUserNo;
                String push_token = ChildoEnvironment.getPush_token();
                PushAgreeUpdateDao pushAgreeUpdateDao = new PushAgreeUpdateDao(mFragment);
                pushAgreeUpdateDao.doDao(userNo,push_token);
            } else if (push_YN.equals("FALSE")) {
                String userNo = NewUserNo;
                PushDisagreeUpdateDao pushDisagreeUpdateDao = new PushDisagreeUpdateDao(mFragment);
                pushDisagreeUpdateDao.doDao(userNo);
            }
            // Login state is stored under the "Login" preferences; commit writes synchronously and
            // returns a success flag, which is not checked here.
            ChildoEnvironment.setLoginId(NewUserNo);
            SharedPreferences userInfo = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userInfo.edit();
            editor.putString("userNo", NewUserNo);
            editor.putString("userName",mMapper.mypage_subtitle_textview.getText()+"");
            editor.putString("userEmail",ChildoEnvironment.getUserEmail());
            editor.putString("userPassword",ChildoEnvironment.getUserPassword());
            editor.commit();
        } else if (dao instanceof PushAgreeUpdateDao) {
            Log.e("PushAgreeUpdateDao","PushAgreeUpdateDao");
            // Both push branches end the same way by replacing the join_main_layout container with
            // JoinStep3.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.join_main_layout, new JoinStep3()).commit();
        } else if (dao instanceof PushDisagreeUpdateDao) {
            Log.e("PushDisagreeUpdateDao","PushDisagreeUpdateDao");
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.join_main_layout, new JoinStep3()).commit();
        }

    }

    /**
     * The image is written as PNG, and the 90 quality value has no effect on PNG. Write errors are
     * only printed, and the absolute path is returned whether or not the write succeeded.
     */
    static public String saveBitmapToPng(Context context, Bitmap bitmap, String name) {
        File storage = context.getCacheDir();
        String fileName = name + ".png";
        File imgFile = new File(storage, fileName);
        try {
            // createNewFile returns false when the file already exists, and that result is
            // ignored; FileOutputStream then truncates the file, so the earlier image is
            // overwritten.
            imgFile.createNewFile();

            FileOutputStream out = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile.getAbsolutePath();
    }

    //이전 Activity로 부터 값을 전달받음
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is dropped for every request code, so
        // a cancelled crop keeps the current photo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Baby_Add:
                if (resultCode == Activity.RESULT_OK) {
                    // Builds one child row from the gender, month, day and mYear extras returned
                    // by BabyAddActivity.
                    BabyAddView babyAddView = new BabyAddView(getContext());
                    babyAddView.setJoin("TRUE");
                    babyAddView.setGender(data.getStringExtra("gender"));
                    babyAddView.setMonth(data.getStringExtra("month"));
                    babyAddView.setDay(data.getStringExtra("day"));
                    babyAddView.setYear(data.getStringExtra("mYear"));

                    Calendar cal = new GregorianCalendar(Locale.KOREA);
                    // Age counts the birth year as 1: if mYear is three years before the current
                    // year, age is 4. It is computed before the gender check, so mYear must parse
                    // as an int even for gender "2".
                    int age = cal.get(Calendar.YEAR) - Integer.parseInt(data.getStringExtra("mYear"))+1;

                    String displayBirth="";
                    // Gender "2" shows no birth text; any other gender shows year.month.day
                    // followed by the age.
                    if (data.getStringExtra("gender").equals("2")) {
                        displayBirth="";
                    }else {
                        displayBirth=data.getStringExtra("mYear")+"."+data.getStringExtra("month")+"."+data.getStringExtra("day")
                                +" ( "+String.valueOf(age)+"살 )";
                    }

                    babyAddView.setBirth(displayBirth);
                    // Only the first row added becomes the main child and sets the environment's
                    // add-baby tag; later rows are added as they are.
                    if (mMapper.additional_babyadd_layout.getChildCount() == 0) {
                        babyAddView.setMainChild(true);
                        ChildoEnvironment.setAddBabyTag("TRUE");
                    }
                    mMapper.additional_babyadd_layout.addView(babyAddView);
                    babyAddViewArrayList.add(babyAddView);
                    // The finish button's color changes once at least one child exists.
                    mMapper.additional_finish_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                }
                break;
            case PICK_FROM_ALBUM: {
                try {
                    mImageCaptureUri = data.getData();
                    mImageCaptureUri = data.getData();
                    // Asks the crop activity for a square 90 by 90 result; with "return-data" set,
                    // the cropped bitmap comes back in the extras under "data" rather than as a
                    // file.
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

            case CROP_FROM_CAMERA:

                // With no extras, no bitmap is stored and the shown photo stays as it was.
                final Bundle extras = data.getExtras();

                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    bitmaps.add(photo);
                    mMapper.additional_CircleImageview.setImageBitmap(photo);
                }

                // The picked file is deleted only when it sits directly in this app's cache
                // directory.
                File f = new File(mImageCaptureUri.getPath());
                if (f.exists() && getContext().getCacheDir().equals(f.getParentFile())) {
                    f.delete();
                }

                break;
        }
    }
}
