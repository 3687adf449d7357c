/*
 * Asks the server to delete one comment for a user and reports completion through the CommonDao
 * callbacks. doDao registers a listener and then calls doCommonDao. The listener reads the stored
 * cookie, builds an OkHttp client that adds it to every request, creates the ApiService and
 * enqueues deleteComment. Any HTTP response leads to finishDao, and a transport failure leads to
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
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommentDeleteDao extends CommonDao {

    /* 클래스 내에서 사용할 전역 변수 선언 */
    ArrayList<Board> boardList;
    Retrofit retrofit;
    ApiService apiService;
    /**
     * Inside doDao this field is shadowed by the userNo parameter, and the parameter is what
     * deleteComment receives.
     */
    String userNo;
    /**
     * Only stored and returned through its accessors; the delete request does not send it.
     */
    String postNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public void setBoardList(ArrayList<Board> boardList) {
        this.boardList = boardList;
    }

    /**
     * Returns the list created empty when the listener runs; the delete response never adds to it.
     */
    public ArrayList<Board> getBoardList() {
        return this.boardList;
    }

    public void setPostNo(String postNo) { this.postNo = postNo; }

    public String getPostNo() { return this.postNo; }

    // 액티비티의 context를 받는다.
    public CommentDeleteDao(Context context){
        super(context);
    }

    // 프래그먼트의 context를 받는다.
    public CommentDeleteDao(Fragment context){
        super(context);
    }

    /**
     * userNo and commentNo go to deleteComment unchanged, and the request starts only when the
     * listener registered here runs after doCommonDao.
     */
    public void doDao(final String userNo, final String commentNo) {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // 게시글 목록을 ArrayList로 선언
                boardList = new ArrayList<Board>();

                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // ck is not declared final, but it is never reassigned, so the anonymous
                // interceptor can still capture it.
                String ck = prefs.getString("Child_Cookie", "");
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Request.Builder builder = request.newBuilder().addHeader("Cookie", ck);
                                Request newRequest = builder.build();
                                return chain.proceed(newRequest);
                            }
                        }).build();

                // retrofit에서 gson을 사용해 json 파일을 받겠다는 뜻
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService = retrofit.create(ApiService.class);

                // This builds the delete call; it is sent only by enqueue on the next step.
                Call<PostJson> postjson = apiService.deleteComment(userNo, commentNo);

                postjson.enqueue(new Callback<PostJson>() {
                    @Override
                    public void onResponse(Call<PostJson> call, retrofit2.Response<PostJson> response) {
                        // Neither the status code nor the body is checked, so a rejected delete
                        // also reaches finishDao.
                        finishDao(getCurrentDao());
                    }

                    // A transport failure ends in failDao without finishDao, so the next
                    // step is not triggered.
                    @Override
                    public void onFailure(Call<PostJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        /* DAO의 doCommonDao() 실행 */
        doCommonDao();
    }
}
