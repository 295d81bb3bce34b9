/*
 * Wraps a date picker dialog that lets the user choose a day between time 0 and now, and reports
 * the choice to the given listener.
 */
package com.dalreno.xgate.ui.view;

import android.content.Context;

import com.dalreno.xgate.R;

import java.util.Calendar;

public class DateTimePickerDialog {
    private com.bigkoo.pickerview.TimePickerView pickerView;
    /**
     * Set to time 0 once and shared by all instances as the lower bound of the range.
     */
    private static Calendar epochCalendar = Calendar.getInstance();

    static{
        epochCalendar.setTimeInMillis(0);
    }

    public DateTimePickerDialog(Context context, com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        // The range end and the initial date are both the construction time. The type flags show
        // only the year, month and day columns, and -1 is opaque white.
        pickerView = new com.bigkoo.pickerview.TimePickerView.Builder(context, listener)
                .setBgColor(-1)
                .setCancelText(context.getString(R.string.cancel))
                .setSubmitText(context.getString(R.string.ok))
                .setCancelColor(android.support.v4.content.ContextCompat.getColor(context, R.color.com_text_dark_light))
                .setSubmitColor(android.support.v4.content.ContextCompat.getColor(context, R.color.com_text_dark_blank))
                .setContentSize(15)
                .setRangDate(epochCalendar, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    public void show(){
        pickerView.show();
    }
}
