/*
 * Sends an edit of one post for a user. doDao registers a listener and calls doCommonDao. When the
 * listener runs it resets boardList, reads the stored cookie, builds a client that adds the cookie
 * as a Cookie header, and enqueues updatePostList with all six arguments. The outcome reaches
 * callers only through finishDao or failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostReturnJson;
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
 * Sends an edit of a post's text and three image values, then calls finishDao on success. Nothing
 * from the response is put into boardList.
 */
public class BoardUpdateDao extends CommonDao {

    ArrayList<Board> boardList;
    /**
     * Not read by doDao, which sends its own userNo parameter instead.
     */
    String userNo;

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

    public BoardUpdateDao(Context mContext) {
        super(mContext);
    }

    public BoardUpdateDao(Fragment fragment){
        super(fragment);
    }

    /**
     * The text and the three image values follow the user and post numbers, in the order
     * updatePostList receives them. None of them is checked here.
     */
    public void doDao(String userNo, String postNo, String board_contents, String image_uri_1,String image_uri_2, String image_uri_3){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                boardList = new ArrayList<Board>();

                final SharedPreferences current_ck = mContext.getSharedPreferences("Cookie", mContext.MODE_PRIVATE);
                // Read once per run and captured by the interceptor, so a cookie saved later does
                // not reach this request.
                final String ck  = current_ck.getString("Child_Cookie", "");

                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        Request request_for_result = chain.request();

                        // newBuilder copies the outgoing request, and the header is added to that
                        // copy.
                        Request.Builder builder = request_for_result.newBuilder().addHeader("Cookie", ck);



                        return chain.proceed(builder.build());

                    }
                }).build();

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(
                        GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                Call<PostReturnJson> call = apiService.updatePostList(userNo, postNo, board_contents, image_uri_1, image_uri_2, image_uri_3);

                // enqueue returns at once, so doDao finishes before either callback runs.
                call.enqueue(new Callback<PostReturnJson>() {
                    @Override
                    public void onResponse(Call<PostReturnJson> call, retrofit2.Response<PostReturnJson> response) {
                        // Only a successful status completes the DAO; the PostReturnJson body is not
                        // read. An error status or a network failure ends in failDao.
                        if (response.isSuccessful()) {
                            finishDao(getCurrentDao());
                        } else {
                            // response.message() is the HTTP reason phrase of the error status,
                            // not text from the error body.
                            failDao(response.message());
                        }
                    }
                    @Override
                    public void onFailure(Call<PostReturnJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        // Called after the listener above has been registered.
        doCommonDao();
    }

}
