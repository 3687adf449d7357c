/*
 * Shows a closing screen where the skip text just closes it and the button opens LoginActivity and
 * then closes it.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;

public class Main_finish_Activity extends CommonActivity {
    Mapper mMapper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finish);
        getSupportActionBar().hide();
        // Mapper looks up its views when constructed, so it has to come after setContentView.
        mMapper = new Mapper();

        mMapper.main_finish_skip_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMapper.main_finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // Finishing after starting LoginActivity keeps this screen off the back stack.
                finish();
            }
        });
    }
    class Mapper{
        TextView main_finish_skip_text=(TextView)findViewById(R.id.main_finish_skip_text);
        Button main_finish_button=(Button)findViewById(R.id.main_finish_button);
    }
}
