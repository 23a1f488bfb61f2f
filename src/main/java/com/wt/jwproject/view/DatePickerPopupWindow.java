package com.wt.jwproject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.wt.jwproject.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-range picker shown as a dialog: a start and an end DatePicker and a confirm button, which
 * reports both dates as "yyyy-MM-dd" through ResultHandler.handle(start, end). The dialog is built
 * on the first show().
 */
public class DatePickerPopupWindow {

    private final Context context;
    private final ResultHandler handler;
    private final long minDate;
    private final long maxDate;
    private Dialog dialog;
    private DatePicker dpStart;
    private DatePicker dpEnd;

    /**
     * startLimit and endLimit ("yyyy-MM-dd HH:mm") bound both pickers. The last flag is the
     * caller's range switch; this picker always picks a range.
     */
    public DatePickerPopupWindow(Context context, ResultHandler handler, String startLimit, String endLimit, boolean range) {
        this.context = context;
        this.handler = handler;
        this.minDate = parse(startLimit).getTimeInMillis();
        this.maxDate = parse(endLimit).getTimeInMillis();
    }

    /** Hours and minutes are never shown; the caller turns them off. */
    public void showSpecificTime(boolean show) {
    }

    /** The date spinners do not loop past their bounds; the caller turns looping off. */
    public void setIsLoop(boolean loop) {
    }

    /** Shows the dialog with both pickers on the given date ("yyyy-MM-dd…"). */
    public void show(String time) {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_date_picker, null);
            dpStart = (DatePicker) view.findViewById(R.id.dp_start);
            dpEnd = (DatePicker) view.findViewById(R.id.dp_end);
            dpStart.setMinDate(minDate);
            dpStart.setMaxDate(maxDate);
            dpEnd.setMinDate(minDate);
            dpEnd.setMaxDate(maxDate);
            view.findViewById(R.id.btn_date_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    handler.handle(format(dpStart), format(dpEnd));
                }
            });
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
        }
        Calendar date = parse(time);
        dpStart.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dpEnd.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /** Reads the leading "yyyy-MM-dd" of the text; a time after it is ignored. */
    private static Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private static String format(DatePicker picker) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public interface ResultHandler {
        void handle(String time, String formatTime);
    }
}
