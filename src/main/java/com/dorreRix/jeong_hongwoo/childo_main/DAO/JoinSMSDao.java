/*
 * Sends an SMS request with ApiService.sendSms from inside the EventListener that doDao registers,
 * then reports back through finishDao or failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 인증번호(code)를 문자로 보낸다. 번호 확인은 화면에서 한다.
 */
public class JoinSMSDao extends CommonDao {

    Retrofit retrofit;
    ApiService apiService;

    public JoinSMSDao(Context context) {
        super(context);
    }

    public JoinSMSDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * code and userPhoneNumber are passed to sendSms in that order, so swapping the arguments
     * would send the wrong values.
     */
    public void doDao(final String code, final String userPhoneNumber) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // Uses Retrofit's default client, so unlike DeleteWishDao no saved cookie is
                // attached.
                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);
                Call<MemberJson> call = apiService.sendSms(code, userPhoneNumber);
                call.enqueue(new Callback<MemberJson>() {
                    @Override
                    public void onResponse(Call<MemberJson> call, retrofit2.Response<MemberJson> response) {

                        // Every HTTP response, including error codes, counts as success and its
                        // body is never read. Only transport or conversion failures reach failDao.
                        finishDao(getCurrentDao());

                    }

                    @Override
                    public void onFailure(Call<MemberJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });


            }
        });

        doCommonDao();
    }
}
