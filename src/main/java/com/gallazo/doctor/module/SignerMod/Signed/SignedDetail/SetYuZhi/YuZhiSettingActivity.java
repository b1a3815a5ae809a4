/*
 * Lets the user view and save one kind of threshold for a resident, chosen by the "witch" extra.
 * initView reads the extras, deserializes only the bean that matches witchIn, wires the title
 * buttons, and shows one panel filled from that bean. The selector popup switches type between 1
 * (fields disabled and refilled from the bean, or fetched from the server with type 1) and 2
 * (fields editable). The right title button runs isOk and then saveData, which posts the visible
 * panel's fields plus type. On success it broadcasts YuZhiSettingEvent and closes. witchIn and
 * type are the state shared by every step.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SetYuZhi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.ThresholdBloodGlucoseBean;
import com.gallazo.doctor.bean.ThresholdBloodOxygenBean;
import com.gallazo.doctor.bean.ThresholdBloodPressureBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_ThresholdBloodGlucoseBean;
import com.gallazo.doctor.bean.response.R_ThresholdBloodOxygenBean;
import com.gallazo.doctor.bean.response.R_ThresholdBloodPressureBean;
import com.gallazo.doctor.eventbus.YuZhiSettingEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XiaLaPopupWindow;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class YuZhiSettingActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder, which writes them directly, so they must
     * not become private.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_yuzhisetting_xueya)
    LinearLayout mLlXueYa;
    @Bind(R.id.ll_yuzhisetting_xuetang)
    LinearLayout mLlXueTang;
    @Bind(R.id.ll_yuzhisetting_xueyang)
    LinearLayout mLlXueYang;
    @Bind(R.id.tv_yuzhisetting_xueya_select)
    TextView mTvXueYa;
    @Bind(R.id.tv_yuzhisetting_xuetang_select)
    TextView mTvXueTang;
    @Bind(R.id.tv_yuzhisetting_xueyang_select)
    TextView mTvXueYang;
    @Bind(R.id.et_yuzhisetting_xueya_ss1)
    EditText mEtSousuo1;
    @Bind(R.id.et_yuzhisetting_xueya_ss2)
    EditText mEtSousuo2;
    @Bind(R.id.et_yuzhisetting_xueya_sz1)
    EditText mEtSuZhang1;
    @Bind(R.id.et_yuzhisetting_xueya_sz2)
    EditText mEtSuZhang2;
    @Bind(R.id.et_yuzhisetting_xueya_xinlv1)
    EditText mEtXinLv1;
    @Bind(R.id.et_yuzhisetting_xueya_xinlv2)
    EditText mEtXinLv2;
    @Bind(R.id.et_yuzhisetting_xuetang_kongfu1)
    EditText mEtKongFu1;
    @Bind(R.id.et_yuzhisetting_xuetang_kongfu2)
    EditText mEtKongFu2;
    @Bind(R.id.et_yuzhisetting_xuetang_canhou1)
    EditText mEtCanHou1;
    @Bind(R.id.et_yuzhisetting_xuetang_canhou2)
    EditText mEtCanHou2;
    @Bind(R.id.et_yuzhisetting_xueyang_zuidizhi)
    EditText mEtXueYang;

    /**
     * The recognised values are "xueya", "kongfu", "canhou" and "xueyangliang". Any other value
     * shows no panel, and saveData then adds no threshold fields.
     */
    String witchIn;//判断是哪种测量方式进入的
    String residentsAppUserId;
    /**
     * Only the bean that matches witchIn is set; the other two stay null for the life of the
     * activity.
     */
    ThresholdBloodPressureBean bloodPressureBean;
    ThresholdBloodGlucoseBean bloodGlucoseBean;
    ThresholdBloodOxygenBean bloodOxygenBean;

    /**
     * Popup position 0 maps to type 1 and position 1 maps to type 2, both in showPopupWindow and
     * in the labels set by the init methods.
     */
    String[] selectData = {"默认值", "医生指导值"};
    /**
     * Either 1 or 2 once a bean or a popup selection sets it, otherwise 0. saveData sends it as
     * text.
     */
    int type;
    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_yuzhisetting;
    }

    @Override
    protected void initView() {

        // The extras carry "witch" (the panel), "id" (the resident) and "bean" (the current
        // threshold, Serializable).
        Bundle bundle = getIntent().getExtras();
        witchIn = bundle.getString("witch");
        residentsAppUserId = bundle.getString("id");
        if (witchIn.equals("xueya")){
            bloodPressureBean = (ThresholdBloodPressureBean) bundle.getSerializable("bean");
        }else if(witchIn.equals("kongfu")){
            // "kongfu" and "canhou" both load the glucose bean and share the same panel and save
            // path.
            bloodGlucoseBean = (ThresholdBloodGlucoseBean) bundle.getSerializable("bean");
        }else if (witchIn.equals("canhou")){
            bloodGlucoseBean = (ThresholdBloodGlucoseBean) bundle.getSerializable("bean");
        }else if (witchIn.equals("xueyangliang")){
            bloodOxygenBean = (ThresholdBloodOxygenBean) bundle.getSerializable("bean");
        }
        initTitle();
        setView(witchIn);//根据进入方式判断显示哪种
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // isOk shows a toast for the first empty field and returns false, so nothing is sent until
        // every visible field has text.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOk()) {
                    saveData();
                }
            }
        });
    }

    /**
     * Only one panel is made visible. The two glucose keys lead to the same init, so both edit all
     * four glucose fields.
     */
    private void setView(String witch) {
        if (witch.equals("xueya")){
            mLlXueYa.setVisibility(View.VISIBLE);
            initXueYa();
        }else if(witch.equals("kongfu")){
            mLlXueTang.setVisibility(View.VISIBLE);
            initXueTang();
        }else if (witch.equals("canhou")){
            mLlXueTang.setVisibility(View.VISIBLE);
            initXueTang();
        }else if (witch.equals("xueyangliang")){
            mLlXueYang.setVisibility(View.VISIBLE);
            initXueYang();
        }
    }

    /**
     * 显示血压
     */
    private void initXueYa() {
        // With a null bean nothing is filled, the fields keep their enabled state, and type stays
        // at its previous value.
        if (bloodPressureBean != null) {
            // "1".equals tolerates a null type. Any value other than "1", including null, is
            // treated as type 2 and left editable.
            if ("1".equals(bloodPressureBean.type)) {
                mTvXueYa.setText("默认值");
                isEdit(false);
                type = 1;
            } else {
                mTvXueYa.setText("医生指导值");
                isEdit(true);
                type = 2;
            }
            showXueYa(bloodPressureBean);
        }
    }

    private void showXueYa(ThresholdBloodPressureBean bloodPressureBean) {
        // Concatenating with "" turns whatever each bean field holds into text. The same method
        // also refills the fields from a server response in getMoRenXueYa.
        mEtSousuo1.setText("" + bloodPressureBean.systolicBloodPressureMin);
        mEtSousuo2.setText("" + bloodPressureBean.systolicBloodPressureMax);
        mEtSuZhang1.setText("" + bloodPressureBean.diastolicBloodPressureMin);
        mEtSuZhang2.setText("" + bloodPressureBean.diastolicBloodPressureMax);
        mEtXinLv1.setText("" + bloodPressureBean.heartRateMin);
        mEtXinLv2.setText("" + bloodPressureBean.heartRateMax);
    }

    /**
     * 显示血糖
     */
    private void initXueTang() {
        if (bloodGlucoseBean != null) {
            if ("1".equals(bloodGlucoseBean.type)) {
                mTvXueTang.setText("默认值");
                isEdit(false);
                type = 1;
            } else {
                mTvXueTang.setText("医生指导值");
                isEdit(true);
                type = 2;
            }
            showXueTang(bloodGlucoseBean);
        }
    }

    private void showXueTang(ThresholdBloodGlucoseBean bloodGlucoseBean) {
        // Fills both the fasting and postprandial pairs, whichever glucose key opened the screen.
        mEtKongFu1.setText("" + bloodGlucoseBean.fastingBloodSugarMin);
        mEtKongFu2.setText("" + bloodGlucoseBean.fastingBloodSugarMax);
        mEtCanHou1.setText("" + bloodGlucoseBean.postprandialBloodSugarMin);
        mEtCanHou2.setText("" + bloodGlucoseBean.postprandialBloodSugarMax);
    }

    /**
     * 显示血氧
     */
    private void initXueYang() {

        // Same type rule as the other panels, but this panel has only one field.
        if (bloodOxygenBean != null) {
            if ("1".equals(bloodOxygenBean.type)) {
                mTvXueYang.setText("默认值");
                isEdit(false);
                type = 1;
            } else {
                mTvXueYang.setText("医生指导值");
                isEdit(true);
                type =2;
            }
            mEtXueYang.setText(""+bloodOxygenBean.bloodOxygenMin);
        }
    }

    /**
     * The request URL is the base URL plus a save path chosen by witchIn. Every request carries
     * the doctor id from preferences, the resident id and type. Field values are sent as trimmed
     * strings without being parsed.
     */
    private void saveData() {
        // The loading dialog is dismissed in both callbacks, so it does not stay open after a
        // failure.
        mLoadingDialog.show();
        String url = "http://api.health-service.example/";
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("residentsAppUserId",residentsAppUserId);
        // Turns the int into text, for example type 2 becomes "2".
        params.put("type",""+type);
        if (witchIn.equals("xueya")){
            url += "threshold/blood/pressure/save";
            params.put("systolicBloodPressureMin",mEtSousuo1.getText().toString().trim());//收缩压最小值
            params.put("systolicBloodPressureMax",mEtSousuo2.getText().toString().trim());//收缩压最大值
            params.put("diastolicBloodPressureMin",mEtSuZhang1.getText().toString().trim());//舒张压最小值
            params.put("diastolicBloodPressureMax",mEtSuZhang2.getText().toString().trim());//舒张压最大值
            params.put("heartRateMin",mEtXinLv1.getText().toString().trim());//心率最小值
            params.put("heartRateMax", mEtXinLv2.getText().toString().trim());//心率最大值
        }else if (witchIn.equals("kongfu")||witchIn.equals("canhou")){
            url += "threshold/blood/glucose/save";
            params.put("fastingBloodSugarMin",mEtKongFu1.getText().toString().trim());//空腹血糖最小值
            params.put("fastingBloodSugarMax",mEtKongFu2.getText().toString().trim());//空腹血糖最大值
            params.put("postprandialBloodSugarMin",mEtCanHou1.getText().toString().trim());//餐后血糖最小值
            params.put("postprandialBloodSugarMax",mEtCanHou2.getText().toString().trim());//餐后血糖最大值
        }else if (witchIn.equals("xueyangliang")){
            url += "threshold/blood/oxygen/save";
            params.put("bloodOxygenMin",mEtXueYang.getText().toString().trim());//血氧量最小值
        }
        netManger.requestPost(YuZhiSettingActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String back) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("修改成功");
                // The event is posted before finish, so any subscriber can refresh from the saved
                // values.
                BusProvider.getBus().post(new YuZhiSettingEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("修改失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * The popup is sized to the TextView's measured width. Choosing an item updates the label, the
     * enabled state and type; choosing position 1 keeps whatever values the fields already show.
     */
    private void showPopupWindow(final TextView tvShow) {
        XiaLaPopupWindow popupWindow = new XiaLaPopupWindow(this,
                selectData, tvShow.getMeasuredWidth(), new XiaLaPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int pos) {
                tvShow.setText(selectData[pos]);
                if (pos == 0){
                    isEdit(false);
                    // changeValue may start a network fetch. Setting type afterwards is harmless
                    // because the fetch callbacks never read it.
                    changeValue();
                    type = 1;
                }else {
                    isEdit(true);
                    type = 2;
                }
            }

        });
        popupWindow.showPopupWindow(tvShow);

    }

    /**
     * If the loaded bean is already type 1, its values are shown again without a request;
     * otherwise the type 1 values are fetched. For example, with a bean whose type is "2", picking
     * position 0 calls getMoRenXueYa.
     */
    private void changeValue(){
        if(witchIn.equals("xueya")){
            if (bloodPressureBean != null&&"1".equals(bloodPressureBean.type)){
                showXueYa(bloodPressureBean);
            }else {
                getMoRenXueYa();
            }

        }else if(witchIn.equals("kongfu")||witchIn.equals("canhou")){
            if (bloodGlucoseBean !=null && "1".equals(bloodGlucoseBean.type)){
                showXueTang(bloodGlucoseBean);
            }else {
                getMoRenXueTang();
            }
        }else if(witchIn.equals("xueyangliang")){
            if (bloodOxygenBean != null && "1".equals(bloodOxygenBean.type)) {
                mEtXueYang.setText("" + bloodOxygenBean.bloodOxygenMin);
            } else {
                getMoRenXueYang();
            }

        }
    }

    private void getMoRenXueYa() {
        String url =  "http://api.health-service.example/";
        // The path embeds the resident id and a fixed 1, so the server is asked for the type 1
        // thresholds of that resident.
        url += "threshold/blood/pressure/" + residentsAppUserId + "/" + 1 + "/get";
        netManger.requestGet(YuZhiSettingActivity.class, url, null, R_ThresholdBloodPressureBean.class, new XinGsonHttpCallBack<R_ThresholdBloodPressureBean>() {
            @Override
            public void onSuccess(R_ThresholdBloodPressureBean r_thresholdBloodPressureBean, String back) {
                // A null response leaves the fields as they were, though they stay disabled.
                if (r_thresholdBloodPressureBean != null) {
                    showXueYa(r_thresholdBloodPressureBean.detail);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // After a failure the fields keep their previous text but stay disabled, so the
                // user can only switch back to position 1 to edit.
                UIUtils.showShortToast("获取默认值失败");
            }
        });
    }

    private void getMoRenXueTang() {
        String url = "http://api.health-service.example/";
        url +="threshold/blood/glucose/"+residentsAppUserId+"/"+1+"/get";
        netManger.requestGet(YuZhiSettingActivity.class, url, null, R_ThresholdBloodGlucoseBean.class, new XinGsonHttpCallBack<R_ThresholdBloodGlucoseBean>() {
            @Override
            public void onSuccess(R_ThresholdBloodGlucoseBean r_thresholdBloodGlucoseBean, String back) {
                if (r_thresholdBloodGlucoseBean != null) {
                    showXueTang(r_thresholdBloodGlucoseBean.detail);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast("获取默认值失败");
            }
        });
    }

    private void getMoRenXueYang() {
        String url = "http://api.health-service.example/";
        // Same request pattern as the other two fetches, with the oxygen path.
        url +="threshold/blood/oxygen/"+residentsAppUserId+"/"+1+"/get";
        netManger.requestGet(YuZhiSettingActivity.class, url, null, R_ThresholdBloodOxygenBean.class, new XinGsonHttpCallBack<R_ThresholdBloodOxygenBean>() {
            @Override
            public void onSuccess(R_ThresholdBloodOxygenBean r_bean, String back) {
                if (r_bean != null) {
                    mEtXueYang.setText("" + r_bean.detail.bloodOxygenMin);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast("获取默认值失败");
            }
        });
    }

    /**
     * Toggles all eleven fields whatever panel is visible; the fields in hidden panels are never
     * read, because isOk and saveData only look at the panel that witchIn selects.
     */
    private void isEdit(boolean b){
        mEtCanHou1.setEnabled(b);
        mEtCanHou2.setEnabled(b);
        mEtKongFu1.setEnabled(b);
        mEtKongFu2.setEnabled(b);
        mEtSousuo1.setEnabled(b);
        mEtSousuo2.setEnabled(b);
        mEtSuZhang1.setEnabled(b);
        mEtSuZhang2.setEnabled(b);
        mEtXinLv1.setEnabled(b);
        mEtXinLv2.setEnabled(b);
        mEtXueYang.setEnabled(b);
    }
    /**
     * Checks only the visible panel's fields, in screen order, and stops at the first empty one. A
     * field counts as empty only when its trimmed text is empty; values are not parsed or
     * compared.
     */
    private boolean isOk(){
        if (witchIn.equals("xueya")){
            if (TextUtils.isEmpty(mEtSousuo1.getText().toString().trim())){
                UIUtils.showShortToast("收缩压最小值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtSousuo2.getText().toString().trim())){
                UIUtils.showShortToast("收缩压最大值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtSuZhang1.getText().toString().trim())){
                UIUtils.showShortToast("舒张压最小值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtSuZhang2.getText().toString().trim())){
                UIUtils.showShortToast("舒张压最大值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtXinLv1.getText().toString().trim())){
                UIUtils.showShortToast("心率最小值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtXinLv2.getText().toString().trim())){
                UIUtils.showShortToast("心率最大值不能为空");
                return false;
            }
        }else if(witchIn.equals("kongfu")||witchIn.equals("canhou")){
            if (TextUtils.isEmpty(mEtKongFu1.getText().toString().trim())){
                UIUtils.showShortToast("空腹血糖最小值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtKongFu2.getText().toString().trim())){
                UIUtils.showShortToast("空腹血糖最大值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtCanHou1.getText().toString().trim())){
                UIUtils.showShortToast("餐后血糖最小值不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mEtCanHou2.getText().toString().trim())){
                UIUtils.showShortToast("餐后血糖最大值不能为空");
                return false;
            }
        }else if (witchIn.equals("xueyangliang")){
            if (TextUtils.isEmpty(mEtXueYang.getText().toString().trim())){
                UIUtils.showShortToast("血氧量不能为空");
                return false;
            }
        }
        // An unrecognised witchIn passes with no checks.
        return true;
    }
    /**
     * The generated binder turns this annotation into the three click listeners, so a new selector
     * id must be added both here and in the switch.
     */
    @OnClick({R.id.tv_yuzhisetting_xueya_select, R.id.tv_yuzhisetting_xuetang_select, R.id.tv_yuzhisetting_xueyang_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yuzhisetting_xueya_select:
                showPopupWindow(mTvXueYa);
                break;
            case R.id.tv_yuzhisetting_xuetang_select:
                showPopupWindow(mTvXueTang);
                break;
            case R.id.tv_yuzhisetting_xueyang_select:
                showPopupWindow(mTvXueYang);
                break;
        }
    }

}
