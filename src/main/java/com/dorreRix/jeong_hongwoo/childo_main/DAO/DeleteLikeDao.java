/*
 * Removes a like from a post or a comment and reports completion to the screen. Type chooses the
 * endpoint. doDao registers a listener that doCommonDao runs at once. The listener builds a
 * cookie-adding Retrofit service, selects setBoardDeleteLike or setCommentDeleteLike, and enqueues
 * that call. Nothing from the reply is read.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.CommentJson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 게시물 또는 댓글의 좋아요를 취소한다. Type("Board"/"Comment")으로 대상을 고른다.
 */
public class DeleteLikeDao extends CommonDao {
    ApiService apiService;
    Retrofit retrofit;

    public DeleteLikeDao(Context mContext) {
        super(mContext);
    }
    public DeleteLikeDao(Fragment mFragment) {
        super(mFragment);
    }

    /**
     * BoardUserNo and No go, in that order, to whichever call Type selects.
     */
    public void doDao(String BoardUserNo, String No, String Type){
        this.setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Empty when no cookie is stored.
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

                retrofit= new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService=retrofit.create(ApiService.class);
                Call<CommentJson> call=null;
                // A switch on a String compares with equals, so only exactly "Board" or exactly
                // "Comment" assigns call.
                switch (Type){
                    case "Board":
                        call=apiService.setBoardDeleteLike(BoardUserNo,No);
                        break;
                    case "Comment":
                        call=apiService.setCommentDeleteLike(BoardUserNo,No);
                        break;
                }
                call.enqueue(new Callback<CommentJson>() {
                    // Any HTTP response, a 4xx or 5xx included, closes the progress dialog and
                    // calls the screen's onSuccess. No error message is parsed.
                    @Override
                    public void onResponse(Call<CommentJson> call, retrofit2.Response<CommentJson> response) {
                        // AddLikeDao와 같이 응답 상태와 상관없이 끝낸다.
                        finishDao(getCurrentDao());
                    }

                    @Override
                    public void onFailure(Call<CommentJson> call, Throwable t) {
                        // Only requests that got no HTTP response, or whose body failed to
                        // convert, end here as a toast.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        // Must follow setOnReceivedEvent, because the listener runs inside doCommonDao.
        doCommonDao();
    }
}
