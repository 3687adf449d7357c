/*
 * Gathers a child's gender, birth or due date and main-child choice, then either hands them back
 * to the caller or sends them to the server. The "Join" extra picks the mode. With "TRUE"
 * (sign-up), the values go back in the result intent and no request is made. With "FALSE", the
 * child is added, or, when "Share" is "TRUE", the screen is pre-filled from extras and shows
 * update and delete controls instead. The click, switch and date listeners write shared fields
 * (gender, mYear, month, day, MainChildTag) that the finish and update handlers and onSuccess
 * read. Server requests chain through onSuccess: an add or update of a main child triggers
 * UserUpdateDao, and that call's success closes the screen.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddChildDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ChildDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ChildUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BabyAddActivity extends CommonActivity {
    /**
     * Holds every view this screen touches; it is built once in onCreate.
     */
    Mapper mMapper;
    /**
     * Seeded with the current date and fed to the date picker; mMonth is zero-based, like
     * Calendar.MONTH.
     */
    int mYear, mMonth, mDay, mHour, mMinute;
    Activity mActivity;
    /**
     * month and day are two-digit text ("03", "15") and stay null until a date is picked or
     * pre-filled for an edit; the update* fields hold the extras of the child being edited.
     */
    String userNo, childNo, gender, month, day, join, updateGender, updateYear, updateMonth, updateDay, updateMainTag, join_tag, updatechildNo;
    /**
     * Tracks the main-child switch and defaults to true; onSuccess reads it to decide whether a
     * UserUpdateDao call follows.
     */
    boolean MainChildTag;
    /**
     * Text flag, "TRUE" or "FALSE", that gates the finish button; only the date dialog's dismiss
     * listener sets it to "TRUE".
     */
    String birth_flag = "FALSE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.baby_add_layout);
        // Mapper's field initializers call findViewById, so it has to be created after
        // setContentView or every view would be null.
        mMapper = new Mapper();

        // "0" is the same code the girl option sets, so with no tap the child counts as a girl.
        gender = "0";
        MainChildTag = true;

        mActivity = this;

        // Default layout for a new child: the update/delete row is hidden and finish is shown;
        // edit mode swaps the two.
        mMapper.babyadd_below_layout.setVisibility(View.GONE);
        mMapper.babyadd_finish_textview.setVisibility(View.VISIBLE);

        //현재 날짜/시간을 가져와 초기화
        final Calendar c = new GregorianCalendar();
        // The picker opens on today unless an edit overrides mYear.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        Intent intent = getIntent();

        // Kept in a field so the finish handler and onSuccess can branch on "TRUE" or "FALSE"
        // later.
        join = intent.getExtras().getString("Join");

        // Tapping this row always shows a toast, and shows a second one when the AddBabyTag
        // setting is "TRUE".
        mMapper.babyadd_textview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "마이페이지에서 수정 가능합니다.", Toast.LENGTH_SHORT).show();
                if (ChildoEnvironment.getAddBabyTag().equals("TRUE")) {
                    Toast.makeText(getApplicationContext(), "마이페이지에서 수정 가능합니다.22", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (intent.getExtras().getString("Join").equals("TRUE")) {//회원가입 중 아이등록

            // During sign-up the main-child switch is locked. The switch listener is attached
            // further down, so setChecked here leaves MainChildTag at true.
            mMapper.babyadd_switch.setEnabled(false);
            if (ChildoEnvironment.getAddBabyTag().equals("TRUE")) {
                mMapper.babyadd_switch.setChecked(false);
            }

        } else if (intent.getExtras().getString("Join").equals("FALSE")) {//시작 후 아이추가
            userNo = intent.getExtras().getString("userNo");

            // A "Share" extra of "TRUE" means an existing child is being edited rather than added.
            if (intent.getStringExtra("Share").equals("TRUE")) {//수정일 경우
                mMapper.babyadd_below_layout.setVisibility(View.VISIBLE);
                mMapper.babyadd_finish_textview.setVisibility(View.GONE);

                updateGender = intent.getExtras().getString("Gender");
                updatechildNo = intent.getExtras().getString("ChildNo");
                updateYear = intent.getExtras().getString("Year");
                updateMonth = intent.getExtras().getString("Month");
                updateDay = intent.getExtras().getString("Day");
                updateMainTag = intent.getExtras().getString("MainTag");

                gender = updateGender;
                // Only the year is parsed. mMonth and mDay keep today's values, so the picker
                // opens on the stored year with the current month and day. month and day take the
                // stored strings, which lets the update button send them even if no new date is
                // picked.
                mYear = Integer.parseInt(updateYear);
                month = updateMonth;
                day = updateDay;

                mMapper.babyadd_birth_textview.setText(updateYear + "." + updateMonth + "." + updateDay);

                // The case is "True"/"False" here, unlike the upper-case flags elsewhere; any
                // other value leaves the switch and MainChildTag at their defaults.
                if (updateMainTag.equals("True")) {
                    mMapper.babyadd_switch.setChecked(true);
                    MainChildTag = true;
                } else if (updateMainTag.equals("False")) {
                    mMapper.babyadd_switch.setChecked(false);
                    MainChildTag = false;
                }

                // Repeats the styling of the three gender tap handlers below, and also darkens the
                // date text because a stored date is shown.
                if (updateGender.equals("0")) {
                    mMapper.girl_imageview.setImageResource(R.drawable.ic_girl_active);
                    mMapper.girl_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.boy_imageview.setImageResource(R.drawable.ic_boy);
                    mMapper.boy_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.baby_imageview.setImageResource(R.drawable.ic_baby);
                    mMapper.baby_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.babyadd_birth_static_textview.setText("생년월일");
                    mMapper.babyadd_birth_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.babyadd_textview2.setVisibility(View.VISIBLE);
                    gender = "0";
                } else if (updateGender.equals("1")) {
                    mMapper.girl_imageview.setImageResource(R.drawable.ic_girl);
                    mMapper.girl_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.boy_imageview.setImageResource(R.drawable.ic_boy_active);
                    mMapper.boy_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.baby_imageview.setImageResource(R.drawable.ic_baby);
                    mMapper.baby_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.babyadd_birth_static_textview.setText("생년월일");
                    mMapper.babyadd_birth_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.babyadd_textview2.setVisibility(View.VISIBLE);
                    gender = "1";
                } else if (updateGender.equals("2")) {
                    mMapper.girl_imageview.setImageResource(R.drawable.ic_girl);
                    mMapper.girl_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.boy_imageview.setImageResource(R.drawable.ic_boy);
                    mMapper.boy_textview.setTextColor(Color.parseColor("#9d9d9d"));
                    mMapper.baby_imageview.setImageResource(R.drawable.ic_baby_active);
                    mMapper.baby_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.babyadd_birth_static_textview.setText("출산예정일");
                    mMapper.babyadd_birth_textview.setTextColor(Color.parseColor("#2b2b2b"));
                    mMapper.babyadd_textview2.setVisibility(View.INVISIBLE);
                    gender = "2";
                }
            }
        }

        mMapper.babyadd_birth_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens on mYear, mMonth and mDay, so a second opening shows the last picked date.
                // The transparent background removes the default frame around the Holo dialog.
                DatePickerDialog dialog = new DatePickerDialog(BabyAddActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, mDateSetListener, mYear, mMonth, mDay);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Closing the picker once a date is set highlights the finish button and
                        // marks a date as entered; finishing is blocked until this flag is "TRUE".
                        if (month != null) {
                            mMapper.babyadd_finish_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                            birth_flag = "TRUE";
                        }
                    }
                });
            }
        });

        mMapper.babyadd_delete_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main-child state comes from the MainTag extra, so turning the switch off
                // does not make the main child deletable.
                if (updateMainTag.equals("True")) {//대표아이 이면 삭제X
                    Toast.makeText(getApplicationContext(), "대표아이는 삭제 할 수 없습니다. ", Toast.LENGTH_SHORT).show();
                } else {//대표아이 아니면 아이삭제가능
                    // Deletes by login id and the edited child's number. The result is set and the
                    // screen closed right after the request, without waiting for onSuccess. The
                    // cast needs ChildoEnvironment.nowFragment to be a MypageFragment.
                    new ChildDeleteDao(mActivity).doDao(ChildoEnvironment.getLoginId(), updatechildNo);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    mActivity.finish();
                    ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
                }
            }
        });

        mMapper.babyadd_update_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An expected child ("2") is sent with the fixed year 2200 and "0101" instead of
                // the picked date. Other genders send mYear and month + day, e.g. "03" + "15" →
                // "0315". The reply is handled in onSuccess.
                if (gender.equals("2")) {
                    new ChildUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), updatechildNo, 2200, "0101", gender);
                } else {
                    new ChildUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), updatechildNo, mYear, month + day, gender);
                }
            }
        });

        mMapper.babyadd_finish_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because birth_flag is set only in the dismiss listener, editing a pre-filled
                // child never passes this check; edits go through the update button.
                if (birth_flag.equals("TRUE")) {
                    // An expected child added as main after start uses the fixed values. onSuccess
                    // then makes it the main child through UserUpdateDao, and only that reply
                    // closes the screen.
                    if (gender.equals("2") && MainChildTag && !join.equals("TRUE")) {//출산예정일이고 대표아이고 추가로 등록하는 아이일 때
                        new AddChildDao(mActivity).doDao(userNo, 2200, "0101", "2");
                    } else {
                        if (join.equals("TRUE")) {//회원가입 중 아이 추가
                            if (gender.equals("2")) {//회원가입-출산예정일
                                // The expected-birth values returned during sign-up are fixed
                                // strings, independent of what the picker shows.
                                Intent intent = new Intent();
                                intent.putExtra("mYear", "2200");
                                intent.putExtra("month", "01");
                                intent.putExtra("day", "01");
                                intent.putExtra("gender", "2");
                                setResult(RESULT_OK, intent);
                                mActivity.finish();
                                return;
                            }
                            // During sign-up nothing is sent to the server. The fixed values
                            // above, or else the picked year, month, day and gender, go back to
                            // the caller as text extras.
                            Intent intent = new Intent();//회원가입-생년월일
                            intent.putExtra("mYear", String.valueOf(mYear));
                            intent.putExtra("month", month);
                            intent.putExtra("day", day);
                            intent.putExtra("gender", gender);
                            setResult(RESULT_OK, intent);
                            mActivity.finish();
                        } else if (join.equals("FALSE")) {//시작 후 아이 추가
                            // For example, mYear 2021, month "03" and day "15" send 2021 and
                            // "0315". The screen closes at once, so onSuccess for AddChildDao runs
                            // while the activity is finishing.
                            new AddChildDao(mActivity).doDao(userNo, mYear, month + day, gender);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            mActivity.finish();
                            ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
                        }
                    }
                } else if (birth_flag.equals("FALSE")) {
                    Toast.makeText(getApplicationContext(), "생년월일을 입력해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // From here on MainChildTag follows the switch, which is what onSuccess consults.
        mMapper.babyadd_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    MainChildTag = true;
                } else if (!b) {
                    MainChildTag = false;
                }
            }
        });

        // Closes without calling setResult, so the caller receives RESULT_CANCELED.
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each of the three option handlers highlights its own icon and label, greys the other
        // two, sets the date caption and stores the gender code; girl is "0".
        mMapper.girl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMapper.girl_imageview.setImageResource(R.drawable.ic_girl_active);
                mMapper.girl_textview.setTextColor(Color.parseColor("#2b2b2b"));
                mMapper.boy_imageview.setImageResource(R.drawable.ic_boy);
                mMapper.boy_textview.setTextColor(Color.parseColor("#9d9d9d"));
                mMapper.baby_imageview.setImageResource(R.drawable.ic_baby);
                mMapper.baby_textview.setTextColor(Color.parseColor("#9d9d9d"));

                mMapper.babyadd_birth_static_textview.setText("생년월일");
                mMapper.babyadd_textview2.setVisibility(View.VISIBLE);
                gender = "0";
            }
        });

        // Boy option; stores gender "1" and keeps the birth-date caption.
        mMapper.boy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapper.girl_imageview.setImageResource(R.drawable.ic_girl);
                mMapper.girl_textview.setTextColor(Color.parseColor("#9d9d9d"));
                mMapper.boy_imageview.setImageResource(R.drawable.ic_boy_active);
                mMapper.boy_textview.setTextColor(Color.parseColor("#2b2b2b"));
                mMapper.baby_imageview.setImageResource(R.drawable.ic_baby);
                mMapper.baby_textview.setTextColor(Color.parseColor("#9d9d9d"));

                mMapper.babyadd_birth_static_textview.setText("생년월일");
                mMapper.babyadd_textview2.setVisibility(View.VISIBLE);
                gender = "1";
            }
        });

        // Expected-child option, gender "2". The caption switches to the due-date label, and
        // textview2 turns INVISIBLE, so it keeps its space in the layout.
        mMapper.prebaby_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapper.girl_imageview.setImageResource(R.drawable.ic_girl);
                mMapper.girl_textview.setTextColor(Color.parseColor("#9d9d9d"));
                mMapper.boy_imageview.setImageResource(R.drawable.ic_boy);
                mMapper.boy_textview.setTextColor(Color.parseColor("#9d9d9d"));
                mMapper.baby_imageview.setImageResource(R.drawable.ic_baby_active);
                mMapper.baby_textview.setTextColor(Color.parseColor("#2b2b2b"));

                mMapper.babyadd_birth_static_textview.setText("출산예정일");
                mMapper.babyadd_textview2.setVisibility(View.INVISIBLE);
                gender = "2";
            }
        });
    }

    /**
     * Stores the chosen date in the shared fields and shows it; closing the dialog afterwards lets
     * the dismiss listener see month as non-null.
     */
    DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            // mMonth stays zero-based, as DatePickerDialog expects
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // Zero pads to two digits. For example, monthOfYear 2 and dayOfMonth 5 give month
            // "03", day "05" and the text "2021.03.05" for year 2021.
            if (mMonth + 1 < 10)
                month = "0" + String.valueOf(mMonth + 1);
            else
                month = String.valueOf(mMonth + 1);
            if (mDay < 10)
                day = "0" + String.valueOf(mDay);
            else
                day = String.valueOf(mDay);

            String s_date = mYear + "." + month + "." + day;
            mMapper.babyadd_birth_textview.setText(s_date);
            mMapper.babyadd_birth_textview.setTextColor(Color.BLACK);
        }
    };

    /**
     * Runs after a server call succeeds, and branches on which request it was.
     */
    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        if (dao instanceof AddChildDao) {
            // The new child's number comes from the add reply; it is needed to mark that child as
            // main.
            childNo = ((AddChildDao) dao).getChildNo();
            if (MainChildTag) {
                // mYear + 1 is added as numbers before the concatenation, so 2020 becomes "2021".
                // Gender also goes with the call, and the remaining fields are sent empty.
                new UserUpdateDao(mActivity).doDao(userNo, childNo, "", "", "", "", "", "", "", gender, mYear + 1 + "");
            }
        } else if (dao instanceof ChildUpdateDao) {
            if (MainChildTag) {
                // Same call as for a new child, but it uses the edited child's number from the
                // extras.
                new UserUpdateDao(mActivity).doDao(userNo, updatechildNo, "", "", "", "", "", "", "", gender, mYear + 1 + "");
            } else if (!MainChildTag && join.equals("FALSE")) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                mActivity.finish();
                ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
            }
        } else if (dao instanceof UserUpdateDao) {
            // A UserUpdateDao reply ends both chains. The my-page list is refreshed only outside
            // sign-up, when the caller is that fragment.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            mActivity.finish();

            if (join.equals("FALSE")) {
                ((MypageFragment) ChildoEnvironment.nowFragment).refreshMemberDao();
            }
        }
    }

    /**
     * The fields are set when Mapper is built, so it depends on the layout already being inflated.
     * babyadd_spinner is never looked up and stays null.
     */
    class Mapper {
        LinearLayout babyadd_textview2 = (LinearLayout) findViewById(R.id.babyadd_textview2);
        LinearLayout babyadd_textview1 = (LinearLayout) findViewById(R.id.babyadd_textview1);
        TextView babyadd_update_textview = (TextView) findViewById(R.id.babyadd_update_textview);
        TextView babyadd_delete_textview = (TextView) findViewById(R.id.babyadd_delete_textview);

        LinearLayout babyadd_below_layout = (LinearLayout) findViewById(R.id.babyadd_below_layout);
        TextView babyadd_birth_static_textview = (TextView) findViewById(R.id.babyadd_birth_static_textview);

        LinearLayout girl_layout = (LinearLayout) findViewById(R.id.girl_layout);
        LinearLayout boy_layout = (LinearLayout) findViewById(R.id.boy_layout);
        LinearLayout prebaby_layout = (LinearLayout) findViewById(R.id.prebaby_layout);

        TextView girl_textview = (TextView) findViewById(R.id.girl_textview);
        TextView boy_textview = (TextView) findViewById(R.id.boy_textview);
        TextView baby_textview = (TextView) findViewById(R.id.baby_textview);
        ImageView girl_imageview = (ImageView) findViewById(R.id.girl_imageview);
        ImageView boy_imageview = (ImageView) findViewById(R.id.boy_imageview);
        ImageView baby_imageview = (ImageView) findViewById(R.id.baby_imageview);
        ImageView filter_close_imageview = (ImageView) findViewById((R.id.filter_close_imageview));
        Switch babyadd_switch = (Switch) findViewById(R.id.babyadd_switch);

        TextView babyadd_finish_textview = (TextView) findViewById(R.id.babyadd_finish_textview);
        Spinner babyadd_spinner;
        TextView babyadd_birth_textview = (TextView) findViewById(R.id.babyadd_birth_textview);
    }
}
