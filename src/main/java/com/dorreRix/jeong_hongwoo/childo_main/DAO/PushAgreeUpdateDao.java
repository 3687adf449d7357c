/*
 * Calls the agreeSocialNotice endpoint with a user number and an Android token, and reports the
 * outcome through CommonDao. doDao first registers a listener with setOnReceivedEvent and only
 * then calls doCommonDao. The Retrofit client and call are built inside that listener, so no
 * request exists until onReceivedEvent runs. The response body is parsed as AppinfoJson but never
 * read. Both callbacks end in finishDao, and onFailure calls failDao first.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.AppinfoJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushAgreeUpdateDao extends CommonDao {


    String userNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Both are replaced with new instances each time onReceivedEvent runs. The default OkHttp
     * client is used, with no Cookie interceptor.
     */
    Retrofit retrofit;
    ApiService apiService;

    public PushAgreeUpdateDao(Context context) {
        super(context);
    }

    public PushAgreeUpdateDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(final String userNo, String android_token) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);
                Call<AppinfoJson> call = apiService.agreeSocialNotice(userNo,android_token);
                call.enqueue(new Callback<AppinfoJson>() {
                    @Override
                    public void onResponse(Call<AppinfoJson> call, retrofit2.Response<AppinfoJson> response) {

                        // Retrofit calls onResponse for every HTTP status, so error statuses
                        // complete the DAO as well, and so does a network failure after
                        // failDao's message.
                        finishDao(getCurrentDao());

                    }

                    @Override
                    public void onFailure(Call<AppinfoJson> call, Throwable t) {
                        failDao(t.getMessage());
                        finishDao(getCurrentDao());
                    }
                });


            }
        });

        doCommonDao();
    }
}
