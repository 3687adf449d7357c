/*
 * Sends a member's edited profile and child details to the server and reports only whether the
 * update succeeded. doDao registers a listener and then calls doCommonDao. When the listener runs,
 * it reads the saved cookie, builds a Retrofit client that adds the cookie as a Cookie header, and
 * enqueues updateUserInfo with the eleven values. A success status ends in finishDao; any other
 * status or a network failure ends in failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.UserJson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 회원정보 수정을 위한 Dao
public class UserUpdateDao extends CommonDao {

    /**
     * Both fields are rebuilt every time the listener runs, so no client is reused between
     * updates.
     */
    ApiService apiService;
    Retrofit retrofit;

    String userNo;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }

    public String getUserNo(){
        return this.userNo;
    }

    public UserUpdateDao(Context context) {
        super(context);
    }

    public UserUpdateDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * Nothing is sent here. The eleven values are captured by the listener and passed to
     * updateUserInfo in this same order when onReceivedEvent runs, so that order must match the
     * ApiService parameters.
     */
    public void doDao(String userNo,
                      String childNo,
                      String userName,
                      String userMail,
                      String userPassword,
                      String userAddressSi,
                      String userAddressGu,
                      String userPhoneNumber,
                      String userProfilePic,
                      String childGender,
                      String childAge
    )
    {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                //저장한 쿠키를 가져옴.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie",Activity.MODE_PRIVATE);
                // The cookie is read once per request and captured by the interceptor, so a cookie
                // saved later is not used by this call.
                String ck = prefs.getString("Child_Cookie", "");

                //쿠기 넣어주는 OkHttp step1. 쿠기 인터셉터 생성.
                Interceptor interceptor = new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        // Every request through this client carries the saved cookie, without it
                        // appearing in the updateUserInfo parameters.
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Cookie", ck)
                                .build();
                        return chain.proceed(newRequest);
                    }
                };

                //쿠키 넣어주는 OKHttp step2 . 서비스 인터셉터에 쿠키 인터셉터 추가.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);

                Call<UserJson> call = apiService.updateUserInfo(
                        userNo,
                        childNo,
                        userName,
                        userMail,
                        userPassword,
                        userAddressSi,
                        userAddressGu,
                        userPhoneNumber,
                        userProfilePic,
                        childGender,
                        childAge
                );


                // enqueue returns at once. The outcome is known only when one of the callbacks
                // below runs.
                call.enqueue(new Callback<UserJson>() {
                    @Override
                    public void onResponse(Call<UserJson> call, Response<UserJson> response) {
                        // Only a successful status finishes; the body is never read. A rejected
                        // update ends in failDao.
                        if (response.isSuccessful()) {
                            finishDao(getCurrentDao());
                        } else {
                            // A rejected update passes the HTTP status text to failDao. The error
                            // body is not parsed here, so unlike the lookup Daos, no permission
                            // dialog is shown.
                            failDao(response.message());
                        }
                    }

                    // Network failures end in failDao, and finishDao is not called.
                    @Override
                    public void onFailure(Call<UserJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }


        });

        doCommonDao();
    }

}
