/*
 * Lets the user pick a weekday on a wheel and a 24-hour time on a TimePicker inside an
 * AlertDialog, then schedules the result. onCreateDialog binds the views and sets up the wheel,
 * which loads the initial DayTime from the arguments into selectedHour and selectedMinute and the
 * labels. It then sets up the picker, which reads those two fields back. Tapping the day label
 * shows the wheel, while tapping the time label or a wheel row shows the picker. OK combines the
 * tracked hour and minute with the wheel's selected day name, notifies the optional listener and
 * hands the DayTime to the injected Scheduler.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.Notifications.Scheduler;
import com.velrino.zonealarm.mobilesecurity.schedule.daytime.DayTime;
import com.velrino.zonealarm.mobilesecurity.schedule.daytime.DayTimeHelper;
import com.velrino.zonealarm.mobilesecurity.schedule.daytime.TimeFormatter;
import com.velrino.zonealarm.mobilesecurity.utils.DeviceUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class DayTimePickerDialogFragment extends DialogFragment {

    @BindView(R.id.dayTimeDayTextView)
    TextView dayTextView;

    @BindView(R.id.dayTimeTimeTextView)
    TextView timeTextView;

    @BindView(R.id.wheelview)
    WheelView wheelview;

    @BindView(R.id.tpSelectedTimeClock)
    TimePicker timeSelectedTpClock;

    @BindView(R.id.tpSpinnerSelectedTime)
    TimePicker timeSelectedTpSpinner;

    @Inject
    Scheduler scheduler;

    private DayTimeHelper dayTimeHelper;

    /**
     * Last chosen hour and minute, seeded from the initial DayTime and then updated by every
     * picker change; okOnClick reads them.
     */
    private int selectedHour;
    private int selectedMinute;

    /**
     * The one of the two bound pickers that setupTimePicker chose for this SDK level; the click
     * handlers only show, hide and read this one.
     */
    TimePicker activeTimePicker;

    private DayTimeListener listener;

    /**
     * The DayTime goes into the arguments under "DAY_AND_TIME_ARG" and is read back in
     * setupWheelView, while the listener is held only in a field.
     */
    public static DayTimePickerDialogFragment newInstance(DayTime dayTime, DayTimeListener listener) {
        DayTimePickerDialogFragment fragment = new DayTimePickerDialogFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("DAY_AND_TIME_ARG", dayTime);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTimePicker(Context context) {
        // Below API 23 the spinner-style picker is used; from 23 on, the clock-style one.
        if(DeviceUtils.getSdkInt() < 23){
            activeTimePicker = timeSelectedTpSpinner;
            wheelview.getStyle().b = context.getResources().getColor(R.color.time_picker_spinner_color);
        }
        else{
            activeTimePicker = timeSelectedTpClock;
        }

        activeTimePicker.setIs24HourView(true);
        // Relies on setupWheelView having run first, since that is where selectedHour and
        // selectedMinute get their starting values.
        if(G() != null){
            activeTimePicker.setCurrentHour(selectedHour);
            activeTimePicker.setCurrentMinute(selectedMinute);
        }
        activeTimePicker.setOnTimeChangedListener((picker, hour, minute) -> updateTime(hour, minute));
    }

    private void setupWheelView(Context context){

        // Adjust a wheel library setting for low and medium density screens
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Density buckets: up to 160 dpi sets 55, up to 240 dpi sets 50, and anything denser
        // leaves the value as it was; for example 240 dpi gets 50.
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            h.d.a.b.a.c = 55;
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            h.d.a.b.a.c = 50;
        }

        wheelview.setWheelAdapter(new h.d.a.a.a<String>(B()));
        wheelview.setSkin(WheelView.Skin.Holo);
        List<String> list = DayTimeHelper.getDayNames(context);
        wheelview.setWheelData(list);
        wheelview.setWheelSize(7);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.b = context.getResources().getColor(R.color.wheel_border_line_color);
        style.a = context.getResources().getColor(R.color.transparent);
        style.f = 20;
        wheelview.setStyle(style);
        wheelview.setWheelClickable(true);

        // A tapped row passes its day name, which updates the label and switches the dialog to the
        // time picker.
        wheelview.setOnWheelItemClickListener((position, day) -> onDaySelected((String)day));

        Bundle args = G();
        if(args != null){
            DayTime dayTime = (DayTime) args.getSerializable("DAY_AND_TIME_ARG");
            selectedHour = dayTime.getHour();
            selectedMinute = dayTime.getMinute();
            showDayTime(dayTime);
            // Maps the stored day to its row so the wheel opens on it.
            int index = dayTimeHelper.getDayPosition(dayTime.getDay());
            wheelview.setSelection(index);
        }
    }

    private void updateTime(int hour, int minute){
        selectedHour = hour;
        selectedMinute = minute;
        timeTextView.setText(TimeFormatter.format(hour, minute));
    }

    private void showDayTime(DayTime dayTime){
        dayTextView.setText(dayTimeHelper.getDayName(dayTime.getDay()));
        timeTextView.setText(TimeFormatter.format(dayTime.getHour(), dayTime.getMinute()));
    }

    private void onDaySelected(String day){
        dayTextView.setText(day);
        timeOnClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = B();
        View view = activity.getLayoutInflater().inflate(R.layout.day_time_picker_dialog_layout, null);
        ButterKnife.bind(this, view);

        // Must be set before setupWheelView, which calls getDayPosition and getDayName on it.
        dayTimeHelper = DayTimeHelper.getInstance(activity);

        // Order matters: the wheel setup loads the saved hour and minute that setupTimePicker then
        // pushes into the picker.
        setupWheelView(activity);
        setupTimePicker(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(B());
        builder.setView(view);

        return builder.create();
    }


    @OnClick(R.id.dayTimeDayTextView)
    public void dayOnClick(){
        wheelview.setVisibility(View.VISIBLE);
        activeTimePicker.setVisibility(View.GONE);
    }

    @OnClick(R.id.dayTimeTimeTextView)
    public void timeOnClick(){
        wheelview.setVisibility(View.GONE);
        activeTimePicker.setVisibility(View.VISIBLE);
        // Re-reads the picker so the label and the tracked fields match what is shown, even if no
        // change event has fired yet.
        updateTime(activeTimePicker.getCurrentHour(), activeTimePicker.getCurrentMinute());
        String day = (String)wheelview.getSelectionItem();
        dayTextView.setText(day);
    }

    @OnClick(R.id.dayTimeOkButton)
    public void okOnClick(){
        String day = (String)wheelview.getSelectionItem();
        dayTextView.setText(day);
        // The day is recovered by mapping the wheel's selected name back through getDayFromName,
        // so names from getDayNames must round-trip through DayTimeHelper.
        DayTime dayTime = new DayTime(dayTimeHelper.getDayFromName(day), selectedHour, selectedMinute);
        if(listener != null){
            listener.onDayTimeSelected(dayTime);
        }
        // scheduler is filled only by the injection in onAttach.
        scheduler.schedule(B1(), dayTime, true);
        Y1();
    }

    @OnClick(R.id.dayTimeCancelButton)
    public void cancelOnClick(){
        Y1();
    }

    @Override
    public void onAttach(Context context) {
        // Injecting into this fragment fills scheduler before any button can be pressed.
        super.onAttach(context);
        ((ZaApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    interface DayTimeListener {
        void onDayTimeSelected(DayTime dayTime);
    }
}
