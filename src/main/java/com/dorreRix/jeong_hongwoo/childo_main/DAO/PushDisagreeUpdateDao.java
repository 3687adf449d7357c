/*
 * Calls the disagreeSocialNotice endpoint with a user number and reports the outcome through
 * CommonDao. doDao registers a listener with setOnReceivedEvent and then calls doCommonDao. The
 * Retrofit client and call are created only inside the listener, so nothing is sent before
 * onReceivedEvent runs. Only the user number is sent, with no token and no Cookie header. The
 * AppinfoJson body is never read, and both callbacks end in finishDao, with onFailure calling
 * failDao first.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.AppinfoJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushDisagreeUpdateDao extends CommonDao {


    String userNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Both are rebuilt on every onReceivedEvent, so they hold the client of the latest request.
     */
    Retrofit retrofit;
    ApiService apiService;

    public PushDisagreeUpdateDao(Context context) {
        super(context);
    }

    public PushDisagreeUpdateDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(final String userNo) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);
                Call<AppinfoJson> call = apiService.disagreeSocialNotice(userNo);
                call.enqueue(new Callback<AppinfoJson>() {
                    @Override
                    public void onResponse(Call<AppinfoJson> call, retrofit2.Response<AppinfoJson> response) {

                        // Retrofit routes every HTTP status here, including errors. A network
                        // failure also completes the DAO, after failDao's message.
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
