package com.dalreno.xgate.ui.view;

import android.content.Context;

import com.dalreno.xgate.R;

import java.util.Calendar;

public class DateTimePickerDialog {
    private com.bigkoo.pickerview.a_2 pickerView;
    /**
     * Shared by every dialog and fixed at the epoch instant (millis 0); mutating it affects all
     * instances.
     */
    private static Calendar epochCalendar = Calendar.getInstance();

    static{
        epochCalendar.setTimeInMillis(0);
    }

    public DateTimePickerDialog(Context context, com.bigkoo.pickerview.a_2.b_2 listener) {
        // Calendar.getInstance() is evaluated at construction, so "now" is fixed when the dialog
        // is built, not when it is shown.
        pickerView = new com.bigkoo.pickerview.a_2.a_3(context, listener)
                .ee(-1)
                .aG(context.getString(R.string.cancel))
                .aF(context.getString(R.string.ok))
                .ed(android.support.v4.a.a_2.h(context, R.color.com_text_dark_light))
                .ec(android.support.v4.a.a_2.h(context, R.color.com_text_dark_blank))
                .ef(15)
                .a(epochCalendar, Calendar.getInstance())
                .a(Calendar.getInstance())
                .a(new boolean[]{true, true, true, false, false, false})
                .tU();
    }

    public void show(){
        pickerView.show();
    }
}
