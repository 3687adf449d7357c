/*
 * Loads the comments on a board post or a magazine entry and orders them into threads. doDao
 * registers a listener and calls doCommonDao. The listener resets three lists, builds a client
 * that adds the stored cookie, and enqueues one of two comment requests chosen by type. On success
 * each comment becomes a BoardReply, is split into top-level comments and replies by its parent
 * number, and the two groups are merged into boardreplyList before finishDao. Error replies are
 * parsed as JSON, and the permission message shows a blocking dialog, as in the post detail DAO.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.CommentJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;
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

public class BoardReplyDao extends CommonDao {

    /**
     * The threaded result: each top-level comment followed by its direct replies.
     */
    ArrayList<BoardReply> boardreplyList;
    /**
     * Comments with an empty parent number, in server order.
     */
    ArrayList<BoardReply> boardreplyList_reply;
    /**
     * Comments with any other parent number, each tagged "Reply", in server order.
     */
    ArrayList<BoardReply> boardreplyList_rereply;
    String userNo;

    ApiService apiService;
    Retrofit retrofit;

    public void setUserNo(String userNo){
        this.userNo = userNo;
    }

    public String getUserNo(){
        return userNo;
    }

    public void setBoardreplyList(ArrayList<BoardReply> boardreplyList){
        this.boardreplyList = boardreplyList;
    }

    public void setBoardreplyList_reply(ArrayList<BoardReply> boardreplyList_reply)
    {
        this.boardreplyList_reply = boardreplyList_reply;
    }

    public void setBoardreplyList_rereply(ArrayList<BoardReply> boardreplyList_rereply)
    {
        this.boardreplyList_rereply = boardreplyList_rereply;
    }

    public ArrayList<BoardReply> getBoardreplyList(){
        return boardreplyList;
    }

    public ArrayList<BoardReply> getBoardreplyList_reply(){
        return boardreplyList_reply;
    }

    public ArrayList<BoardReply> getBoardreplyList_rereply(){
        return boardreplyList_rereply;
    }

    public BoardReplyDao(Context mContext) {
        super(mContext);
    }

    public BoardReplyDao(Fragment fragment){
        super(fragment);
    }

    /**
     * isMyComment is passed unchanged to whichever request is chosen. The userNo parameter, not
     * the field, is what gets sent.
     */
    public void doDao(String userNo, String postNo, String type, String isMyComment){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // All three lists are replaced on each run, so a second run starts from empty
                // lists instead of appending to the old ones.
                boardreplyList = new ArrayList<BoardReply>();
                boardreplyList_reply = new ArrayList<BoardReply>();
                boardreplyList_rereply = new ArrayList<BoardReply>();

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

                Call<CommentJson> call = null;

                // type picks the request. "Board" uses getCommentList and "Magazine" uses
                // getCommentList2, and both take the same three arguments. Both matches are exact
                // and case-sensitive.
                if(type.equals("Board")){
                    call = apiService.getCommentList(userNo, postNo, isMyComment);
                }else if(type.equals("Magazine")){
                    call = apiService.getCommentList2(userNo, postNo, isMyComment);
                }

                call.enqueue(new Callback<CommentJson>() {
                    @Override
                    public void onResponse(Call<CommentJson> call, retrofit2.Response<CommentJson> response) {

                        if(response.isSuccessful() && response.body() != null){

                            CommentJson commentJson = response.body();
                            List<CommentJson.CommentList> commentLists = commentJson.commentList;

                            // Each server comment is copied field by field. The user's description
                            // is stored as the reply's city, and the user name as its user id.
                            for(int iter = 0; iter < commentLists.size(); iter++){
                                BoardReply item = new BoardReply();
                                item.setBoardReplyNo(commentLists.get(iter).getCommentNo());
                                item.setPostNo(commentLists.get(iter).getPostNo());
                                item.setMagazineNo(commentLists.get(iter).getMagazineNo());
                                item.setClassNo(commentLists.get(iter).getClassNo());
                                item.setBoardReplyDate(commentLists.get(iter).getCommentDate());
                                item.setBoardReplyContents(commentLists.get(iter).getCommentContents());
                                item.setBoardReplyType(commentLists.get(iter).getCommentType());
                                item.setBoardReplyParentNo(commentLists.get(iter).getCommentParentNo());
                                item.setBoardReplyUserId(commentLists.get(iter).getUserName());
                                item.setBoardReplyUserCity(commentLists.get(iter).getUserDescription());
                                item.setBoardReplyImageurl(commentLists.get(iter).getUserProfilePic());
                                item.setBoardReplyUserNo(commentLists.get(iter).getUserNo());
                                item.setIsDelete(commentLists.get(iter).getIsDelete());
                                // A like count of exactly "0" is stored as an empty string. Any
                                // other value is copied unchanged.
                                if("0".equals(commentLists.get(iter).getLikeCnt())){
                                    item.setLikeCnt("");
                                }else{
                                    item.setLikeCnt(commentLists.get(iter).getLikeCnt());
                                }
                                item.setLikeYn(commentLists.get(iter).getLikeYn());

                                // An empty parent number marks a top-level comment. A null parent
                                // number fails the first test and passes the second, so it is
                                // tagged as a reply, and it can never match a comment number in
                                // the merge below.
                                if("".equals(item.getBoardReplyParentNo())){
                                    boardreplyList_reply.add(item);
                                }else if(!"".equals(item.getBoardReplyParentNo())){
                                    item.setReply_tag("Reply");
                                    boardreplyList_rereply.add(item);
                                }
                            }

                            // each top-level comment followed by its replies
                            for(int i= 0; i < boardreplyList_reply.size(); i++) {
                                boardreplyList.add(boardreplyList_reply.get(i));
                                // For A(no 1, parent ""), B(no 2, parent "1"), C(no 3, parent "")
                                // and D(no 4, parent "1"), the result is A, B, D, C. Replies keep
                                // server order under their parent. A reply whose parent is not a
                                // top-level comment, such as a reply to B, never enters
                                // boardreplyList. Every top-level comment scans the whole reply
                                // list.
                                for(int k=0; k< boardreplyList_rereply.size(); k++) {
                                    // Exact string equality between the top-level comment's number
                                    // and the reply's parent number.
                                    if(boardreplyList_reply.get(i).getBoardReplyNo().equals(boardreplyList_rereply.get(k).getBoardReplyParentNo()) ) {
                                        boardreplyList.add(boardreplyList_rereply.get(k));
                                    }
                                }
                            }

                            // finishDao is reached only for a successful response with a body. The
                            // error branch and onFailure end in failDao.
                            finishDao(getCurrentDao());

                        }else{
                            try{
                                // The error body can be read only once. The value under "error" is
                                // parsed again as its own object before its "message" is read.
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
                                    // On this path neither finishDao nor failDao is called, so the
                                    // caller gets no completion signal.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(error.getString("message"));
                                }
                            }catch(Exception e){
                                // Any parsing failure, such as a non-JSON body or a missing key,
                                // is shown through failDao with the exception text. Error messages
                                // other than the one checked are shown the same way.
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CommentJson> call, Throwable t) {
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
