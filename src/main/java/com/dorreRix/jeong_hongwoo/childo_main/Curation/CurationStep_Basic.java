/*
 * Collects a child's nickname, birth date and gender as the first input step of the curation flow,
 * then hands off to CurationStep_1. The listeners built in onCreateView share state through
 * fields: the date listener fills mYear, mMonth and mDay and sets nextFlag to "TRUE", and the next
 * button checks that flag before it stores the name on CurationActivity and replaces this fragment
 * in curation_main_layout. Gender taps write the static ChildoEnvironment.curation_gender, which
 * the finish step reads later, and restyle the two option layouts. The next button does not check
 * gender before moving on.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.CurationActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CurationStep_Basic extends Fragment {

    Integer age =1;
    Fragment mFragment;
    Mapper mMapper;
    boolean flag =false;

    int mYear;
    int mMonth;
    int mDay;
    int mHour;
    int mMinute;
    String month;
    String day;
    /**
     * Holds the text "TRUE" or "FALSE" rather than a boolean. onCreateView resets it to "FALSE",
     * and only onDateSet sets it to "TRUE", so each newly created view needs a date picked again.
     */
    String nextFlag;

    String gender;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_basic_info, container, false);
        mFragment=this;
        mMapper = new Mapper(relativeLayout);
        // The next button starts in the inactive colour. It takes the active colour only when the
        // date dialog is dismissed.
        mMapper.curation_basic_next_textview.setBackgroundColor(Color.parseColor("#4a4a4a"));
        nextFlag="FALSE";
        // Seeds the picker's first date with today. Calendar.MONTH is zero-based, like the
        // picker's month.
        Calendar calendar = new GregorianCalendar();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        mMapper.curation_basic_next_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button proceeds only when a date is chosen and the name is not empty.
                // If a date is chosen but the name is empty, neither branch runs and the tap does
                // nothing; if no date is chosen, a toast asks for both.
                if(nextFlag.equals("TRUE") && mMapper.curation_basic_name_edittext.getText().length()!=0) {
                    ((CurationActivity) getActivity()).setName(mMapper.curation_basic_name_edittext.getText().toString());

                    // No addToBackStack call is made, so this step is swapped out of
                    // curation_main_layout rather than stacked under the next one.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.curation_main_layout, new CurationStep_1()).commit();
                } else if(nextFlag.equals("FALSE")){
                    Toast.makeText(getContext(),"별명과 생일을 선택해주세요!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        mMapper.curation_basic_birth_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the last chosen date, or on today before any choice. The result comes
                // back through mDateSetListener.
                DatePickerDialog dialog = new DatePickerDialog(getContext() ,android.R.style.Theme_Holo_Light_Dialog_MinWidth, mDateSetListener, mYear, mMonth, mDay);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Runs on every dismissal, whether a date was set or the dialog was cancelled, so
                // the button can turn the active colour while nextFlag is still "FALSE".
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mMapper.curation_basic_next_textview.setBackgroundColor(Color.parseColor("#ff8b1d"));
                    }
                });

                }

        });

        mMapper.curation_girl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting girl gives that layout the button_rounding2 background and white text,
                // and puts the boy option back to button_rounding with the text colour the other
                // option uses. The boy handler below mirrors this.
                mMapper.curation_girl_layout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.button_rounding2));
                mMapper.curation_boy_layout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.button_rounding));
                mMapper.curation_girl_textview.setTextColor(Color.parseColor("#ffffff"));
                mMapper.curation_boy_textview.setTextColor(Color.parseColor("#4a4a4a"));
                // The finish step compares this static value against the same literal, so the two
                // strings must match exactly.
                ChildoEnvironment.curation_gender="여자";

            }
        });

        mMapper.curation_boy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapper.curation_girl_layout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.button_rounding));
                mMapper.curation_boy_layout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.button_rounding2));
                mMapper.curation_girl_textview.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.curation_boy_textview.setTextColor(Color.parseColor("#ffffff"));
                ChildoEnvironment.curation_gender="남자";
            }
        });

        return relativeLayout;
    }
    /**
     * Stores the picked date, shows it as year.MM.dd in black, and unlocks the next button by
     * setting nextFlag.
     */
    DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    mYear = year;
                    // mMonth stays zero-based so the picker reopens on the chosen month
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    // Adds one for display and zero-pads both parts. For example, 5 March 2019
                    // arrives as month 2 and day 5, and shows as 2019.03.05.
                    int displayMonth = mMonth + 1;

                    if(displayMonth<10){
                        month="0" + String.valueOf(displayMonth);
                    } else {
                        month=String.valueOf(displayMonth);
                    }
                    if(mDay<10){
                        day="0" + String.valueOf(mDay);
                    } else {
                        day=String.valueOf(mDay);
                    }
                    String result = mYear + "." + month + "." + day;
                    mMapper.curation_basic_birth_textview.setText(result);

                    mMapper.curation_basic_birth_textview.setTextColor(Color.BLACK);
                    nextFlag= "TRUE";
                }
            };


    /**
     * Looks up each view once from the inflated layout, so the listeners can reach the views
     * through mMapper's fields.
     */
    class Mapper {
        TextView curation_girl_textview;
        TextView curation_boy_textview;
        TextView curation_basic_birth_textview;
        TextView curation_basic_next_textview;
        LinearLayout curation_girl_layout;
        LinearLayout curation_boy_layout;
        EditText curation_basic_name_edittext;

        Mapper(ViewGroup parent) {
            curation_girl_textview = parent.findViewById(R.id.curation_girl_textview);
            curation_boy_textview = parent.findViewById(R.id.curation_boy_textview);
            curation_girl_layout = parent.findViewById(R.id.curation_girl_layout);
            curation_boy_layout = parent.findViewById(R.id.curation_boy_layout);
            curation_basic_birth_textview = parent.findViewById(R.id.curation_basic_birth_textview);
            curation_basic_name_edittext = parent.findViewById(R.id.curation_basic_name_edittext);
            curation_basic_next_textview = parent.findViewById(R.id.curation_basic_next_textview);
        }
    }
}
