/*
 * Fetches the rating list for a class and turns each returned row into a Review held in
 * reviewArrayList. doDao registers a listener with setOnReceivedEvent and then calls doCommonDao.
 * Inside the listener it makes a fresh list, attaches the saved session cookie through an OkHttp
 * interceptor and enqueues getRatingList. A successful response with a body fills the list and
 * calls finishDao. An error status is parsed for a nested message, which either opens a blocking
 * dialog or goes to failDao, and a network failure goes to failDao.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ReviewJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Review;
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

public class ReviewDao extends CommonDao {

    /**
     * A new empty list replaces this one at the start of every onReceivedEvent, so rows from an
     * earlier call are dropped rather than appended to. A list given to setReviewArrayList is
     * likewise discarded once a request starts.
     */
    ArrayList<Review> reviewArrayList;
    public void setReviewArrayList(ArrayList<Review> reviewArrayList) {this.reviewArrayList = reviewArrayList; }
    public ArrayList<Review> getReviewArrayList() { return reviewArrayList; }

    String userNo;
    public void setUserNo(String userNo) { this.userNo = userNo; }
    public String getUserNo() { return userNo; }

    /**
     * Both are reassigned on every onReceivedEvent, each time with a new OkHttp client that
     * carries the cookie read at that moment.
     */
    Retrofit retrofit;
    ApiService apiService;

    public ReviewDao(Context context) {
        super(context);
    }

    public ReviewDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(final String classNo , final String userNo, final String isMyReview) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                reviewArrayList = new ArrayList<Review>();

                // The cookie is read once per event and captured in ck, so a cookie saved after
                // this point is used only by the next doDao call.
                SharedPreferences pre = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                final String ck =pre.getString("Child_Cookie","");

                // attach the saved session cookie to every request
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so the Cookie header is added
                        // alongside whatever headers the request already has.
                        Request newRequest = chain.request().newBuilder().addHeader("Cookie",ck).build();

                        return chain.proceed(newRequest);
                    }
                }).build();

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);

                Call<ReviewJson> call = apiService.getRatingList(classNo , userNo , isMyReview);
                call.enqueue(new Callback<ReviewJson>() {
                    @Override
                    public void onResponse(Call<ReviewJson> call, retrofit2.Response<ReviewJson> response) {
                        // A successful status with a null body also takes the else branch.
                        if(response.isSuccessful() && response.body() != null) {
                            List<ReviewJson.RatingResult> result = response.body().ratingResult;
                            // Fields are copied one by one from each RatingResult, and the rating
                            // number is converted to a String. The list keeps the server's order,
                            // and an empty result leaves it empty but still completes.
                            for(int i = 0 ; i < result.size() ; i++ ) {
                                Review review = new Review();
                                review.setRatingNo(result.get(i).getRatingNo().toString());
                                review.setClassNo(result.get(i).getClassNo());
                                review.setUserNo(result.get(i).getUserNo());
                                review.setApplyNo(result.get(i).getApplyNo());
                                review.setRatingScore(result.get(i).getRatingScore());
                                review.setRatingContents(result.get(i).getRatingContents());
                                review.setRatingDate(result.get(i).getRatingDate());
                                review.setImageUrl1(result.get(i).getImageUrl1());
                                review.setImageUrl2(result.get(i).getImageUrl2());
                                review.setImageUrl3(result.get(i).getImageUrl3());
                                review.setIsDelete(result.get(i).getIsDelete());
                                review.setUserName(result.get(i).getUserName());
                                review.setUserProfilePic(result.get(i).getUserProfilePic());
                                review.setUserAddressSi(result.get(i).getUserAddressSi());
                                review.setUserAddressGu(result.get(i).getUserAddressGu());
                                review.setChildAge(result.get(i).getChildAge());
                                review.setChildGender(result.get(i).getChildGender());


                                reviewArrayList.add(review);
                            }

                            // Only this path completes the DAO. Error statuses end in failDao,
                            // so whatever waits on completion is not notified.
                            finishDao(getCurrentDao());
                        } else {
                            try {
                                // The error body is expected as an object whose error value is
                                // itself JSON. For {"error":{"message":"m"}}, getString("error")
                                // yields the text {"message":"m"}, which is parsed again to read
                                // m. A body that is not JSON, or that lacks either key, throws
                                // into the catch below.
                                JSONObject json = new JSONObject(response.errorBody().string());
                                json = new JSONObject(json.getString("error"));
                                String message = json.getString("message");
                                // Only this exact server message opens the dialog. Any other error
                                // message is shown through failDao.
                                if (message.equals("권한이 없습니다.")) {

                                    // The dialog uses alert_appinfo_4 on a transparent window
                                    // background, so only the layout's own drawing shows. Neither
                                    // finishDao nor failDao runs on this path.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
                                    View dialogView = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(dialogView);
                                    final AlertDialog alertdialog = builder.create();
                                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alertdialog.show();

                                    // The button is the only way to close the dialog, since the
                                    // dialog is not cancelable. It sends the task to the
                                    // background and finishes ChildoEnvironment.nowActivity.
                                    Button logBeforeBtn = (Button) dialogView.findViewById(R.id.loginbefore_button);
                                    logBeforeBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // This is set after show and still takes effect, so back
                                    // presses and outside touches no longer dismiss the dialog.
                                    alertdialog.setCancelable(false);
                                } else {
                                    failDao(message);
                                }

                            } catch (Exception e) {
                                // Retrofit delivers Android callbacks on the main thread, so a
                                // toast can be shown here. failDao shows the raw exception message.
                                failDao(e.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ReviewJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });

        doCommonDao();
    }
}
