/*
 * Declares a single form-encoded login call and carries its own Retrofit instance, built once as
 * an interface constant.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//실서버 연결용(ChildoEnvironment.isNetworkReal()이 true일 때만 쓰인다)
public interface GitHubService {

    /**
     * Interface fields are implicitly static and final, so this instance is created once. It uses
     * the default client, with no Cookie header interceptor.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiService.API_URL)
            .addConverterFactory(GsonConverterFactory.create()).build();

    @FormUrlEncoded
    @POST("apis/member/login")
    Call<Object> LoginContributors(@Field("userMail") String userMail, @Field("userPassword") String userPassword, @Field("autoYn") String autoYn);
}
