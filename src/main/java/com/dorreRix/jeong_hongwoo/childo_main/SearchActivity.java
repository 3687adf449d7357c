/*
 * Search screen that keeps recent terms as one comma-joined string under "key" in the "Search"
 * preferences, with the literal "DEFAULT" meaning there is no history. Submitting a term appends
 * it, saves it, rebuilds the history rows and returns it as the "keyword" extra with RESULT_OK.
 * Tapping a history row returns that term the same way. addChildView draws the rows newest first
 * and refills the data list in the same order, so a row's index can be used to delete it and
 * rebuild the stored string.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.SearchWordView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchActivity extends CommonActivity {

    Activity mActivity;
    Mapper mMapper;
    /**
     * Mirrors the displayed history rows in screen order; row delete handlers index into it by
     * their position.
     */
    public ArrayList<String> data = new ArrayList<>();
    String search;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.search_main);
        mActivity = this;
        mMapper = new Mapper();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME,ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("SearchActivity", params);

        // Attaches the watcher that shows the clear icon only while the field has text.
        showHideClearButton();
        //쉐어드에서 저장된 검색어 불러오기
        SharedPreferences pref = getSharedPreferences("Search", MODE_PRIVATE);
        // With nothing stored, the fallback "DEFAULT" is returned. Splitting on commas turns "a,b"
        // into two rows, so a term that contains a comma is shown as separate entries.
        search = pref.getString("key","DEFAULT");
        String[] search_split = search.split(",");
        mMapper.search_linear_layout.removeAllViews();
        // Compared against the same "DEFAULT" literal that is passed as the fallback above.
        if(search!="DEFAULT"){
            addChildView(search_split);
        }

        // clear
        mMapper.search_delete_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.search_edittext.setText("");
            }
        });

        // writing_button
        mMapper.search_write_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME,ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Search_action_button", params);
                if(mMapper.search_edittext.getText().toString().length()==0){
                    Toast.makeText(getApplicationContext(),"검색어를 입력하세요",Toast.LENGTH_LONG).show();
                }else{
                    SharedPreferences pref = getSharedPreferences("Search", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();

                    String msg = mMapper.search_edittext.getText().toString();

                    // The first term replaces the sentinel and later ones are appended, so "a"
                    // then "b" is stored as "a,b".
                    if(search=="DEFAULT"){
                        search = msg;
                    }else{
                        search = search+","+msg;
                    }
                    editor.putString("key", search);
                    // commit writes synchronously, so the history is saved before the screen
                    // finishes below.
                    editor.commit();
                    String[] search_split = search.split(",");

                    mMapper.search_linear_layout.removeAllViews();
                    addChildView(search_split);
                    mMapper.search_edittext.setText("");
                    Intent intent = new Intent();
                    intent.putExtra("keyword",msg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // read_button
        mMapper.search_read_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every key in "Search", and then resets the in-memory history to the
                // sentinel so the next term starts a new list.
                clearPreferences("Search");
                mMapper.search_linear_layout.removeAllViews();
                search = "DEFAULT";

            }
        });


        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showHideClearButton(){
        mMapper.search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    mMapper.search_delete_imageview.setVisibility(View.VISIBLE);
                }else{
                    mMapper.search_delete_imageview.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 동적으로 레이아웃 붙여주기
    private void addChildView(String[] search){
        // Clears data first because the rebuilt rows repopulate it, one entry per row.
        data.clear();
        int index=0;
        // Walks the stored order backwards so the newest term is on top; index is the on-screen
        // position. "a,b,c" shows c, b, a with indexes 0, 1, 2, and data becomes [c,b,a].
        for(int i =  search.length-1; i>=0; i--){
            final SearchWordView  searchWordView = new SearchWordView(getApplicationContext());
            searchWordView.setText(search[i]);
            // Every row shows today's date, not the date the term was saved; MONTH gets +1 because
            // Calendar months start at 0.
            searchWordView.setDate(Calendar.getInstance().get(Calendar.YEAR)+"."+(Calendar.getInstance().get(Calendar.MONTH)+1)+"."+Calendar.getInstance().get(Calendar.DATE) );
            searchWordView.setIndex(index);
            index++;
            searchWordView.getTextview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("keyword",searchWordView.getTextview().getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            searchWordView.getImageview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastchildview ="";
                    // Removes the row's entry by position, then joins data from the end back to
                    // the start so the oldest term comes first again. Deleting c from [c,b,a]
                    // saves "a,b".
                    data.remove(searchWordView.getIndex());
                    for(int j=data.size()-1;j>=0;j--){
                        if(j==data.size()-1){
                            lastchildview = data.get(j);
                        }else{
                            lastchildview = lastchildview +","+ data.get(j);
                        }
                    }
                    SharedPreferences pref = getSharedPreferences("Search", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("key", lastchildview);
                    editor.commit();
                    SearchActivity.this.search = lastchildview;
                    String[] search_split = lastchildview.split(",");
                    mMapper.search_linear_layout.removeAllViews();
                    addChildView(search_split);
                    Log.e("CNT",""+data.size());
                    Log.e("search_split", "" + search_split[0]);
                    // Removing the last entry leaves an empty string, and "".split(",") gives one
                    // empty element. That case wipes the preferences and restores the "DEFAULT"
                    // sentinel.
                    if(search_split[0].length()==0){
                        clearPreferences("Search");
                        mMapper.search_linear_layout.removeAllViews();
                        SearchActivity.this.search = "DEFAULT";
                    }
                }
            });
            data.add(search[i]);
            mMapper.search_linear_layout.addView(searchWordView);
        }
    }


    /**
     * Field initialisers call findViewById, so this must be constructed after setContentView, as
     * onCreate does.
     */
    class Mapper {
        ImageView filter_close_imageview = (ImageView)findViewById(R.id.filter_close_imageview);
        ImageView search_delete_imageview = (ImageView)findViewById(R.id.search_delete_imageview);
        EditText search_edittext = (EditText)findViewById(R.id.search_edittext);
        TextView search_write_button = (TextView)findViewById(R.id.search_write_button);
        TextView search_read_button = (TextView)findViewById(R.id.search_read_button);
        LinearLayout search_linear_layout = (LinearLayout)findViewById(R.id.search_linear_layout);
    }

    /**
     * Deletes all entries in the named preferences file and commits synchronously.
     */
    public void clearPreferences(String preferenceName){
        SharedPreferences pref = getSharedPreferences(preferenceName, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }
    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
    }
}
