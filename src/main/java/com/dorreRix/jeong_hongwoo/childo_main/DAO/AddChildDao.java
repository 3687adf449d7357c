/*
 * Registers a child for a user on the server through Retrofit and keeps the child number that
 * comes back. doDao gives the request work to CommonDao as an event listener and then calls
 * doCommonDao. The work reads the saved cookie, builds a client that adds it to each request, and
 * sends the child's data. A successful reply with a body sets childNo and calls finishDao. An
 * error reply is parsed for a server message that either opens a blocking dialog or goes to
 * failDao, and a transport failure also goes to failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ChildReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddChildDao extends CommonDao {
    ApiService apiService;
    ArrayList<Board> boardList;
    Retrofit retrofit;
    String userNo;
    /**
     * Set from the server reply in onResponse before finishDao is called, so read it after success
     * is reported.
     */
    String childNo;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    public String getUserNo(){
        return userNo;
    }
    public void setChildNo(String childNo){
        this.childNo=childNo;
    }
    public String getChildNo(){
        return childNo;
    }

    public void setBoardList(ArrayList<Board> boardList){
        this.boardList=boardList;
    }
    public ArrayList<Board> getBoardList(){
        return boardList;
    }

    public AddChildDao(Context mContext) {
        super(mContext);
    }
    public AddChildDao(Fragment mFragment) {
        super(mFragment);
    }

    /**
     * The listener captures these arguments, so the values passed to this call are the ones sent;
     * nothing is requested until doCommonDao runs the listener.
     */
    public void doDao(String userNo, Integer childAge,String childBirth,String childGender){
        this.setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList=new ArrayList<>();
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Read once per run, so a cookie saved later is sent only by a later doDao.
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

                // A new client and Retrofit instance are built on each run, and Gson converts the
                // JSON reply into ChildReturnJson.
                retrofit= new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService=retrofit.create(ApiService.class);
                // enqueue sends the call asynchronously, and on Android Retrofit delivers
                // onResponse and onFailure on the main thread, which the dialog code below needs.
                apiService.addChild(userNo,childAge,childBirth,childGender).enqueue(new Callback<ChildReturnJson>() {
                    @Override
                    public void onResponse(Call<ChildReturnJson> call, retrofit2.Response<ChildReturnJson> response) {
                        // A 2xx reply with no body also falls into the else branch.
                        if(response.isSuccessful()&&response.body()!=null){
                            ChildReturnJson json= response.body();
                            childNo=json.getChildNo();
                            // childNo is set before success is reported, so a listener reading
                            // getChildNo sees the new value.
                            finishDao(getCurrentDao());
                        }else{
                            // A null error body or malformed JSON is caught below, and the
                            // exception message is shown through failDao.
                            try{
                                JSONObject obj=new JSONObject(response.errorBody().string());
                                // The message is nested one level down, for example
                                // {"error":{"message":"..."}}, so the error field's value is
                                // parsed again as its own object.
                                obj= new JSONObject(obj.getString("error"));
                                // Only this exact server message opens the dialog. Any other error
                                // message is shown through failDao.
                                if(obj.getString("message").equals("권한이 없습니다.")){
                                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view=inflater.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(view);

                                    AlertDialog dialog = builder.create();
                                    // Clears the window background so only the inflated layout's
                                    // own shape shows; getWindow is available once create has run.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.show();
                                    Button loginbefore_button=(Button)view.findViewById(R.id.loginbefore_button);
                                    loginbefore_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends the task to the background and finishes the
                                            // activity stored in ChildoEnvironment.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Blocks back presses and outside touches, so the button is
                                    // the only way to leave the dialog.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(obj.getString("message"));
                                }

                            }catch (Exception e){
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ChildReturnJson> call, Throwable t) {
                        // Retrofit calls this for network errors and for replies Gson could not
                        // convert; the throwable's message may be null.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }
}
