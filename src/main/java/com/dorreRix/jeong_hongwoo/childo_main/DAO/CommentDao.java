/*
 * Posts a new comment or reply to the server, choosing the post or the magazine endpoint from the
 * first letter of the post number. doDao registers a listener with CommonDao and calls
 * doCommonDao. The listener reads the stored cookie, builds an OkHttp client that attaches it,
 * creates the ApiService and enqueues the insert call with the login id from ChildoEnvironment.
 * Any HTTP response, success or error, leads to finishDao; only a transport failure goes to
 * failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.CommentJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;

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

public class CommentDao extends CommonDao {

    /* 클래스 내에서 사용할 전역 변수 선언 */
    ArrayList<BoardReply> boardList;
    Retrofit retrofit;
    ApiService apiService;
    /**
     * Held for callers only; the insert sends ChildoEnvironment.getLoginId() rather than this
     * field.
     */
    String userNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public void setBoardList(ArrayList<BoardReply> boardList) {
        this.boardList = boardList;
    }

    /**
     * Returns the list created empty when the listener runs; nothing in this class adds replies to
     * it.
     */
    public ArrayList<BoardReply> getBoardList() {
        return this.boardList;
    }

    // 액티비티의 context를 받는다.
    public CommentDao(Context context){
        super(context);
    }

    // 프래그먼트의 context를 받는다.
    public CommentDao(Fragment context){
        super(context);
    }

    /**
     * board_contents, BoardNo and boardreply_No are sent unchanged with the login id; for example
     * BoardNo "P12" uses setCommentInsert, while "M7" uses setMagazineCommentInsert.
     */
    public void doDao(final String board_contents, final String BoardNo, final String boardreply_No) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // 댓글 목록을 ArrayList로 선언
                boardList = new ArrayList<BoardReply>();

                // The cookie is read when the listener fires, so the value stored at that moment
                // goes into the Cookie header the interceptor adds.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                final String ck = prefs.getString("Child_Cookie", "");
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

                // 게시글 번호 앞 글자(P: 게시판, M: 매거진)에 따라 댓글 등록 API를 고른다.
                Call<CommentJson> commentJson=null;

                // Only the first character is compared, and the comparison is case-sensitive.
                if (BoardNo.substring(0, 1).equals("P")) {
                    commentJson = apiService.setCommentInsert(ChildoEnvironment.getLoginId(), board_contents, BoardNo, boardreply_No);
                } else if (BoardNo.substring(0, 1).equals("M")) {
                    commentJson = apiService.setMagazineCommentInsert(ChildoEnvironment.getLoginId(), board_contents, BoardNo, boardreply_No);
                }

                commentJson.enqueue(new Callback<CommentJson>() {
                    @Override
                    public void onResponse(Call<CommentJson> call, retrofit2.Response<CommentJson> response) {
                        // The status code and body are not read, so a server-side error response
                        // still ends in finishDao.
                        finishDao(getCurrentDao());
                    }

                    // A transport failure ends in failDao without finishDao.
                    @Override
                    public void onFailure(Call<CommentJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        /* DAO의 doCommonDao() 실행 */
        doCommonDao();
    }
}
