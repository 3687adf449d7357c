/*
 * Shows the signed-in user's profile page: a picture, name, address and main-child label, one row
 * per child, and entries that open other screens or outside pages. Data arrives in two chained
 * steps. onCreateView or refreshMemberDao starts a UserDao load, and its result in onSuccess fills
 * the header, stores userNo, real_address and mainChildNo, then starts a ChildDao load. That
 * second result rebuilds the child rows and the subtitle. A user result must be handled before any
 * child result, because the child branch compares each row against mainChildNo.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorreRix.jeong_hongwoo.childo_main.BabyAddActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BabyAddView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ChildDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Child;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.User;
import com.dorreRix.jeong_hongwoo.childo_main.MainActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ModifyActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReplyTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReviewTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.TotalApplyListActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.util.helper.log.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Both DAOs are built with this fragment, and their finished loads are handled in the onSuccess
 * override below, which tells user results from child results by the DAO's class.
 */
public class MypageFragment extends CommonFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Built once per onCreateView; every listener and onSuccess reads its view references from
     * here.
     */
    Mapper mMapper;

    /**
     * MainInformbaby holds the main child's label, and user_baby holds the full subtitle
     * "<address> / <label>". user_baby is sent to ModifyActivity and stays null until a child
     * result names the main child.
     */
    String MainInformbaby,user_baby;
    /**
     * Taken from the first user record; ModifyActivity and BabyAddActivity receive null here if
     * they are opened before the user load finishes.
     */
    String userNo;
    /**
     * Holds the address Si and Gu parts joined by a single space, and prefixes the subtitle.
     */
    String real_address;
    Fragment mFragment;
    /**
     * Set from the user record; the child loop calls equals on it, so it must be non-null before
     * any child result arrives.
     */
    String mainChildNo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_mypage, container, false);
        mMapper = new Mapper(view);
        mFragment = this;
        mGlideRequestManager = Glide.with(this);
        // onSuccess puts one BabyAddView per child in place of the rows shown, so two loads that
        // overlap don't double them; the container is also emptied before every load.
        mMapper.babyadd_layout.removeAllViews();
        // Only the user load starts here; its result starts the child load, so no ChildDao is
        // created in this method.
        UserDao dao = new UserDao(this);
        dao.doDao(ChildoEnvironment.getLoginId(),"");
        mMapper.mypage_total_applylist_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TotalApplyListActivity.class);
                startActivity(intent);
            }
        });
        // One listener serves nine views and picks its action by view id; an id not in the switch
        // does nothing.
        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                    case R.id.mypage_mywrite_textview:
                        intent = new Intent(getActivity(), MyWriteTalkActivity.class);
                        // Passes a fixed label as userName and the login id, not userNo, so this
                        // entry works even before the user result has arrived.
                        intent.putExtra("userName", "내가");
                        intent.putExtra("userNo", ChildoEnvironment.getLoginId());
                        startActivity(intent);

                        break;
                    case R.id.mypage_myreview_textview:
                        intent = new Intent(getActivity(), MyReviewTalkActivity.class);
                        startActivity(intent);

                        break;
                    case R.id.mypage_myreply_textview:
                        intent = new Intent(getActivity(), MyReplyTalkActivity.class);
                        intent.putExtra("userName", "내가");
                        intent.putExtra("userNo", ChildoEnvironment.getLoginId());
                        startActivity(intent);

                        break;
                    case R.id.modify_layout:
                        intent = new Intent(getActivity(), ModifyActivity.class);
                        intent.putExtra("userNo",userNo);
                        intent.putExtra("user_baby",user_baby);
                        // Request code 8000; onActivityResult is empty, so nothing ModifyActivity
                        // returns is acted on in this class.
                        startActivityForResult(intent, 8000);
                        break;
                    case R.id.mypage_logout_textview:
                        // Resets the shared login id to a fixed value first, so any later load in
                        // this class that reads getLoginId uses that value.
                        ChildoEnvironment.setLoginId("UN01011111111");
                        SharedPreferences userInfo = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userInfo.edit();
                        editor.remove("userNo");
                        editor.remove("userName");
                        editor.remove("userEmail");
                        editor.remove("userPassword");
                        editor.remove("kakaoID");
                        editor.remove("StartAlert");
                        // commit writes synchronously, so the saved login keys are gone before the
                        // fragment is swapped below.
                        editor.commit();
                        Toast.makeText(getContext(), "정상적으로 로그아웃 되었습니다.", Toast.LENGTH_LONG).show();
                        // The replace removes this fragment from main_layout. The next line then
                        // casts the host to MainActivity, which throws ClassCastException under
                        // any other activity.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new ActivityFragment()).commit();
                        ((MainActivity)getActivity()).setLogoutAction();
                        break;
                    case R.id.mypage_kakao_logout_textview:
                        // Only opens the confirm dialog; the unlink request starts when its
                        // positive button is pressed.
                        onClickUnlink();
                        break;
                    case R.id.mypage_intro_textview:
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/introduction"));
                        startActivity(intent);
                        break;
                    case R.id.mypage_notice_textview:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pf.kakao.com/_example")));
                        break;
                    case R.id.mypage_servicecenter_textview:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pf.kakao.com/_example")));
                        break;

                }
            }
        };
        mMapper.mypage_mywrite_textview.setOnClickListener(mListener);
        mMapper.mypage_myreview_textview.setOnClickListener(mListener);
        mMapper.mypage_myreply_textview.setOnClickListener(mListener);
        mMapper.mypage_intro_textview.setOnClickListener(mListener);
        mMapper.mypage_notice_textview.setOnClickListener(mListener);
        mMapper.mypage_servicecenter_textview.setOnClickListener(mListener);
        mMapper.modify_layout.setOnClickListener(mListener);
        mMapper.mypage_logout_textview.setOnClickListener(mListener);
        mMapper.mypage_kakao_logout_textview.setOnClickListener(mListener);
        // This button and cancle_button act as a pair of tabs. Tapping one paints it white on
        // black and the other black on grey. Only colors change; applylist_layout and
        // listRecyclerView are left as they are.
        mMapper.applylist_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.applylist_button.setTextColor(Color.parseColor("#ffffff"));
                mMapper.applylist_button.setBackgroundColor(Color.parseColor("#000000"));
                mMapper.cancle_button.setTextColor(Color.parseColor("#000000"));
                mMapper.cancle_button.setBackgroundColor(Color.parseColor("#cccccc"));

            }
        });
        mMapper.cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.cancle_button.setTextColor(Color.parseColor("#ffffff"));
                mMapper.cancle_button.setBackgroundColor(Color.parseColor("#000000"));
                mMapper.applylist_button.setTextColor(Color.parseColor("#000000"));
                mMapper.applylist_button.setBackgroundColor(Color.parseColor("#cccccc"));


            }
        });

        mMapper.mypage_babyadd_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BabyAddActivity.class);
                intent.putExtra("userNo", userNo);
                intent.putExtra("Join", "FALSE");
                intent.putExtra("Share", "FALSE");
                // Join and Share are sent as the string "FALSE". Request code 3000, whose result
                // is ignored here as well.
                startActivityForResult(intent, 3000);
            }
        });


        return view;
    }

    /**
     * Skips the load when the fragment has no activity, since Glide.with(Fragment) fails on a
     * detached fragment; this can happen when a load ends after the user has left the page.
     */
    public void setImage(String pathUrl){
        if(getActivity()!=null){
            Glide.with(this).load(pathUrl).into(mMapper.mypage_CircleImageview);
        }
    }

    /**
     * Shows a confirm dialog built from Kakao SDK strings; only the positive button reaches
     * UserManagement.
     */
    private void onClickUnlink() {

        final String appendMessage = getString(R.string.com_kakao_confirm_unlink);
        new AlertDialog.Builder(getContext())
                .setMessage(appendMessage)
                .setPositiveButton(getString(R.string.com_kakao_ok_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //연결끊기
                                UserManagement.getInstance().requestUnlink(new UnLinkResponseCallback() {

                                    @Override
                                    public void onFailure(ErrorResult errorResult) {

                                        // Failure is only logged; the session-closed and
                                        // not-signed-up callbacks do nothing at all.
                                        Logger.e(errorResult.toString());

                                    }

                                    @Override
                                    public void onSessionClosed(ErrorResult errorResult) {

                                    }

                                    @Override
                                    public void onNotSignedUp() {

                                    }
                                    @Override
                                    public void onSuccess(Long userId) {
                                        // Success is only logged; this path leaves the login id
                                        // and the saved SharedPreferences keys unchanged.
                                        Log.e("logout",userId+""+"는 로그아웃");

                                    }
                                });
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.com_kakao_cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * A full reload: the user record refreshes mainChildNo and real_address before the chained
     * child load rebuilds the rows.
     */
    public void refreshMemberDao() {
        mMapper.babyadd_layout.removeAllViews();
        UserDao dao = new UserDao(this);
        dao.doDao(ChildoEnvironment.getLoginId(),"");
    }

    /**
     * Reloads the child rows only and reuses the mainChildNo and real_address from the last user
     * result. It needs a user result handled first, since a non-empty child list reaches
     * mainChildNo.equals.
     */
    public void refreshDao() {
        mMapper.babyadd_layout.removeAllViews();
        ChildDao dao = new ChildDao(this);
        dao.doDao(ChildoEnvironment.getLoginId());
    }

    /**
     * Assigned in onCreateView; setImage builds its own request through Glide.with(this) rather
     * than through this field.
     */
    public RequestManager mGlideRequestManager;


    @Override
    public void onSuccess(CommonDao dao) {
        // Calls super first so CommonFragment handles its part before the branches below.
        super.onSuccess(dao);
        if (dao instanceof ChildDao) {
            // A result that arrives after the fragment has lost its activity is dropped without
            // touching any view.
            if (getActivity() != null) {

                ArrayList<Child> list = ((ChildDao) dao).getChildArrayList();
                // Cleared again right before adding, so the rows always match this one list,
                // whatever was shown before.
                mMapper.babyadd_layout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    BabyAddView baby = new BabyAddView(getContext());
                    baby.setJoin("FALSE");
                    baby.setGender(list.get(i).getChildGender());
                    int real_age;
                    Calendar Cal = new GregorianCalendar(Locale.KOREA);

                    //올해 연도
                    int year = Cal.get(Calendar.YEAR);
                    //나이 계산하기
                    real_age = year - Integer.parseInt(list.get(i).getChildAge()) + 1;
                    String displayBirth = "";
                    // A child with gender "2" gets an empty birth line. Any other code gets
                    // "<year>.<MM>.<DD> ( <age>살 )", with month and day taken from the first two
                    // and the next two characters of getChildBirth.
                    if (!list.get(i).getChildGender().equals("2")) {
                        displayBirth = list.get(i).getChildAge() + "." + list.get(i).getChildBirth().substring(0, 2) + "." + list.get(i).getChildBirth().substring(2, 4) + " ( " + String.valueOf(real_age) + "살 )";
                    }
                    baby.setBirth(displayBirth);
                    baby.setYear(list.get(i).getChildAge());
                    // These substrings run for every child, including gender "2", so getChildBirth
                    // must have at least four characters or StringIndexOutOfBoundsException is
                    // thrown.
                    baby.setMonth(list.get(i).getChildBirth().substring(0, 2));
                    baby.setDay(list.get(i).getChildBirth().substring(2, 4));
                    baby.setUserNo(list.get(i).getUserNo());
                    baby.setChildNo(list.get(i).getChildNo());
                    // Only the row whose childNo equals mainChildNo is flagged as the main child,
                    // and its age is stored as a string in ChildoEnvironment.
                    if (mainChildNo.equals(list.get(i).getChildNo())) {
                        baby.setMainChild(true);
                        ChildoEnvironment.setChildAge(String.valueOf(real_age));
                        // The label is decided in two passes: "2" gives "출산예정", and anything else
                        // first gets "<age>살". The next chain then overwrites codes "0" and "1".
                        // Example with age 4: "0" gives "4살 공주님", "1" gives "4살 왕자님", and an
                        // unknown code keeps "4살".
                        if (list.get(i).getChildGender().equals("2")) {
                            MainInformbaby = "출산예정";
                        } else {
                            MainInformbaby = real_age + "살";
                        }
                        if (list.get(i).getChildGender().equals("0")) {
                            MainInformbaby = real_age + "살 공주님";
                        } else if (list.get(i).getChildGender().equals("1")) {
                            MainInformbaby = real_age + "살 왕자님";
                        } else if (list.get(i).getChildGender().equals("2")) {

                        }
                        // The subtitle and user_baby change only when some row matches. If none
                        // does, both keep their earlier values.
                        mMapper.mypage_subtitle_textview.setText(real_address + " / " + MainInformbaby);
                        user_baby=real_address+" / "+MainInformbaby;
                    } else {
                        baby.setMainChild(false);
                    }
                    // Rows are added in the order the DAO's list holds them.
                    mMapper.babyadd_layout.addView(baby);
                }
            }
        }
        else if (dao instanceof UserDao) {
            if (getActivity() != null) {
                ArrayList<User> list = ((UserDao) dao).getUserArrayList();
                // Reads only index 0, so the user list must be non-empty or
                // IndexOutOfBoundsException is thrown.
                setImage(list.get(0).getUserProfilePic());
                mMapper.mypage_maintitle_textview.setText(list.get(0).getUserName());

                real_address = list.get(0).getUserAddressSi() + " " + list.get(0).getUserAddressGu();

                mainChildNo = list.get(0).getChildNo();
                userNo = list.get(0).getUserNo();
                // Cleared again here because this result starts a fresh child load, which puts
                // all rows anew.
                mMapper.babyadd_layout.removeAllViews();
                // Stores the two address parts in ChildoEnvironment separately, not as the joined
                // real_address string.
                ChildoEnvironment.setAddressBig(list.get(0).getUserAddressSi());
                ChildoEnvironment.setAddressSmall(list.get(0).getUserAddressGu());
                int real_age;
                Calendar Cal = new GregorianCalendar(Locale.KOREA);
                int year = Cal.get(Calendar.YEAR);
                //나이 계산하기
                real_age = year - list.get(0).getChildAge() + 2;
                Log.e("real_age", "" + real_age);
                // Stores the main child number in ChildoEnvironment before the child load starts,
                // next to the mainChildNo field set above.
                ChildoEnvironment.setMainChildNo(list.get(0).getChildNo());
                ChildDao childDao = new ChildDao(this);
                // Starts the second step of the chain; its result comes back to this method
                // through the ChildDao branch.
                childDao.doDao(ChildoEnvironment.getLoginId());
            }
        }
    }

    /**
     * Left empty without calling super, so the results for request codes 3000 and 8000 change
     * nothing on this page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Holds every view reference the fragment touches, so each lookup is done only once per
     * inflated layout.
     */
    class Mapper {
        LinearLayout modify_layout;
        TextView mypage_kakao_logout_textview, mypage_logout_textview, mypage_babyadd_textview;
        LinearLayout babyadd_layout;
        ImageView mypage_addpic_imageview, mypage_modify_button;
        Button applylist_button, cancle_button;
        LinearLayout applylist_layout;

        CircleImageView mypage_CircleImageview;
        TextView mypage_maintitle_textview;
        TextView mypage_subtitle_textview;
        TextView mypage_myreview_textview;
        TextView mypage_mywrite_textview;
        TextView mypage_myreply_textview;
        TextView mypage_intro_textview;
        TextView mypage_notice_textview;
        TextView mypage_servicecenter_textview;
        TextView mypage_total_applylist_textview;
        RecyclerView listRecyclerView;

        /**
         * Each lookup searches the given root. An id missing from fragment_mypage leaves its field
         * null, and an id bound to another view type makes its cast throw ClassCastException.
         */
        Mapper(ViewGroup parent) {
            modify_layout = (LinearLayout) parent.findViewById(R.id.modify_layout);
            mypage_kakao_logout_textview = (TextView) parent.findViewById(R.id.mypage_kakao_logout_textview);
            mypage_logout_textview = (TextView) parent.findViewById(R.id.mypage_logout_textview);
            mypage_babyadd_textview = (TextView) parent.findViewById(R.id.mypage_babyadd_textview);
            babyadd_layout = (LinearLayout) parent.findViewById(R.id.babyadd_layout);
            mypage_addpic_imageview = (ImageView) parent.findViewById(R.id.mypage_addpic_imageview);
            mypage_modify_button = (ImageView) parent.findViewById(R.id.mypage_modify_button);
            applylist_button = (Button) parent.findViewById(R.id.mypage_applylist_button);
            cancle_button = (Button) parent.findViewById(R.id.mypage_cancle_button);
            applylist_layout = (LinearLayout) parent.findViewById(R.id.mypage_applylist_layout);
            mypage_CircleImageview = (CircleImageView) parent.findViewById(R.id.mypage_CircleImageview);
            mypage_maintitle_textview = (TextView) parent.findViewById(R.id.mypage_maintitle_textview);
            mypage_subtitle_textview = (TextView) parent.findViewById(R.id.mypage_subtitle_textview);
            mypage_myreview_textview = (TextView) parent.findViewById(R.id.mypage_myreview_textview);
            mypage_mywrite_textview = (TextView) parent.findViewById(R.id.mypage_mywrite_textview);
            mypage_myreply_textview = (TextView) parent.findViewById(R.id.mypage_myreply_textview);
            mypage_intro_textview = (TextView) parent.findViewById(R.id.mypage_intro_textview);
            mypage_notice_textview = (TextView) parent.findViewById(R.id.mypage_notice_textview);
            mypage_servicecenter_textview = (TextView) parent.findViewById(R.id.mypage_servicecenter_textview);
            mypage_total_applylist_textview = (TextView) parent.findViewById(R.id.mypage_total_applylist_textview);
            listRecyclerView = (RecyclerView) parent.findViewById(R.id.mypagefragment_list_recyclerview);

        }
    }
}
