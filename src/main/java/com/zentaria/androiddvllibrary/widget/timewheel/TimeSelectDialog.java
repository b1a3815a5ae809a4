/*
 * Shows a bottom dialog with a date-time wheel picker and reports the chosen time as a string. A
 * constructor stores the iTime value, the year range and an optional starting Calendar. onCreate
 * then inflates the layout, stretches the window to screen width and builds WheelMain, seeded from
 * that Calendar or from the current time. The confirm button passes WheelMain's time string to the
 * before-confirm listener first and then to the dismiss listener, and it closes the dialog only
 * when a dismiss listener is set. Cancel always closes.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zentaria.androiddvllibrary.R;

import java.util.Calendar;

/**
 * 选择时间的Dialog
 */
public class TimeSelectDialog extends Dialog {

    public interface DialogDismissListener{
        /**
         * Called when the Button Confirm is clicked;
         * @param mDateTime
         */
        void onTimeSelect(String mDateTime);
    }

    public interface BeforeConfirmListener{
        /**
         * Called when the Button Confirm is clicked;
         * @param mDateTime
         */
        void onConfirmClick(String mDateTime);
    }

    private WheelMain wheelMain;

    /**
     * Only the five-argument constructor can change startyear from 1900. Every constructor except
     * the one taking only a Calendar sets endyear.
     */
    private int iTime = 0;
    private int endyear = 0;
    private int startyear = 1900;
    private Activity mContext;
    private Calendar mCalendar;
    private BeforeConfirmListener mBeforeListener;
    private DialogDismissListener mListener;

    /**
     * 选择标记日期
     * @param context
     * @param iTime
     * @param mendyear
     */
    public TimeSelectDialog(Activity context, int iTime, int mendyear) {
        super(context, R.style.dialog);
        this.mContext= context;
        this.iTime = iTime;
        this.endyear = mendyear;
    }

    /**
     * 选择标记日期
     * @param context
     * @param iTime
     * @param mstartyear 开始时间
     * @param mendyear  结束时间
     * @param calendar  初始滚轮时间
     */
    public TimeSelectDialog(Activity context,int iTime,int mstartyear,int mendyear, Calendar calendar) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.iTime = iTime;
        // A zero year keeps the default, so endyear stays 0 and startyear stays 1900. A null
        // calendar leaves mCalendar null, and onCreate then replaces it with the current time.
        if (mendyear != 0) {
            this.endyear = mendyear;
        }
        if (mstartyear != 0) {
            this.startyear = mstartyear;
        }
        if (calendar != null){
            this.mCalendar = calendar;
        }
    }

    /**
     * 选择标记日期
     * @param context
     * @param iTime
     * @param mendyear
     * @param calendar
     */
    public TimeSelectDialog(Activity context, int iTime, int mendyear, Calendar calendar) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.iTime = iTime;
        // calendar may be null here; onCreate falls back to the current time.
        this.mCalendar = calendar;
        this.endyear = mendyear;
    }
    /**
     * 选择自定义时间
     * @param context
     * @param iTime
     * @param calendar
     */
    public TimeSelectDialog(Activity context, int iTime, Calendar calendar) {
        // Both years keep their field defaults here: start 1900 and end 0.
        super(context, R.style.dialog);
        this.mContext= context;
        this.iTime = iTime;
        this.mCalendar = calendar;
    }



    public void setDialogDismissListener(DialogDismissListener listener){
        this.mListener = listener;
    }

    public void setBeforeConfirmListener(BeforeConfirmListener listener){
        this.mBeforeListener = listener;
    }

    private void initView() {
        findViewById(R.id.textview_dialog_album).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // wheelMain is assigned in onCreate before initView registers this handler, so it
                // is set when the click arrives. getTime() is called again for each listener.
                if (mBeforeListener !=null)
                    mBeforeListener.onConfirmClick(wheelMain.getTime());

                if (mListener !=null)
                    mListener.onTimeSelect(wheelMain.getTime());
                // With no dismiss listener, confirm leaves the dialog open, even after the
                // before-confirm listener has run.
                if (mListener !=null)
                    dismiss();
            }
        });

        findViewById(R.id.textview_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.choose_dialog, null);
        setContentView(view);

        // The width is the display width in pixels. The attributes are written back with
        // setAttributes so the new width takes effect.
        WindowManager.LayoutParams  lp = getWindow().getAttributes();
        lp.width = getScreenWidth(mContext); // 设置宽度
        getWindow().setWindowAnimations(R.style.bottom_dialog_style); // 添加动画
        getWindow().setAttributes(lp);

        if (mCalendar ==null)
            mCalendar = Calendar.getInstance();

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);

        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January is 0. It is passed on unchanged.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        ScreenInfo screenInfo = new ScreenInfo(mContext);
        // WheelMain works on the inflated view. screenheight is assigned before initDateTimePicker
        // builds the wheels.
        wheelMain = new WheelMain(view, iTime, startyear, endyear);
        wheelMain.screenheight = screenInfo.getHeight();
        wheelMain.initDateTimePicker(year, month, day, hour, min);

        // Listeners are attached only after wheelMain exists.
        initView();
    }




    /**
     * 获取屏幕的宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
}
