/*
 * Loads the small areas that belong to one large area, given as Bigno, into locationArrayList. The
 * flow matches LocationBigDao: doDao registers a listener and calls doCommonDao. The listener
 * builds a plain Retrofit client without cookies and sends getSmallLocationList asynchronously.
 * Each returned entry becomes a Location with its small-area number and name, and the run ends in
 * finishDao or failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.LocationSmallJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Location;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationSmallDao extends CommonDao {
    ApiService apiService;
    Retrofit retrofit;

    String userNo;
    ArrayList<Location> locationArrayList;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
    public String getUserNo() {
        return userNo;
    }

    public void setLocationArrayList(ArrayList<Location> locationArrayList) {
        this.locationArrayList = locationArrayList;
    }

    public ArrayList<Location> getLocationArrayList() {
        return locationArrayList;
    }

    public LocationSmallDao(Context context) {
        super(context);
    }

    public LocationSmallDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * Bigno goes to the server unchanged, for example a bigNo that LocationBigDao placed in its
     * list. It is final so the listener can read it after doDao returns.
     */
    public void doDao(final String Bigno) {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // Cleared on each run so that switching to another large area does not mix the two
                // lists.
                locationArrayList = new ArrayList<Location>();


                // 선택한 큰 지역의 작은 지역 목록 가져오기
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                apiService.getSmallLocationList(Bigno).enqueue(new Callback<LocationSmallJson>() {
                    @Override
                    public void onResponse(Call<LocationSmallJson> call, Response<LocationSmallJson> response) {
                        if (response.isSuccessful() && response.body() != null) {




                            List<LocationSmallJson.locationSmallList> temp = response.body().locationSmallLists;
                            // Entries keep the server's order. A zero-length list finishes
                            // successfully with no areas.
                            for (int i = 0; i < temp.size(); i++) {
                                Location location = new Location();
                                location.setSmallNo(temp.get(i).getSmallNo());
                                location.setBigName(temp.get(i).getBigNo());
                                location.setSmallName(temp.get(i).getSmallName());
                                locationArrayList.add(location);
                            }
                        finishDao(getCurrentDao());
                        } else {
                            // A non-2xx status or a missing body reports response.message();
                            // transport errors go to onFailure below.
                            failDao(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationSmallJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });
        doCommonDao();
    }

}
