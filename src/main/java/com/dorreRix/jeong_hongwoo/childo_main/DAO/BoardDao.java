package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BoardDao extends CommonDao {

    /**
     * Replaced by a new list on every request; read it through getBoardList after finishDao.
     */
    ArrayList<Board> boardList;

    Retrofit retrofit;
    ApiService apiService;
    String userNo;
    public void setUserNo(String userNo) { this.userNo=userNo; }
    public String getUserNo() { return this.userNo; }
    public void setBoardList(ArrayList<Board> boardList) { this.boardList=boardList; }
    public ArrayList<Board> getBoardList() { return this.boardList; }

    public BoardDao(Context context) {
        super(context);
    }
    public BoardDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * All ten strings are forwarded to getPostList unchanged and in this same order, with no
     * checks, so null or empty values reach ApiService as given. The userNo argument is not stored
     * in the userNo field.
     */
    public void doDao(final String userNo, final String keyword,final String childMinAge,final String childMaxAge, final String tag, final String addressBig, final String addressSmall1, final String addressSmall2, final String addressSmall3, final String isMyPost){

        // The request is only built inside this listener, so it must be registered before
        // doCommonDao runs at the end.
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                boardList = new ArrayList<Board>() ;


                //쿠키값 읽기
                SharedPreferences pref = mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // Read from the "Cookie" preferences under "Child_Cookie" at send time. If nothing
                // is stored, the default is used and the header is still sent. It is final so the
                // interceptor can capture it.
                final String ck = pref.getString("Child_Cookie", "");

                // Adds the Cookie header to every request through this client; addHeader appends
                // rather than replacing any existing Cookie header.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Cookie",ck)
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

                // client(client) is what carries the cookie; a Retrofit built without it would
                // send requests with no cookie.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);


                // Retrofit delivers these callbacks on the main thread on Android, which is why
                // the dialog below can be shown directly from the callback.
                apiService.getPostList(userNo, keyword, childMinAge, childMaxAge, tag, addressBig, addressSmall1, addressSmall2, addressSmall3, isMyPost).enqueue(new Callback<PostJson>() {
                    @Override
                    public void onResponse(Call<PostJson> call, retrofit2.Response<PostJson> response) {

                        // A success status with a null body lands in the else branch, where
                        // errorBody() is null for a successful response; the resulting exception
                        // is caught and sent to failDao.
                        if (response.isSuccessful() && response.body() != null) {
                            List<PostJson.Posts> posts = response.body().postList;


                            // Every post is kept in server order. IsDelete is copied, not
                            // filtered, so callers must check it themselves.
                            for (int i = 0; i<posts.size(); i++) {
                                Board board = new Board();
                                board.setBoardContents(posts.get(i).getPostContents());
                                // Like and comment counts are turned into strings with toString,
                                // so both must be non-null. The like count is copied again
                                // separately through getLikeCnt further down.
                                board.setBoardLike(posts.get(i).getLikeCount().toString());
                                board.setBoardReply(posts.get(i).getCommentCount().toString());
                                board.setBoardNo(posts.get(i).getPostNo());
                                board.setBoardDate(posts.get(i).getPostDate());
                                board.setBoardUserNo(posts.get(i).getUserNo());
                                // Field pairings differ from the getter names: userName goes to
                                // BoardUserId, addressBig to BoardUserAddressSi, addressSmall to
                                // BoardUserAddressGu, and userProfilePic to BoardImageUrl. Read
                                // Board by these pairings.
                                board.setBoardUserId(posts.get(i).getUserName());
                                board.setBoardUserAddressSi(posts.get(i).getAddressBig());
                                board.setBoardUserAddressGu(posts.get(i).getAddressSmall());
                                board.setChildAge(posts.get(i).getChildAge());
                                board.setChildGender(posts.get(i).getChildGender());
                                board.setBoardImageUrl(posts.get(i).getUserProfilePic());
                                // Tag names and tag numbers are copied as separate values with no
                                // parsing or pairing here.
                                board.setBoardTag(posts.get(i).getTagNames());
                                board.setBoardTagNo(posts.get(i).getTagNos());
                                board.setPostPic1(posts.get(i).getPostPic1());
                                board.setPostPic2(posts.get(i).getPostPic2());
                                board.setPostPic3(posts.get(i).getPostPic3());
                                board.setLikeYn(posts.get(i).getLikeYn());
                                board.setLikeCnt(posts.get(i).getLikeCnt());
                                board.setIsDelete(posts.get(i).getIsDelete());

                                boardList.add(board);

                            }

                            // Called with an empty list when the server returns no posts, as long
                            // as postList is present.
                            finishDao(getCurrentDao());
                        } else {
                            try{
                                // The error body must be JSON whose "error" member itself parses
                                // as an object holding "message"; otherwise the thrown exception
                                // is reported through failDao from the catch.
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // Only this exact message avoids failDao; the dao neither finishes
                                // nor fails in this branch.
                                if (erMsg.equals("권한이 없습니다.")){
                                    //버튼클릭 알림창뜨고 창 닫기버튼 누르면 App 종료

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater1 = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view1 = inflater1.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(view1);
                                    final AlertDialog alert = builder.create();
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alert.show();
                                    Button loginbtn = (Button) view1.findViewById(R.id.loginbefore_button);
                                    loginbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the task to the background, then finishes
                                            // whatever activity ChildoEnvironment.nowActivity
                                            // holds at click time.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // The dialog cannot be dismissed by back-press or an outside
                                    // touch, so the button is the only way out.
                                    alert.setCancelable(false);
                                } else {
                                    failDao(erMsg);
                                }
                            }catch(Exception e){
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<PostJson> call, Throwable t) {
                        // Connection and conversion failures end here, and the throwable's
                        // message, which may be null, is passed to failDao.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        doCommonDao();
    }
}
