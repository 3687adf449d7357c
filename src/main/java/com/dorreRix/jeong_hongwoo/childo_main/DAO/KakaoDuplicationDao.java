/*
 * Asks the server whether a Kakao user ID already has an account and, if it does, turns the
 * returned member into a single User in userArrayList. doDao only registers an event listener and
 * calls doCommonDao. The request is built and sent inside onReceivedEvent, so nothing goes out
 * until that listener runs. The request carries the session cookie that LoginKaKaoDao saves under
 * the same preference file and key. Results leave through finishDao on success or failDao with a
 * message. The permission error is the exception: it shows a dialog that closes the current
 * activity instead.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.KakaoUserJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.User;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 카카오 아이디 존재하는지 여부 확인 Dao
public class KakaoDuplicationDao extends CommonDao {
    /**
     * Both are rebuilt on every received event, so they only hold the client and service of the
     * most recent run.
     */
    ApiService apiService;
    Retrofit retrofit;
    String NewUserMail;
    String NewUserName;
    String NewUserPhoneNumber;

    /**
     * Replaced by a new list each time the listener runs. A caller reading it after finishDao sees
     * only that run's result, which is at most one User.
     */
    ArrayList<User> userArrayList;

    public void setNewUserMail(String newUserMail) {
        NewUserMail = newUserMail;
    }

    public void setNewUserName(String newUserName) {
        NewUserName = newUserName;
    }

    public void setNewUserPhoneNumber(String newUserPhoneNumber) {
        NewUserPhoneNumber = newUserPhoneNumber;
    }

    public String getNewUserMail() {
        return NewUserMail;
    }

    public String getNewUserName() {
        return NewUserName;
    }

    public String getNewUserPhoneNumber() {
        return NewUserPhoneNumber;
    }

    public void setUserArrayList(ArrayList<User> userArrayList) {
        this.userArrayList = userArrayList;
    }

    public ArrayList<User> getUserArrayList() {
        return userArrayList;
    }

    public KakaoDuplicationDao(Context context) {
        super(context);
    }

    public KakaoDuplicationDao(Fragment fragment) {
        super(fragment);
    }
    /**
     * kakaoUserId is final because the anonymous listener and callback read it later, after doDao
     * has returned.
     */
    public void doDao(final String kakaoUserId) {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                userArrayList = new ArrayList<User>();

                // 쉐어드 프리퍼런스에 기존 쿠키 있는지?
                SharedPreferences sf = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Read once per run and reused for every request made through this client. It is
                // the getString default when no login has stored a cookie yet.
                final String ck = sf.getString("Child_Cookie", "");

                // 혹시나 기존 쿠키 있을경우, 붙여서 전송
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request original = chain.request();
                                // Every request through this client gets the Cookie header, even
                                // when ck holds only the default value.
                                Request request = original.newBuilder()
                                        .addHeader("Cookie", ck)
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                // enqueue is asynchronous: it returns at once and the callbacks below run later,
                // so userArrayList is filled only by the time finishDao is called.
                apiService.checkKakaoUser(kakaoUserId).enqueue(new Callback<KakaoUserJson>() {
                    @Override
                    public void onResponse(Call<KakaoUserJson> call, retrofit2.Response<KakaoUserJson> response) {

                        // Success needs both a 2xx status and a parsed body. A 2xx with no body
                        // falls into the else branch, where Retrofit's errorBody is null, so the
                        // catch below reports it through failDao.
                        if (response.isSuccessful() && response.body() != null) {

                            // Each member field, including password and child number, is copied
                            // one to one into a new User, so the list ends with exactly one entry.
                            KakaoUserJson.Member member = response.body().members;
                            User user = new User();
                            user.setUserName(member.getUserName());
                            user.setUserNo(member.getUserNo());
                            user.setUserAddressSi(member.getUserAddressSi());
                            user.setUserAddressGu(member.getUserAddressGu());
                            user.setUserProfilePic(member.getUserProfilePic());
                            user.setUserMail(member.getUserMail());
                            user.setUserPassword(member.getUserPassword());
                            user.setUserPhoneNumber(member.getUserPhoneNumber());
                            user.setChildNo(member.getChildNo());
                            userArrayList.add(user);

                            finishDao(getCurrentDao());
                        }

                        else {
                            // 에러 바디의 메시지가 권한 없음이면 앱 종료 안내창 표시
                            try {
                                // Expects a JSON error body whose error entry holds a message.
                                // getString followed by new JSONObject accepts error as either a
                                // nested object or a JSON-encoded string, because getString
                                // returns an object's text form.
                                String errorString = response.errorBody().string();
                                JSONObject mainObject = new JSONObject(errorString);
                                JSONObject errorObject = new JSONObject(mainObject.getString("error"));
                                String message = errorObject.getString("message");

                                // Only this exact permission message leads to the dialog; any
                                // other message is passed to failDao unchanged.
                                if (message.equals("권한이 없습니다.")) {

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    final View dialogView = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(dialogView);

                                    final AlertDialog dialog = builder.create();
                                    // The transparent window background lets the inflated layout
                                    // show without the default dialog frame.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();

                                    Button YesButton = dialogView.findViewById(R.id.loginbefore_button);
                                    YesButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends the task to the background, then finishes
                                            // whichever activity ChildoEnvironment.nowActivity
                                            // holds, which need not be the one behind mContext.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();

                                        }
                                    });
                                    // Even though it is set after show, this blocks back-button
                                    // and outside-touch dismissal, so the button is the only way
                                    // out. Neither finishDao nor failDao is called on this path.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(message);
                                }
                            } catch (Exception e)
                            {
                                // Covers a missing error body, text that is not JSON and absent
                                // keys alike. The exception message passed on may be null.
                                failDao(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KakaoUserJson> call, Throwable t) {
                        // Transport or conversion failures end here with the throwable's message.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }

}
