/*
 * Calls setTagInsert with a user number, a post number and a tag number, attaches the saved
 * session cookie through an OkHttp interceptor, and reports the outcome through CommonDao. doDao
 * registers a listener with setOnReceivedEvent and then calls doCommonDao, and nothing is built or
 * sent until onReceivedEvent runs. Only the HTTP status decides the result. Any status other than
 * success calls failDao with the reason phrase, and a network failure calls failDao without
 * finishDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.CommentJson;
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

public class TagInsertDao extends CommonDao {

    ArrayList<Board> boardList;
    public void setBoardList(ArrayList<Board> boardList) {this.boardList = boardList; }
    public ArrayList<Board> getBoardList() { return boardList; }

    String userNo;
    public void setUserNo(String userNo) { this.userNo = userNo; }
    public String getUserNo() { return userNo; }

    Retrofit retrofit;
    ApiService apiService;

    public TagInsertDao(Context context) {
        super(context);
    }

    public TagInsertDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The three arguments are final, which lets the listener and callback capture them. They are
     * passed to setTagInsert as userNo, postNo, tagNo.
     */
    public void doDao(final String userNo,final String postNo, final String tagNo) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                boardList = new ArrayList<Board>();

                SharedPreferences pre = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // The cookie is read per event and captured in ck, and every request through this
                // client gets that Cookie header.
                final String ck =pre.getString("Child_Cookie","");

                // attach the saved session cookie to every request
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder().addHeader("Cookie",ck).build();

                        return chain.proceed(newRequest);
                    }
                }).build();

                // A new Retrofit instance and client are built on each event and stored in the
                // fields, replacing the previous ones.
                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);

                Call<CommentJson> call = apiService.setTagInsert(userNo,postNo,tagNo);
                call.enqueue(new Callback<CommentJson>() {
                    @Override
                    public void onResponse(Call<CommentJson> call, retrofit2.Response<CommentJson> response) {
                        // Completes only for a successful status. The response body is never read.
                        if (response.isSuccessful()) {
                            finishDao(getCurrentDao());
                        } else {
                            // For example, a 500 status passes its reason phrase, such as Internal
                            // Server Error. The error body is not read.
                            failDao(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });
        doCommonDao();
    }
}
