/*
 * Hosts the main screen: five tab buttons swap fragments into main_layout, a custom action bar's
 * menu items change with the chosen tab, and a drawer's open state decides what the back key does.
 * onCreate reads the saved login from the "Login" preferences, may show first-run, update or
 * notice dialogs, and starts an automatic login. The login DAOs answer through onSuccess, which
 * chains to UserDao and fills the static environment store before showing ActivityFragment. Four
 * Boolean tab flags are read by onPrepareOptionsMenu whenever invalidateOptionsMenu is called, so
 * a tab switch has to set them before invalidating. A login ID equal to the default
 * "UN01011111111" is treated throughout as logged out: most menu actions are hidden and the
 * my-page tab opens LoginBeforeActivity.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LoginKaKaoDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LoginMemberDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.UserDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.BoardFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MagazineFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MainFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.User;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MainActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Static reference to the most recently created instance, set at the start of onCreate and
     * also handed to the environment store; the social-login branch of onSuccess uses it to reach
     * the preferences.
     */
    public static Activity mMainActivity;
    /**
     * Holds the title and tab views; it is built only after setContentView and the custom action
     * bar view, because its fields are looked up when it is constructed.
     */
    Mapper mMapper;
    /**
     * Analytics handle created in onCreate; every tab case in onClick except the home tab logs to
     * it, so it must exist before a tab is tapped.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * onPrepareOptionsMenu checks these flags in the order search, my page, activity, book, so the
     * first true flag decides the menu; if none is true the tab-specific step is skipped. Each is
     * initialized, so unboxing never meets null.
     */
    Boolean Search_active = false;
    Boolean Mypage_active = false;
    Boolean Activity_active = false;
    Boolean book_active = false;

    //검색데이터들
    String total = "";
    /**
     * Last values from a search result (keyword, request 3000) or a filter result (the rest,
     * request 2000); they are written only in onActivityResult and copied into the BoardFragment
     * arguments there.
     */
    String keyword = "";
    String ageMin = "";
    String ageMax = "";
    String tag = "";
    String big = "";
    String small1 = "";
    String small2 = "";
    String small3 = "";

    /**
     * Set up at the end of onCreate; isDrawerOpened is kept in step by the toggle's open and close
     * callbacks and read by onBackPressed.
     */
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle toggle;
    boolean isDrawerOpened;

    /**
     * Order matters here: the layout is set before Mapper is built, the saved user number becomes
     * the login ID before the login requests and the logged-out check, and the tab flags are set
     * before invalidateOptionsMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The static reference and the environment store's copy are set before the layout is
        // inflated and before any DAO below is started.
        mMainActivity = this;
        ChildoEnvironment.setMainAct(mMainActivity);

        // Must come before Mapper is created further down, since Mapper resolves its views by ID.
        setContentView(R.layout.activity_main);


        // Start on the activity tab; the same flags are set again just before
        // invalidateOptionsMenu further down.
        Search_active = false;
        Mypage_active = false;
        Activity_active = true;
        book_active = false;
        //파이어베이스 초기화
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs an open event for this screen; the login ID sent is whatever the environment store
        // held before the saved user number is applied a few lines below.
        Bundle params = new Bundle();

        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Main_Activity", params);


        //자동로그인값 받아오기
        SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
        // These defaults mark a device with no saved login: "UN01011111111" is the logged-out ID
        // checked elsewhere, and the name "ADMIN" skips automatic login below.
        String userNo = pref.getString("userNo", "UN01011111111");
        String userName = pref.getString("userName", "ADMIN");

        // StartAlert stays "FALSE" until the first-run dialog's button writes "TRUE"; kakaoID
        // defaults to "NoKaKao", which selects the email and password login.
        String check = pref.getString("StartAlert", "FALSE");
        String userEmail = pref.getString("userEmail", "");
        String userPassword = pref.getString("userPassword", "");
        String kakaoID = pref.getString("kakaoID", "NoKaKao");
        // The saved user number becomes the login ID at once, before any login request answers, so
        // for a stored login the later logged-out checks already treat the user as logged in.
        ChildoEnvironment.setLoginId(userNo);

        // The push token arrives asynchronously; until onSuccess runs the environment store keeps
        // its previous token, and nothing is set if the request fails.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                Log.e("토큰", token);
                ChildoEnvironment.setPush_token(token);
            }
        });

        // First run only: shows the intro dialog and also launches Main_start_Activity. The flag
        // is saved only by the dialog button, so closing the dialog another way, such as with
        // back, shows it again on the next start.
        if (check.equals("FALSE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater linf = getLayoutInflater();
            final View view = linf.inflate(R.layout.alert_main_before, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            // A transparent window background lets the custom layout draw its own shape instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            Button finish_butt = (Button) view.findViewById(R.id.loginbefore_button);
            finish_butt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();

                    // commit writes synchronously, so the flag is stored before the permission
                    // request starts.
                    editor.putString("StartAlert", "TRUE");
                    // editor.commit();가 호출되야지만 값이 최종 저장됨
                    editor.commit();

                    dialog.dismiss();
                    // Storage and camera permissions are requested only after the first-run dialog
                    // is closed with its button.
                    tedPermission();
                }
            });

            //시작 액티비티 호출
            Intent intent = new Intent(getApplicationContext(), Main_start_Activity.class);

            // Started through the application context, which is not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is required for the launch.
            getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // Any string difference between the local and server versions counts as outdated; status
        // "1" offers an optional update and "2" a mandatory one, while other statuses show nothing
        // in this block.
        if (!ChildoEnvironment.getMyAppVersion().equals(ChildoEnvironment.getServerAppVersion())) {
            //버전이 다른데 업데이트가 있는 경우
            if (ChildoEnvironment.getAndroidAppStatus().equals("1")) {
                //업데이트 있는 경우 알려주기
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater linf = getLayoutInflater();
                final View view = linf.inflate(R.layout.alert_appinfo_1, null);
                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // loginbefore2_button only closes the dialog; loginbefore_button opens the store
                // URL and then closes it.
                Button loginb_button = (Button) view.findViewById(R.id.loginbefore_button);
                Button loginb2_button = (Button) view.findViewById(R.id.loginbefore2_button);
                loginb2_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                loginb_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with the server-provided store URL lets the system pick the
                        // app that handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ChildoEnvironment.getAndroidStoreUrl())));
                        dialog.dismiss();
                    }
                });
            }
            else if (ChildoEnvironment.getAndroidAppStatus().equals("2")) {
                //닫기 없이 업데이트만 안내
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater linf = getLayoutInflater();
                final View view = linf.inflate(R.layout.alert_appinfo_2, null);
                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // The only button opens the store without dismissing, so the dialog is still there
                // when the user comes back.
                Button loginb_button = (Button) view.findViewById(R.id.loginbefore_button);
                loginb_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ChildoEnvironment.getAndroidStoreUrl())));
                    }
                });
                // Non-cancelable, so back and outside taps do not close it; this still applies
                // although it is called after show.
                dialog.setCancelable(false);
            }
        }
        // Status "3" is checked on its own, whatever the versions: it shows the server message,
        // and the only way out is the button that ends the app.
        if (ChildoEnvironment.getAndroidAppStatus().equals("3")) {
            //공지 메시지를 보여주고 확인 시 앱 종료
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater linf = getLayoutInflater();
            final View view = linf.inflate(R.layout.alert_appinfo_3, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            Button loginb_button = (Button) view.findViewById(R.id.loginbefore_button);
            TextView infoText = (TextView) view.findViewById(R.id.info3_textview);
            infoText.setText(ChildoEnvironment.getAndroidAppStatusMessage());
            loginb_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the task to the background, finishes this activity and then kills the
                    // process, so none of the app's code runs after the tap.
                    moveTaskToBack(true);
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            dialog.setCancelable(false);

        }


        //타이틀바 커스텀
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.cumtom_bar); // 커스텀 뷰 불러오기
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 백버튼관련

        // Automatic login runs only when a user name other than "ADMIN" was saved; the result
        // arrives through onSuccess, not as a return value.
        if (!userName.equals("ADMIN")) {
            if (kakaoID.equals("NoKaKao")) {
                new LoginMemberDao(this).doDao(userEmail, userPassword);
            } else {
                LoginKaKaoDao kakaoDao = new LoginKaKaoDao(mMainActivity);
                // The social-login ID is encoded with AES256Cipher before it is sent. If any
                // listed exception is thrown it is only printed: no login request is made, and the
                // saved user number stays the login ID with no fragment shown.
                AES256Cipher kakaoaes = AES256Cipher.getInstance();
                try {
                    String enKakaoID = kakaoaes.AES_Encode(kakaoID);
                    kakaoDao.doDao(enKakaoID);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Logged-out users get the activity tab right away; logged-in users get it from onSuccess
        // once UserDao answers.
        if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new ActivityFragment()).commit();
        }

        // Built now, after setContentView and setCustomView, because every field resolves its view
        // at construction.
        mMapper = new Mapper();

        Search_active = false;
        Mypage_active = false;
        Activity_active = true;
        book_active = false;

        // Re-runs onPrepareOptionsMenu so the activity-tab item set chosen by the flags above is
        // applied.
        invalidateOptionsMenu();
        //기본 셋팅
        mMapper.title_imageview.setVisibility(View.VISIBLE);
        mMapper.title_textview.setVisibility(View.GONE);

        // The activity tab starts with the active icon and the highlight color that every tab
        // handler uses for the selected tab.
        mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb_active);
        mMapper.activity_textview.setTextColor(Color.parseColor("#ff8b1d"));

        // Logs the signing certificate hash on every start.
        getHashKey();


        // All five tab buttons share onClick below, which switches on the view ID.
        findViewById(R.id.button_1).setOnClickListener(this);
        findViewById(R.id.button_2).setOnClickListener(this);
        findViewById(R.id.button_3).setOnClickListener(this);
        findViewById(R.id.button_4).setOnClickListener(this);
        findViewById(R.id.button_5).setOnClickListener(this);
        //드로어가 시작하는 위치

        drawerLayout = findViewById(R.id.drawer);

        // Subclassed only to mirror the drawer state into isDrawerOpened; the super calls keep the
        // toggle's own handling.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                isDrawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isDrawerOpened = false;
            }
        };
        drawerLayout.addDrawerListener(toggle);
    }

    /**
     * Each field is resolved when a Mapper is constructed, and findViewById returns null for an ID
     * it cannot find, so construction must follow setContentView and setCustomView.
     */
    class Mapper {
        ImageView title_imageview = findViewById(R.id.title_imageview);
        TextView title_textview = findViewById(R.id.title_textview);

        ImageView home_imageview = findViewById(R.id.home_imageview);
        ImageView activity_imageview = findViewById(R.id.activity_imageview);
        ImageView book_imageview = findViewById(R.id.book_imageview);
        ImageView community_imageview = findViewById(R.id.community_imageview);
        ImageView mypage_imageview = findViewById(R.id.mypage_imageview);


        TextView home_textview = findViewById(R.id.home_textview);
        TextView activity_textview = findViewById(R.id.activity_textview);
        TextView book_textview = findViewById(R.id.book_textview);
        TextView community_textview = findViewById(R.id.community_textview);
        TextView mypage_textview = findViewById(R.id.mypage_textview);
    }

    /**
     * Asks for external-storage write and camera permissions through the TedPermission library,
     * which shows the rationale text before asking and the denied text after a refusal. Both
     * listener callbacks are empty, so the outcome changes nothing in this class.
     */
    private void tedPermission() {

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }

        };

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setRationaleMessage("사진 및 파일을 저장하기 위하여 접근 권한이 필요합니다.")
                .setDeniedMessage("[설정] > [권한] 에서 권한을 허용할 수 있습니다.")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .check();

    }

    /**
     * Builds the notice dialog from its layout, wires the finish button to dismiss it, and shows
     * it last.
     */
    void notice_show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater linf = getLayoutInflater();
        final View view = linf.inflate(R.layout.fragment_main_notice, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        Button finish_butt = (Button) view.findViewById(R.id.notice_finish_button);
        finish_butt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Menu actions work only for a logged-in user; for the logged-out ID every item falls through
     * to the superclass. Search is started for a result with request code 3000, which
     * onActivityResult handles.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //로그인상태가 아니면 아무것도 할 수 없음

        if (!ChildoEnvironment.getLoginId().equals("UN01011111111")) {
            if (item.getItemId() == R.id.menu_main_push) {
                Intent intent = new Intent(MainActivity.this, WishClassActivity.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.menu_main_notification) {
                Intent intent = new Intent(MainActivity.this, NotificationActivity.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.menu_main_filter) {
                Toast.makeText(getApplicationContext(), "다음 버전에 업데이트 예정 입니다. ^^ ", Toast.LENGTH_SHORT).show();
            } else if (item.getItemId() == R.id.menu_main_search) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivityForResult(intent, 3000);

            } else if (!Search_active) {
            }

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Chained DAO callback dispatched on the DAO's runtime type: a member login or a social login
     * each start a UserDao request, and only the UserDao answer shows the activity tab and the
     * welcome toast.
     */
    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        if (dao instanceof LoginMemberDao) {
            // The login ID used here was set by the login request, and the empty second argument
            // is passed through unchanged.
            new UserDao(this).doDao(ChildoEnvironment.getLoginId(), "");
        } else if (dao instanceof UserDao) {
            // Only the first entry is read, so the list must hold at least one user; get(0) on an
            // empty list throws IndexOutOfBoundsException.
            ArrayList<User> list = ((UserDao) dao).getUserArrayList();
            ChildoEnvironment.setAddressBig(list.get(0).getUserAddressSi());
            ChildoEnvironment.setAddressSmall(list.get(0).getUserAddressGu());
            GregorianCalendar cal = new GregorianCalendar(Locale.KOREA); //한국 시간 기준으로 생성
            // The child age is the current calendar year minus the stored value, plus 2, as a
            // string; for example, a difference of 5 gives "7".
            String mChildAge = String.valueOf((cal.get(Calendar.YEAR) - list.get(0).getChildAge() + 2));
            ChildoEnvironment.setChildAge(mChildAge);

            ChildoEnvironment.setMainChildNo(list.get(0).getChildNo());
            // The fragment is created only after address, child age and child number are stored
            // above.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new ActivityFragment()).commit();
            Toast.makeText(getApplicationContext(), ChildoEnvironment.getUserName() + "님 환영합니다.", Toast.LENGTH_LONG).show();
        } else if (dao instanceof LoginKaKaoDao) {
            // Writes back the user number and name so the next onCreate finds a name other than
            // "ADMIN" and logs in again; the email, password and kakaoID entries are left as they
            // were.
            SharedPreferences pref = MainActivity.mMainActivity.getSharedPreferences("Login", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putString("userNo", ChildoEnvironment.getLoginId());
            editor.putString("userName", ChildoEnvironment.getUserName());
            // editor.commit();가 호출되야지만 값이 최종 저장됨
            editor.commit();

            //카카오로그인의 경우 로그인을 로그인DAO로 하지 않기 때문에 유저 DAO 호출
            new UserDao(this).doDao(ChildoEnvironment.getLoginId(), "");
        }
    }

    /**
     * Handles the search result (3000) and a filter result (2000); a result other than RESULT_OK
     * is ignored and the current fragment stays. commitAllowingStateLoss is used because this
     * callback can run before the activity resumes, when a plain commit after the state was saved
     * would throw IllegalStateException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3000:
                    // The keyword reaches BoardFragment under the argument key "key".
                    keyword = data.getStringExtra("keyword");
                    // A new fragment is built for each result, so the board starts with only these
                    // arguments.
                    Fragment f = new BoardFragment();
                    Bundle args = new Bundle();
                    args.putString("key", keyword);
                    f.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, f).commitAllowingStateLoss();
                    break;
                case 2000:
                    // Extras are read under their Korean labels and passed on under English
                    // argument keys; a missing extra is read as null and passed on as null.
                    total = data.getStringExtra("전체");
                    ageMin = data.getStringExtra("최소나이");
                    ageMax = data.getStringExtra("최대나이");
                    tag = data.getStringExtra("카테고리");
                    big = data.getStringExtra("대지역");
                    small1 = data.getStringExtra("소지역1");
                    small2 = data.getStringExtra("소지역2");
                    small3 = data.getStringExtra("소지역3");

                    // The fragment and bundle variables declared in the 3000 case are reused here,
                    // since both cases share the switch scope.
                    f = new BoardFragment();
                    args = new Bundle();
                    args.putString("total", total);
                    args.putString("ageMin", ageMin);
                    args.putString("ageMax", ageMax);
                    args.putString("tag", tag);
                    args.putString("big", big);
                    args.putString("small1", small1);
                    args.putString("small2", small2);
                    args.putString("small3", small3);
                    f.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, f).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Back closes an open drawer first; only when it is closed does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpened) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Inflates menu_main; onPrepareOptionsMenu then decides which of its items are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Items are addressed by position, so menu_main needs at least six items in the order of the
     * inline labels, or getItem throws. The first true tab flag picks a visibility set, then the
     * logged-out check runs last and overrides it, leaving only items 0 and 5 for a logged-out
     * user on any tab.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (Search_active) {
            //검색기능이 키워드창일 때
            menu.getItem(0).setVisible(false); //알림
            menu.getItem(1).setVisible(true); //keyword
            menu.getItem(2).setVisible(false); //필터
            menu.getItem(3).setVisible(false); //좋아요
            menu.getItem(4).setVisible(true); //검색
            menu.getItem(5).setVisible(false); //수정

        }

        else if (Mypage_active) {
            //마이 페이지일때
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
            menu.getItem(3).setVisible(true);
            menu.getItem(4).setVisible(false);
            menu.getItem(5).setVisible(false);
        } else if (Activity_active) {
            //활동 페이지일때
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(true);
            menu.getItem(3).setVisible(false);
            menu.getItem(4).setVisible(false);
            menu.getItem(5).setVisible(false);
        } else if (book_active) {
            //북 페이지일때
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
            menu.getItem(3).setVisible(false);
            menu.getItem(4).setVisible(false);
            menu.getItem(5).setVisible(true);
        }

        if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
            menu.getItem(3).setVisible(false);
            menu.getItem(4).setVisible(false);
            menu.getItem(5).setVisible(true);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    //로그아웃 시 초기화 작업을 해주기 위한 메소드
    public void setLogoutAction() {
        // Returns the screen to the activity-tab state after logout: clears the class category,
        // sets the flags, refreshes the menu and resets every tab icon and text color. It uses
        // mMapper, so it must not run before onCreate has built it.
        Search_active = false;
        ChildoEnvironment.setClassCategory("");
        if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
        }
        Search_active = false;
        Mypage_active = false;
        Activity_active = true;
        book_active = false;

        invalidateOptionsMenu();
        //기본 셋팅
        mMapper.title_imageview.setVisibility(View.VISIBLE);
        mMapper.title_textview.setVisibility(View.GONE);

        // Only the activity tab gets the active icon and the highlight color, as in onCreate.
        mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb);
        mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb_active);
        mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb);
        mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb);
        mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb);


        mMapper.home_textview.setTextColor(Color.parseColor("#9e9e9e"));
        mMapper.activity_textview.setTextColor(Color.parseColor("#ff8b1d"));
        mMapper.book_textview.setTextColor(Color.parseColor("#9e9e9e"));
        mMapper.community_textview.setTextColor(Color.parseColor("#9e9e9e"));
        mMapper.mypage_textview.setTextColor(Color.parseColor("#9e9e9e"));
    }

    //hashKey값을 알아내기 위한 메소드
    private void getHashKey() {
        // Hashes each signing certificate of the hard-coded package name with a SHA digest and
        // logs it Base64-encoded at error level; a missing package or algorithm is only printed.
        try {
            for (Signature signature : getPackageManager().getPackageInfo("com.dorreRix.jeong_hongwoo.childo_main", PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("Constraints", "key_hash=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tabs 2 to 4, and tab 5 for a logged-in user, replace the fragment in main_layout, set the
     * tab flags, refresh the menu, switch the title between logo and text, highlight their own
     * icon and text against the other four, and log an analytics event named after their fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_1:
                // Home tab: clears only the search and my-page flags and calls neither
                // invalidateOptionsMenu nor the analytics log, so the menu is not prepared again
                // here.
                getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new MainFragment()).commit();
                Search_active = false;
                Mypage_active = false;

                // The up indicator is set here for every user, while the other tabs set it only
                // for a logged-in user.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.translate);
                mMapper.title_imageview.setVisibility(View.VISIBLE);
                mMapper.title_textview.setVisibility(View.GONE);
                mMapper.title_textview.setVisibility(View.GONE);
                mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb_active);
                mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb);
                mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb);
                mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb);
                mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb);

                mMapper.home_textview.setTextColor(Color.parseColor("#ff8b1d"));
                mMapper.activity_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.book_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.community_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.mypage_textview.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case R.id.button_2:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new ActivityFragment()).commit();
                Search_active = false;
                Mypage_active = false;
                Activity_active = true;
                book_active = false;

                invalidateOptionsMenu();
                // Switching to the activity tab also clears the class category held in the
                // environment store.
                ChildoEnvironment.setClassCategory("");
                if (!ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                    // A logged-out user keeps whatever up indicator was set before.
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.white);
                }

                mMapper.title_imageview.setVisibility(View.VISIBLE);
                mMapper.title_textview.setVisibility(View.GONE);
                mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb);
                mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb_active);
                mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb);
                mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb);
                mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb);

                mMapper.home_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.activity_textview.setTextColor(Color.parseColor("#ff8b1d"));
                mMapper.book_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.community_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.mypage_textview.setTextColor(Color.parseColor("#9e9e9e"));

                // Same parameters as the open event in onCreate, under an event name for each tab.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_fragment", params);
                break;
            case R.id.button_3:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new MagazineFragment()).commit();
                Search_active = false;
                Mypage_active = false;
                Activity_active = false;
                book_active = true;

                invalidateOptionsMenu();
                if (!ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.white);
                }

                // Book, board and my-page tabs hide the logo and show a text title, while home and
                // activity tabs show the logo.
                mMapper.title_imageview.setVisibility(View.GONE);
                mMapper.title_textview.setVisibility(View.VISIBLE);
                mMapper.title_textview.setText("차일두북");
                mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb);
                mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb);
                mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb_active);
                mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb);
                mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb);

                mMapper.home_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.activity_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.book_textview.setTextColor(Color.parseColor("#ff8b1d"));
                mMapper.community_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.mypage_textview.setTextColor(Color.parseColor("#9e9e9e"));

                params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Magazine_fragment", params);
                break;
            case R.id.button_4:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new BoardFragment()).commit();
                // The board tab sets the search flag, which shows the keyword and search menu
                // items.
                Search_active = true;
                Mypage_active = false;
                Activity_active = false;
                book_active = false;

                invalidateOptionsMenu();
                if (!ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.white);
                }

                mMapper.title_imageview.setVisibility(View.GONE);
                mMapper.title_textview.setVisibility(View.VISIBLE);
                mMapper.title_textview.setText("도란도란");
                mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb);
                mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb);
                mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb);
                mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb_active);
                mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb);

                mMapper.home_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.activity_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.book_textview.setTextColor(Color.parseColor("#9e9e9e"));
                mMapper.community_textview.setTextColor(Color.parseColor("#ff8b1d"));
                mMapper.mypage_textview.setTextColor(Color.parseColor("#9e9e9e"));

                params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Board_fragment", params);
                break;
            case R.id.button_5:

                // A logged-out user goes to LoginBeforeActivity instead, and the tab flags, icons
                // and menu stay as they were.
                if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                    startActivity(new Intent(getApplicationContext(), LoginBeforeActivity.class));
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, new MypageFragment()).commit();
                    Search_active = false;
                    Mypage_active = true;
                    Activity_active = false;
                    book_active = false;

                    invalidateOptionsMenu();
                    if (!ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white);
                    }

                    mMapper.title_imageview.setVisibility(View.GONE);
                    mMapper.title_textview.setVisibility(View.VISIBLE);
                    mMapper.title_textview.setText("마이페이지");
                    mMapper.home_imageview.setImageResource(R.drawable.ic_home_gnb);
                    mMapper.activity_imageview.setImageResource(R.drawable.ic_activity_gnb);
                    mMapper.book_imageview.setImageResource(R.drawable.ic_book_gnb);
                    mMapper.community_imageview.setImageResource(R.drawable.ic_community_gnb);
                    mMapper.mypage_imageview.setImageResource(R.drawable.ic_mypage_gnb_active);

                    mMapper.home_textview.setTextColor(Color.parseColor("#9e9e9e"));
                    mMapper.activity_textview.setTextColor(Color.parseColor("#9e9e9e"));
                    mMapper.book_textview.setTextColor(Color.parseColor("#9e9e9e"));
                    mMapper.community_textview.setTextColor(Color.parseColor("#9e9e9e"));
                    mMapper.mypage_textview.setTextColor(Color.parseColor("#ff8b1d"));

                    // Logged only when the my-page tab actually opens, not when a logged-out user
                    // is sent to log in.
                    params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent("Mypage_fragment", params);
                }
                break;
        }
    }

}
