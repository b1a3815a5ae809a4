/*
 * Collects a follow-up record for a resident: a date, a result text and up to four optional
 * measurement groups. Tapping the title bar's right area runs isOk, which checks the inputs and
 * also sets the four flag fields. Only when isOk passes does showDialog appear, and its confirm
 * button calls saveSuiFang. saveSuiFang reads the flags to decide which nested JSON objects to
 * post. On success the activity sets RESULT_OK, posts FinishSuiFangEvent on the bus and closes.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.FinishSuiFangEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSuiFangActivity extends BaseActivity {

    /**
     * Each flag is written only by isOk and read by saveSuiFang, so saving relies on isOk having
     * just run on the current inputs.
     */
    boolean flag_xueya = false;
    boolean flag_kongfu = false;
    boolean flag_canhou = false;
    boolean flag_xueyang = false;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_add_suifang_ctime)
    TextView mTvDate;
    @Bind(R.id.tv_add_suifang_xueya_ctime)
    TextView mTvXueYaDate;
    @Bind(R.id.tv_add_suifang_kongdfu_ctime)
    TextView mTvKongFuDate;
    @Bind(R.id.tv_add_suifang_canhou_ctime)
    TextView mTvCanHouDate;
    @Bind(R.id.tv_add_suifang_xueyang_ctime)
    TextView mTvXueYangDate;
    @Bind(R.id.et_add_suifang_sousuoya)
    TextView mEtSousuo;
    @Bind(R.id.et_add_suifang_shuzhangya)
    TextView mEtShuZhang;
    @Bind(R.id.et_add_suifang_xinlv)
    TextView mEtXinLv;
    @Bind(R.id.et_add_suifang_kongfu)
    TextView mEtKongFu;
    @Bind(R.id.et_add_suifang_canhou)
    TextView mEtCanHou;
    @Bind(R.id.et_add_suifang_xueyang)
    TextView mEtXueYang;
    @Bind(R.id.et_add_suifang_jieguo)
    TextView mEtJieGuo;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_add_suifang;
    }

    @Override
    protected void initView() {
        initTitle();
    }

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
                // Validation runs before the dialog. If it fails, isOk has already shown a toast
                // naming the first missing input.
                if (isOk())
                    showDialog();
            }
        });
    }

    /**
     * The dialog warns that a saved record can no longer be deleted or changed. The left button
     * only closes it.
     */
    private void showDialog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("随访记录保存后将不可删除和修改，是否继续？");
        dialog.setLeftStr("否")
                .setRightStr("是")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirming here is the only path in this class that reaches saveSuiFang.
                        saveSuiFang();
                    }
                })
                .shows();
    }

    private void saveSuiFang() {
        mLoadingDialog.show();
        String url = "https://api.doctorapp.example/data/monitoring/save";
        Map<String, Object> params = new HashMap<>();
        params.put("ctime", mTvDate.getText().toString());
        params.put("content", mEtJieGuo.getText().toString());
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // The resident id is read from the intent extra "id" at save time, so the extras bundle
        // must still be present then.
        params.put("residentsAppUserId", getIntent().getExtras().getString("id"));
        // Each measurement group is sent as a nested JSONObject under its own key, and only when
        // isOk set its flag. A group left blank is omitted entirely.
        if (flag_xueya)
            params.put("bloodPressure", getBloodPressure());
        if (flag_kongfu)
            params.put("fastingBloodGlucose", getFastingBloodGlucose());
        if (flag_canhou)
            params.put("postprandialBloodSugar", getPostprandialBloodSugar());
        if (flag_xueyang)
            params.put("bloodOxygen", getBloodOxygen());
        netManger.requestPost(AddSuiFangActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("保存成功");
                // RESULT_OK reaches a caller that started this activity for a result, and
                // FinishSuiFangEvent reaches bus subscribers; both happen before finish.
                setResult(RESULT_OK);
                BusProvider.getBus().post(new FinishSuiFangEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The server's errormsg is not shown. The user sees a fixed save-failed toast and
                // stays on the form with the inputs kept.
                UIUtils.showShortToast("保存失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * All readings are sent as the raw typed text, not as parsed numbers.
     */
    private JSONObject getBloodPressure() {
        JSONObject object = new JSONObject();
        try {
            object.put("systolicBloodPressure", mEtSousuo.getText().toString());
            object.put("diastolicBloodPressure", mEtShuZhang.getText().toString());
            object.put("heartRate", mEtXinLv.getText().toString());
            // measureTime joins the visit date and this group's time with a space and parses the
            // result with the pattern yyyy-MM-dd HH:mm. Both picker outputs must therefore fit
            // that shape: the date from mode 1 and the hour:minute from mode 3.
            object.put("measureTime", XDateUtil.stringToTime(mTvDate.getText().toString() + " " + mTvXueYaDate.getText().toString(), "yyyy-MM-dd HH:mm"));
            object.put("dataSource", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Same shape as the blood pressure object, but with a single bloodSugar reading and the
     * fasting time view.
     */
    private JSONObject getFastingBloodGlucose() {
        JSONObject object = new JSONObject();
        try {
            object.put("bloodSugar", mEtKongFu.getText().toString());
            object.put("measureTime", XDateUtil.stringToTime(mTvDate.getText().toString() + " " + mTvKongFuDate.getText().toString(), "yyyy-MM-dd HH:mm"));
            object.put("dataSource", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Postprandial glucose also uses the inner key bloodSugar. It differs from fasting glucose
     * only by its outer key, postprandialBloodSugar.
     */
    private JSONObject getPostprandialBloodSugar() {
        JSONObject object = new JSONObject();
        try {
            object.put("bloodSugar", mEtCanHou.getText().toString());
            object.put("measureTime", XDateUtil.stringToTime(mTvDate.getText().toString() + " " + mTvCanHouDate.getText().toString(), "yyyy-MM-dd HH:mm"));
            object.put("dataSource", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The inner reading reuses bloodOxygen, the same name as the outer key.
     */
    private JSONObject getBloodOxygen() {
        JSONObject object = new JSONObject();
        try {
            object.put("bloodOxygen", mEtXueYang.getText().toString());
            object.put("measureTime", XDateUtil.stringToTime(mTvDate.getText().toString() + " " + mTvXueYangDate.getText().toString(), "yyyy-MM-dd HH:mm"));
            object.put("dataSource", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Each time view opens the picker with the tapped view as the target it fills in, and passes
     * the current year along.
     */
    @OnClick({R.id.tv_add_suifang_ctime, R.id.tv_add_suifang_xueya_ctime,
            R.id.tv_add_suifang_kongdfu_ctime,
            R.id.tv_add_suifang_canhou_ctime, R.id.tv_add_suifang_xueyang_ctime})
    public void onClick(View v) {
        // picker mode 1 selects a date, mode 3 a time of day
        switch (v.getId()) {
            case R.id.tv_add_suifang_ctime:
                DateUtils.showTimePicker(this, 1, mTvDate, DateUtils.getCurrenYear());
                break;
            case R.id.tv_add_suifang_xueya_ctime:
                DateUtils.showTimePicker(this, 3, mTvXueYaDate, DateUtils.getCurrenYear());
                break;
            case R.id.tv_add_suifang_kongdfu_ctime:
                DateUtils.showTimePicker(this, 3, mTvKongFuDate, DateUtils.getCurrenYear());
                break;
            case R.id.tv_add_suifang_canhou_ctime:
                DateUtils.showTimePicker(this, 3, mTvCanHouDate, DateUtils.getCurrenYear());
                break;
            case R.id.tv_add_suifang_xueyang_ctime:
                DateUtils.showTimePicker(this, 3, mTvXueYangDate, DateUtils.getCurrenYear());
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first problem, showing one toast and returning
     * false. The order is visit date, result text, blood pressure group, postprandial glucose,
     * fasting glucose, then blood oxygen.
     */
    private boolean isOk() {
        boolean ok = false;
        if (TextUtils.isEmpty(mTvDate.getText().toString()))
            UIUtils.showShortToast("请选择日期");
        else if (TextUtils.isEmpty(mEtJieGuo.getText().toString().trim())) {
            UIUtils.showShortToast("请填写随访结果");

        } else {
            // Blood pressure is all or nothing: if all four of its inputs are blank the group is
            // skipped, otherwise every one is required. For example, with only systolic typed, the
            // systolic check passes and the diastolic toast fires.
            if (TextUtils.isEmpty(mEtSousuo.getText().toString().trim())
                    && TextUtils.isEmpty(mEtShuZhang.getText().toString().trim())
                    && TextUtils.isEmpty(mEtXinLv.getText().toString().trim())
                    && TextUtils.isEmpty(mTvXueYaDate.getText().toString().trim())) {
                flag_xueya = false;
            } else if (TextUtils.isEmpty(mEtSousuo.getText().toString().trim())) {
                UIUtils.showShortToast("请输入收缩压");
                return ok;
            } else if (TextUtils.isEmpty(mEtShuZhang.getText().toString().trim())) {
                UIUtils.showShortToast("请输入舒张压");
                return ok;
            } else if (TextUtils.isEmpty(mEtXinLv.getText().toString().trim())) {
                UIUtils.showShortToast("请输入心率");
                return ok;
            } else if (TextUtils.isEmpty(mTvXueYaDate.getText().toString().trim())) {
                UIUtils.showShortToast("请输入血压实测时间");
                return ok;
            } else
                flag_xueya = true;

            // In each single-value group, a typed value needs its time. A time picked with no
            // value leaves the flag false, and that time is ignored.
            if (!TextUtils.isEmpty(mEtCanHou.getText().toString().trim())) {
                if (TextUtils.isEmpty(mTvCanHouDate.getText().toString().trim())) {
                    UIUtils.showShortToast("请选择餐后血糖实测时间");
                    return ok;
                }
                flag_canhou = true;
            } else
                flag_canhou = false;

            if (!TextUtils.isEmpty(mEtKongFu.getText().toString().trim())) {
                if (TextUtils.isEmpty(mTvKongFuDate.getText().toString().trim())) {
                    UIUtils.showShortToast("请选择空腹血糖实测时间");
                    return ok;
                }
                flag_kongfu = true;
            } else
                flag_kongfu = false;

            if (!TextUtils.isEmpty(mEtXueYang.getText().toString().trim())) {
                if (TextUtils.isEmpty(mTvXueYangDate.getText().toString().trim())) {
                    UIUtils.showShortToast("请选择血氧量实测时间");
                    return ok;
                }
                flag_xueyang = true;
            } else
                flag_xueyang = false;
            // Reached only when every group is either complete or blank, with all four flags
            // updated in this pass.
            ok = true;
        }
        return ok;
    }
}
