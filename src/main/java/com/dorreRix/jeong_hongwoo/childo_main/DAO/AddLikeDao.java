/*
 * Sends a like for either a board post or a comment, chosen by a type string, through a Retrofit
 * client that carries the saved session cookie. doDao registers the work as a CommonDao event
 * listener and then calls doCommonDao. Any HTTP reply, including one with an error status, is
 * reported as finished, and only a transport or conversion failure reaches failDao.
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
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddLikeDao extends CommonDao {
    ApiService apiService;
    ArrayList<Board> boardList;
    Retrofit retrofit;
    String userNo;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    public String getUserNo(){
        return userNo;
    }
    public void setBoardList(ArrayList<Board> boardList){
        this.boardList=boardList;
    }
    public ArrayList<Board> getBoardList(){
        return boardList;
    }

    public AddLikeDao(Context mContext) {
        super(mContext);
    }
    public AddLikeDao(Fragment mFragment) {
        super(mFragment);
    }
    /**
     * Type must be exactly "Board" or "Comment"; any other value leaves call null, and the enqueue
     * below then throws NullPointerException.
     */
    public void doDao(String BoardUserNo, String No, String Type){
        this.setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList=new ArrayList<>();
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Read once per run and added to every request by the interceptor below.
                String ck = (prefs.getString("Child_Cookie", ""));

                OkHttpClient okHttpClient= new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder().addHeader("Cookie", ck).build();
                                return chain.proceed(request);

                            }
                        })
                        .build();

                // A new Retrofit instance is built on each run, and Gson converts the reply into
                // CommentJson.
                retrofit= new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService=retrofit.create(ApiService.class);
                Call<CommentJson> call=null;
                // A string switch compares with equals, so case and spelling must match exactly,
                // and a null Type throws before any case is tried.
                switch (Type){
                    case "Board":
                        call=apiService.setBoardAddLike(BoardUserNo,No);
                        break;
                    case "Comment":
                        call=apiService.setCommentAddLike(BoardUserNo,No);
                        break;
                }
                // Sent asynchronously, and on Android Retrofit runs the callbacks on the main
                // thread.
                call.enqueue(new Callback<CommentJson>() {
                    @Override
                    public void onResponse(Call<CommentJson> call, retrofit2.Response<CommentJson> response) {
                        // Reached for any HTTP status, so an error reply also finishes the DAO,
                        // and the CommentJson body is never read.
                        finishDao(getCurrentDao());
                    }

                    @Override
                    public void onFailure(Call<CommentJson> call, Throwable t) {
                        // Only transport errors and replies that could not be converted arrive
                        // here.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }
}
