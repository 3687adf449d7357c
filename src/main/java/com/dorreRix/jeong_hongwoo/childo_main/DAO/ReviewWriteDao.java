/*
 * Submits a new rating for a class through addRating, sending the user number, contents, score and
 * three image URLs. The saved session cookie is attached by an OkHttp interceptor. doDao registers
 * a listener with setOnReceivedEvent and then calls doCommonDao, and the client and call are built
 * only when onReceivedEvent runs. The ReviewJson body is checked for presence but never read. A
 * network failure calls failDao with the exception message.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ReviewJson;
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

public class ReviewWriteDao extends CommonDao {

    ArrayList<Board> boardList;
    public void setBoardList(ArrayList<Board> boardList) {this.boardList = boardList; }
    public ArrayList<Board> getBoardList() { return boardList; }

    String userNo;
    public void setUserNo(String userNo) { this.userNo = userNo; }
    public String getUserNo() { return userNo; }

    String postNo;
    public void setPostNo(String postNo) { this.postNo = postNo; }
    public String getPostNo() { return postNo; }

    Retrofit retrofit;
    ApiService apiService;

    public ReviewWriteDao(Context context) {
        super(context);
    }

    public ReviewWriteDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The arguments are final, which lets the anonymous listener and callback capture them. They
     * go to addRating in the order classNo, userNo, ratingContents, ratingScore, imageUrl1,
     * imageUrl2, imageUrl3, and the score is passed as a String.
     */
    public void doDao(final String classNo , final String userNo, final String ratingContents, final String ratingScore, final String imageUrl1, final String imageUrl2, final String imageUrl3) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                boardList = new ArrayList<Board>();

                // The cookie is read once per event and captured in ck, so every request through
                // this client carries the value stored at that moment.
                SharedPreferences pre = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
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

                Call<ReviewJson> call = apiService.addRating(classNo , userNo , ratingContents, ratingScore, imageUrl1, imageUrl2, imageUrl3);
                call.enqueue(new Callback<ReviewJson>() {
                    @Override
                    public void onResponse(Call<ReviewJson> call, retrofit2.Response<ReviewJson> response) {
                        if(response.isSuccessful() && response.body() != null) {

                            // Completes only for a successful status with a non-null body. Other
                            // statuses end in failDao.
                            finishDao(getCurrentDao());
                        } else {
                            // response.message() is the HTTP status reason phrase, for example Not
                            // Found for a 404. The error body is not read.
                            failDao(response.message());
                        }
                    }
                    @Override
                    public void onFailure(Call<ReviewJson> call, Throwable t) {
                        // Neither this path nor the error-status path calls finishDao.
                        failDao(t.getMessage());
                    }
                });

            }
        });

        doCommonDao();
    }

}
