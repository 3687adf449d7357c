/*
 * Deletes one post on the server for a given user. doDao registers a listener through
 * setOnReceivedEvent and then calls doCommonDao. Only when that listener runs does it read the
 * stored cookie, build a client that adds the cookie to requests, create the Retrofit service and
 * enqueue deletePostList. Callers learn the outcome only through the inherited finishDao or
 * failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends a post deletion for one user and signals a successful one through finishDao. No result data
 * is parsed, so boardList stays as created.
 */
public class BoardDeleteDao extends CommonDao {

    ArrayList<Board> boardList;
    /**
     * Set only through the setters. doDao sends its own parameters, not these fields, because the
     * parameters shadow them inside the listener.
     */
    String userNo, postNo;

    /**
     * Rebuilt on every listener run, so each request uses a client that carries the cookie read at
     * that moment.
     */
    ApiService apiService;
    Retrofit retrofit;

    public void setUserNo(String userNo){
        this.userNo = userNo;
    }

    public String getUserNo(){
        return userNo;
    }

    public void setBoardList(ArrayList<Board> boardList){
        this.boardList = boardList;
    }

    public ArrayList<Board> getBoardList(){
        return boardList;
    }

    public void setPostNo(String postNo){
        this.postNo = postNo;
    }

    public String getPostNo(){
        return postNo;
    }

    public BoardDeleteDao(Context mContext) {
        super(mContext);
    }

    public BoardDeleteDao(Fragment fragment){
        super(fragment);
    }

    public void doDao(String userNo, String postNo){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                boardList = new ArrayList<Board>();

                // The cookie is read once, before the client is built, and the interceptor
                // captures it. A cookie saved after this point is not used by this request.
                final SharedPreferences current_ck = mContext.getSharedPreferences("Cookie", mContext.MODE_PRIVATE);
                final String ck  = current_ck.getString("Child_Cookie", "");

                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        Request request_for_result = chain.request();

                        // newBuilder copies the outgoing request, so the header is added to the
                        // copy that proceeds down the chain.
                        Request.Builder builder = request_for_result.newBuilder().addHeader("Cookie", ck);



                        return chain.proceed(builder.build());

                    }
                }).build();

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(
                        GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                Call<PostJson> call = apiService.deletePostList(userNo, postNo);

                // enqueue sends the request asynchronously, so doDao returns before either
                // callback runs.
                call.enqueue(new Callback<PostJson>() {
                    @Override
                    public void onResponse(Call<PostJson> call, retrofit2.Response<PostJson> response) {
                        // Only a successful status counts as deleted; the body is never read. An error
                        // status or a network failure ends in failDao.
                        if (response.isSuccessful()) {
                            finishDao(getCurrentDao());
                        } else {
                            // response.message() is the HTTP reason phrase of the error status,
                            // not text from the response body.
                            failDao(response.message());
                        }
                    }
                    @Override
                    public void onFailure(Call<PostJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        // Called after the listener above has been registered.
        doCommonDao();
    }

}
