/*
 * Shows a three-week schedule grid of morning and afternoon cells and saves the user's choices
 * back to a server. initView fills the date labels, the 21 day cells and today's weekday
 * highlight. initData then requests the saved schedule for the whole three-week span and, on
 * success, fills the shared dates list and marks the cells. The title bar's right button calls
 * saveData, which builds one JSON entry per held date from the cells at the same index. The views,
 * the dates list and the server records must all use the same 21-slot order.
 */
package com.gallazo.doctor.module.MyMod.WorkTime;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ScheduleBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_ScheduleBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout and the field bindings come from getActivityLayout and the matching ViewBinder.
 * initView reads the bound fields, so binding must happen before it runs.
 */
public class ChuZhenJiHuaActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Morning cells, indexed like mTvDay: 0 to 6 are this week, 7 to 13 next week, 14 to 20 the
     * third week.
     */
    @Bind({
            R.id.tv_this_one_am, R.id.tv_this_two_am, R.id.tv_this_three_am, R.id.tv_this_four_am, R.id.tv_this_five_am,
            R.id.tv_this_six_am, R.id.tv_this_seven_am, R.id.tv_next_one_am, R.id.tv_next_two_am, R.id.tv_next_three_am,
            R.id.tv_next_four_am, R.id.tv_next_five_am, R.id.tv_next_six_am, R.id.tv_next_seven_am, R.id.tv_after_one_am,
            R.id.tv_after_two_am, R.id.tv_after_three_am, R.id.tv_after_four_am, R.id.tv_after_five_am, R.id.tv_after_six_am,
            R.id.tv_after_seven_am
    })

    List<PressedTextView> mTvAms;
    @Bind({
            R.id.tv_this_one_pm, R.id.tv_this_two_pm, R.id.tv_this_three_pm, R.id.tv_this_four_pm, R.id.tv_this_five_pm,
            R.id.tv_this_six_pm, R.id.tv_this_seven_pm, R.id.tv_next_one_pm, R.id.tv_next_two_pm, R.id.tv_next_three_pm,
            R.id.tv_next_four_pm, R.id.tv_next_five_pm, R.id.tv_next_six_pm, R.id.tv_next_seven_pm, R.id.tv_after_one_pm,
            R.id.tv_after_two_pm, R.id.tv_after_three_pm, R.id.tv_after_four_pm, R.id.tv_after_five_pm, R.id.tv_after_six_pm,
            R.id.tv_after_seven_pm
    })
    List<PressedTextView> mTvPms;
    /**
     * Day cells use the same id order as the two cell lists, so one index names one day across all
     * three lists.
     */
    @Bind({
            R.id.tv_this_one_day, R.id.tv_this_two_day, R.id.tv_this_three_day, R.id.tv_this_four_day, R.id.tv_this_five_day,
            R.id.tv_this_six_day, R.id.tv_this_seven_day, R.id.tv_next_one_day, R.id.tv_next_two_day, R.id.tv_next_three_day,
            R.id.tv_next_four_day, R.id.tv_next_five_day, R.id.tv_next_six_day, R.id.tv_next_seven_day, R.id.tv_after_one_day,
            R.id.tv_after_two_day, R.id.tv_after_three_day, R.id.tv_after_four_day, R.id.tv_after_five_day, R.id.tv_after_six_day,
            R.id.tv_after_seven_day
    })
    List<TextView> mTvDay;
    /**
     * The seven weekday headers, used only by initWeekDay to highlight today.
     */
    @Bind(R.id.tv_this_monday)
    TextView mTvMonday;
    @Bind(R.id.tv_this_tuesday)
    TextView mTvTuesday;
    @Bind(R.id.tv_this_wednesday)
    TextView mTvWednesday;
    @Bind(R.id.tv_this_thursday)
    TextView mTvThursday;
    @Bind(R.id.tv_this_friday)
    TextView mTvFriday;
    @Bind(R.id.tv_this_saturday)
    TextView mTvSaturday;
    @Bind(R.id.tv_this_sunday)
    TextView mTvSunday;
    @Bind(R.id.tv_this_today)
    TextView mTvToday;
    @Bind(R.id.tv_this_date)
    TextView mTvThisDate;
    @Bind(R.id.tv_next_date)
    TextView mTvNextDate;
    @Bind(R.id.tv_after_date)
    TextView mTvAfterDate;
    /**
     * Holds one date per slot, in the same order as the 21 views. getScheduleList reads it by
     * index and sends only the entries it holds, up to 21.
     */
    List<String> dates = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_chuzhenjihua;
    }

    /**
     * Sets the static labels before any network data arrives. The three range labels use week
     * offsets 0, 1 and 2, the same offsets initData uses for its query range.
     */
    @Override
    protected void initView() {
        initTitle();
        mTvToday.setText("今日" + DateUtils.getCurrentData("yyyy-MM-dd"));
        mTvThisDate.setText(XDateUtil.getMonday(0, "yyyy-MM-dd") + "~" + XDateUtil.getSunday(0, "yyyy-MM-dd"));
        mTvNextDate.setText(XDateUtil.getMonday(1, "yyyy-MM-dd") + "~" + XDateUtil.getSunday(1, "yyyy-MM-dd"));
        mTvAfterDate.setText(XDateUtil.getMonday(2, "yyyy-MM-dd") + "~" + XDateUtil.getSunday(2, "yyyy-MM-dd"));
        // The loop runs over all 21 day cells, so days must hold at least 21 entries in slot
        // order.
        List<String> days = XDateUtil.getCurrentWeekDate();
        for (int i = 0; i < mTvDay.size(); i++) {
            mTvDay.get(i).setText(days.get(i));
        }
        initWeekDay();
    }

    /**
     * Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday. For example, on a Wednesday
     * it returns 4, and only mTvWednesday gets the colour. No path resets the colour, so the
     * highlight stays until the activity ends.
     */
    private void initWeekDay() {
        int day_of_week=Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (day_of_week){
            case 1:
                mTvSunday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 2:
                mTvMonday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 3:
                mTvTuesday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 4:
                mTvWednesday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 5:
                mTvThursday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 6:
                mTvFriday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
            case 7:
                mTvSaturday.setBackgroundColor(Color.parseColor("#fca908"));
                break;
        }
    }

    /**
     * The back area closes the screen without saving. The right area starts saveData, whose
     * success path also closes the screen.
     */
    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Loads the saved schedule once; the loading dialog is dismissed in both callbacks.
     */
    @Override
    protected void initData() {
        mLoadingDialog.show();
        String url = "http://api.doctor.example/schedule/list";
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // The range runs from the start of the day returned by getMonday(0) to the last second of
        // the day returned by getSunday(2). These are the same bounds shown by the first and third
        // range labels.
        params.put("dateStart", XDateUtil.stringToTime(XDateUtil.getMonday(0, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        params.put("dateEnd", XDateUtil.stringToTime(XDateUtil.getSunday(2, "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        netManger.requestPost(ChuZhenJiHuaActivity.class, url, params, R_ScheduleBean.class, new XinJsonBodyHttpCallBack<R_ScheduleBean>() {
            @Override
            public void success(R_ScheduleBean r_scheduleBean, String response) {
                mLoadingDialog.dismiss();
                // When records come back, their dates fill dates in server order. showUi then
                // marks cells by the same index, so record i must belong to slot i. showUi indexes
                // the 21-item cell lists, so the list can hold at most 21 records.
                if (r_scheduleBean.list != null && r_scheduleBean.list.size() > 0) {
                    for (ScheduleBean bean : r_scheduleBean.list) {
                        dates.add(bean.date);
                    }
                    showUi(r_scheduleBean.list);
                } else {
                    // With no records, dates comes from getCurrentWeekDate1, and every cell keeps
                    // its layout state.
                    dates.addAll(XDateUtil.getCurrentWeekDate1());
                }

            }

            @Override
            public void failed(int errno, String errormsg) {
                // Only the dialog is closed on failure. dates stays empty, and a later save sends
                // no entries.
                Log.e("errormsg", errormsg);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends the whole grid in one request. On failure the dialog closes and the screen stays open,
     * so the user can press save again.
     */
    private void saveData() {
        mLoadingDialog.show();
        String url = "http://api.doctor.example/schedule/save";
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // The JSON array is built now, from the current cell states, before the request starts.
        params.put("schedules", getScheduleList());
        netManger.requestPost(ChuZhenJiHuaActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("保存成功");
                // finish runs only after the server answers with success.
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("保存失败");
            }
        });
    }

    /**
     * Returns one object per slot with date, isAm and isPm. The flags are sent as the strings "1"
     * or "0", the same values showUi compares against.
     */
    private JSONArray getScheduleList() {
        Log.e("dates.size", "" + dates.size());
        Log.e("mTvAms", "" + mTvAms.size());
        Log.e("mTvPms.size", "" + mTvPms.size());
        JSONArray jsonArray = new JSONArray();
        // Sends at most 21 entries, one per date held, so mTvAms and mTvPms must each have 21 items.
        for (int i = 0; i < Math.min(21, dates.size()); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("date", dates.get(i));
                // Slot i's flags come from the i-th am and pm cells, so dates and both cell lists
                // must share one order. Example: dates index 8 pairs with tv_next_two_am and
                // tv_next_two_pm.
                if (mTvAms.get(i).getSelectStatus()) {
                    object.put("isAm", "1");
                } else {
                    object.put("isAm", "0");
                }
                if (mTvPms.get(i).getSelectStatus()) {
                    object.put("isPm", "1");
                } else {
                    object.put("isPm", "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Sets each cell's selection from the record's "1" or "0" string. Any value other than "1",
     * including null, leaves the cell unselected.
     */
    private void showUi(List<ScheduleBean> list) {
        // todayEnd is the last second of today, so today's own slots stay editable.
        long todayEnd = XDateUtil.stringToTime(DateUtils.getCurrentData("yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).isAm)) {
                mTvAms.get(i).setSelected(true);
            } else {
                mTvAms.get(i).setSelected(false);
            }
            if ("1".equals(list.get(i).isPm)) {
                mTvPms.get(i).setSelected(true);
            } else {
                mTvPms.get(i).setSelected(false);
            }

            // date is parsed as a long and compared with todayEnd, so both must use the same time
            // unit. A date that is not numeric makes Long.valueOf throw. Slots before today are
            // disabled, but their selection still counts when saving.
            if (Long.valueOf(list.get(i).date)< todayEnd) {
                mTvAms.get(i).setEnabled(false);
                mTvPms.get(i).setEnabled(false);
            }
        }
    }

}
