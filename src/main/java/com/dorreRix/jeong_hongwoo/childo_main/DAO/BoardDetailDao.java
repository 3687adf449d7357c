/*
 * Fetches one post and its tags for display. doDao registers a listener and calls doCommonDao.
 * When the listener runs it resets both result lists, builds a client that adds the stored cookie,
 * and enqueues getPostDetail. A successful reply fills tagArrayList with one Tag per server tag
 * and boardList with a single Board before finishDao. An error reply is parsed as JSON and either
 * shows a blocking permission dialog or goes to failDao. Callers read the results through
 * getBoardList and getTagArrayList once the request has completed.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostDetailJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;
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

public class BoardDetailDao extends CommonDao {

    /**
     * Holds at most one Board, the requested post, after a successful request.
     */
    ArrayList<Board> boardList;
    ArrayList<Tag> tagArrayList;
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

    public void setTagArrayList(ArrayList<Tag> tagArrayList){ this.tagArrayList = tagArrayList; }

    public ArrayList<Tag> getTagArrayList(){ return tagArrayList; }

    public BoardDetailDao(Context mContext) {
        super(mContext);
    }

    public BoardDetailDao(Fragment fragment){
        super(fragment);
    }

    /**
     * Takes the post number first and the user number second. The delete and update DAOs take them
     * in the reverse order.
     */
    public void doDao(String postNo, String userNo){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // Both lists are replaced rather than cleared. A list reference taken from a
                // getter before this point keeps its old contents.
                boardList = new ArrayList<Board>();
                tagArrayList = new ArrayList<Tag>();

                final SharedPreferences current_ck = mContext.getSharedPreferences("Cookie", mContext.MODE_PRIVATE);
                // Read once per run and captured by the interceptor, so a cookie saved later does
                // not reach this request.
                final String ck  = current_ck.getString("Child_Cookie", "");

                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        Request request_for_result = chain.request();

                        Request.Builder builder = request_for_result.newBuilder().addHeader("Cookie", ck);

                        return chain.proceed(builder.build());

                    }
                }).build();

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(
                        GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                Call<PostDetailJson> call = apiService.getPostDetail(postNo, userNo);

                // Retrofit on Android delivers these callbacks on the main thread, which is why
                // the dialog below can be built and shown directly.
                call.enqueue(new Callback<PostDetailJson>() {
                    @Override
                    public void onResponse(Call<PostDetailJson> call, retrofit2.Response<PostDetailJson> response) {
                        // finishDao is reached only on this path. An error status, a missing
                        // body or a network failure ends in failDao.
                        if(response.isSuccessful() && response.body() != null){

                            PostDetailJson postDetailJson = response.body();
                            // Tags are copied in server order. An empty tags list leaves
                            // tagArrayList empty, but the post is still added.
                            List<PostDetailJson.Tag> tagList = postDetailJson.tags;
                            for(int iter = 0; iter < tagList.size(); iter++){
                                Tag item = new Tag();
                                item.setTagName(tagList.get(iter).getTagName());
                                item.setTagNo(tagList.get(iter).getTagNo());
                                tagArrayList.add(item);
                            }

                            // Server field names differ from Board's. addressBig becomes the Si
                            // address, addressSmall becomes the Gu address, and the poster's
                            // profile picture becomes the board image URL. likeCount and likeCnt
                            // go into two separate Board fields.
                            Board board = new Board();
                            board.setBoardNo(postDetailJson.post.getPostNo());
                            board.setBoardContents(postDetailJson.post.getPostContents());
                            board.setPostPic1(postDetailJson.post.getPostPic1());
                            board.setPostPic2(postDetailJson.post.getPostPic2());
                            board.setPostPic3(postDetailJson.post.getPostPic3());
                            board.setBoardDate(postDetailJson.post.getPostDate());
                            board.setBoardUserNo(postDetailJson.post.getUserNo());
                            board.setLikeCnt(postDetailJson.post.getLikeCnt());
                            board.setCommentCount(postDetailJson.post.getCommentCount());
                            board.setBoardUserAddressSi(postDetailJson.post.getAddressBig());
                            board.setBoardUserAddressGu(postDetailJson.post.getAddressSmall());
                            board.setChildAge(postDetailJson.post.getChildAge());
                            board.setChildGender(postDetailJson.post.getChildGender());
                            board.setBoardUserName(postDetailJson.post.getUserName());
                            board.setBoardLike(postDetailJson.post.getLikeCount());
                            board.setLikeCnt(postDetailJson.post.getLikeCnt());
                            board.setLikeYn(postDetailJson.post.getLikeYn());
                            board.setBoardImageUrl(postDetailJson.post.getUserProfilePic());

                            boardList.add(board);

                            finishDao(getCurrentDao());

                        }else{
                            try{
                                // The error body can be read only once. Its string is parsed
                                // first, and then the value under "error" is parsed again as its
                                // own object. For example, {"error":{"message":"x"}} yields the
                                // message x.
                                JSONObject localJSONObject = new JSONObject(response.errorBody().string());
                                JSONObject error = new JSONObject(localJSONObject.getString("error"));
                                // no permission: show a dialog whose button closes the app
                                if(error.getString("message").equals("권한이 없습니다.")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    final View customView = inflater.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(customView);
                                    final AlertDialog dialog = builder.create();
                                    // The transparent window background leaves only the inflated
                                    // layout visible.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                    Button button = (Button) customView.findViewById(R.id.loginbefore_button);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Uses the activity recorded in ChildoEnvironment
                                            // rather than mContext to send the task to the back
                                            // and finish it.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Back presses can't dismiss the dialog. On this path neither
                                    // finishDao nor failDao is called, so the caller gets no
                                    // completion signal.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(error.getString("message"));
                                }
                            }catch(Exception e){
                                // Any parsing failure, such as a non-JSON body or a missing
                                // "error" or "message" key, is shown through failDao with the
                                // exception text. Error messages other than the one checked are
                                // shown the same way.
                                failDao(e.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<PostDetailJson> call, Throwable t) {
                        // Reached for network errors and for exceptions thrown while sending the
                        // request or converting the response.
                        failDao(t.getMessage());
                    }
                });
            }
        });

        // Called after the listener above has been registered.
        doCommonDao();
    }
}
