package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.BannerJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BannerData;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BannerDao extends CommonDao {

    String userNo;
    /**
     * Reassigned to a new list on every request, so callers should fetch it through the getter
     * after finishDao rather than keep an older reference.
     */
    ArrayList<BannerData> bannerDataArrayList;
    CommonDao thisDao = this;
    Retrofit retrofit;
    ApiService apiService;
    public void setUserNo(String userNo) { this.userNo=userNo; }
    public String getUserNo() { return this.userNo; }
    public void setBannerDataArrayList(ArrayList<BannerData> bannerDataArrayList) { this.bannerDataArrayList=bannerDataArrayList; }
    public ArrayList<BannerData> getBannerDataArrayList() { return this.bannerDataArrayList; }

    public BannerDao(Context context) {
        super(context);
    }
    public BannerDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The userNo argument is sent to getMainBanner as is; it is not stored in the userNo field.
     */
    public void doDao(final String userNo){

        // The listener has to be in place before doCommonDao runs at the end of this method.
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {


                // Starting from an empty list means results from an earlier request are never
                // mixed into this one.
                bannerDataArrayList = new ArrayList<BannerData>();

                // A new Retrofit instance and ApiService proxy are built for every request,
                // without a cookie-adding client.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                apiService.getMainBanner(userNo).enqueue(new Callback<BannerJson>() {
                    @Override
                    public void onResponse(Call<BannerJson> call, Response<BannerJson> response) {

                        // A success status with a null body goes to the else branch, where
                        // errorBody() is null for successful responses; the resulting exception
                        // reaches the catch and failDao.
                        if (response.isSuccessful() && response.body() !=null) {
                            List<BannerJson.MobileScreenItem> mobileScreenItems = response.body().mobileScreenItems;

                            // Every field is copied before the visibility check, so items that are
                            // dropped are still fully built.
                            for (int i=0; i<mobileScreenItems.size(); i++) {
                                BannerData bannerData = new BannerData();

                                bannerData.setCardNo(mobileScreenItems.get(i).getCardNo());
                                bannerData.setCardTitle(mobileScreenItems.get(i).getCardTitle());
                                bannerData.setCardContents(mobileScreenItems.get(i).getCardContents());
                                bannerData.setPicUrl(mobileScreenItems.get(i).getPicUrl());
                                bannerData.setLinkUrl(mobileScreenItems.get(i).getLinkUrl());
                                bannerData.setMagazineNo(mobileScreenItems.get(i).getMagazineNo());
                                bannerData.setClassNo(mobileScreenItems.get(i).getClassNo());
                                bannerData.setPostNo(mobileScreenItems.get(i).getPostNo());
                                bannerData.setVisibleYn(mobileScreenItems.get(i).getVisibleYn());
                                bannerData.setShowSeq(mobileScreenItems.get(i).getShowSeq());
                                bannerData.setCardType(mobileScreenItems.get(i).getCardType());
                                bannerData.setVideoUrl(mobileScreenItems.get(i).getVideoUrl());
                                bannerData.setUserNo(mobileScreenItems.get(i).getUserNo());

                                // Only the exact, case-sensitive value "Y" is kept. For three
                                // items with visibleYn Y, N and Y, the list ends with the first
                                // and third, in that order. ShowSeq is copied but never used to
                                // reorder the list.
                                if (mobileScreenItems.get(i).getVisibleYn().equals("Y")) {

                                    bannerDataArrayList.add(bannerData);

                                }

                            }

                            // Reached even when no item is visible, so finishDao can be called
                            // with an empty list.
                            finishDao(getCurrentDao());
                        }else {
                            try{
                                // The error body must be JSON whose "error" member itself parses
                                // as an object holding "message"; anything else throws and is
                                // reported through failDao from the catch.
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // This exact message is the only one handled without failDao, so
                                // in this branch the dao neither finishes nor fails.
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
                                            // whichever activity ChildoEnvironment.nowActivity
                                            // names when the button is pressed.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Non-cancelable, so the button is the only way to leave the
                                    // dialog.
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
                    public void onFailure(Call<BannerJson> call, Throwable t) {
                        // Transport or conversion failures end here; the throwable's message may
                        // be null and is passed on unchanged.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        doCommonDao();
    }
}
