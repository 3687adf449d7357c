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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostCommentCountJson;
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

public class BoardCommentCountDao extends CommonDao {

    /**
     * Holds Boards with only the post and comment counts set; it is replaced by a new list at the
     * start of each request.
     */
    ArrayList<Board> boardCountList;

    Retrofit retrofit;
    ApiService apiService;
    String userNo;
    public void setUserNo(String userNo) { this.userNo=userNo; }
    public String getUserNo() { return this.userNo; }

    public void setBoardCountList(ArrayList<Board> boardCountList) { this.boardCountList=boardCountList; }
    public ArrayList<Board> getBoardCountList() { return this.boardCountList; }

    public BoardCommentCountDao(Context context) {
        super(context);
    }
    public BoardCommentCountDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The userNo argument is passed straight to getPostCommentCount and never written to the
     * userNo field.
     */
    public void doDao(final String userNo){

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // A fresh list per request keeps entries from earlier responses out of this one.
                boardCountList = new ArrayList<Board>();


                //쿠키값 읽기
                SharedPreferences pref = mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // Read from the "Cookie" preferences file under "Child_Cookie" each time a request
                // starts, so a cookie saved later is picked up next time. When nothing is stored,
                // the default is used and the header is still added. It is final so the
                // interceptor below can capture it.
                final String ck = pref.getString("Child_Cookie", "");

                // Every request made through this client gets the Cookie header; addHeader
                // appends, so an existing Cookie header would be kept alongside it.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Cookie",ck)
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

                // Passing the custom client is what makes the cookie reach the server; without
                // client(client) Retrofit would use a plain client and send no cookie.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);


                apiService.getPostCommentCount(userNo).enqueue(new Callback<PostCommentCountJson>() {
                    @Override
                    public void onResponse(Call<PostCommentCountJson> call, retrofit2.Response<PostCommentCountJson> response) {

                        if (response.isSuccessful() && response.body() !=null) {
                            // Each element of result maps to exactly one Board, and all Board
                            // fields other than the two counts keep their defaults.
                            List<PostCommentCountJson.Result> posts = response.body().result;


                            // For example, a result holding two entries yields a list of two
                            // Boards in server order. An empty result yields an empty list, and
                            // finishDao is still called.
                            for (int i=0 ; i<posts.size(); i++){

                                Board board = new Board();
                                board.setPostCount(posts.get(i).getPostCount());
                                board.setCommentCount(posts.get(i).getCommentCount());

                                boardCountList.add(board);

                            }

                            // The list is complete before finishDao, so code that reacts to
                            // completion reads every entry.
                            finishDao(getCurrentDao());
                        }else {
                            try{
                                // Expects a JSON body whose "error" member itself parses as an
                                // object with "message"; a null body, invalid JSON or a missing
                                // key throws and is reported from the catch. The body stream is
                                // consumed by string(), so it is read once.
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // Only this exact message is handled without failDao; here the dao
                                // neither finishes nor fails.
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
                                            // Acts on the activity held in
                                            // ChildoEnvironment.nowActivity when the button is
                                            // pressed, not necessarily the one that made this
                                            // request.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Back-press and outside touches are ignored, so the button is
                                    // the only exit.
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
                    public void onFailure(Call<PostCommentCountJson> call, Throwable t) {
                        // Network and conversion failures arrive here; the message passed to
                        // failDao may be null.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        doCommonDao();
    }
}
