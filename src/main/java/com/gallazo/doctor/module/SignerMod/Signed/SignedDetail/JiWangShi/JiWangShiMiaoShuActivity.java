/*
 * Records one past-history entry of the type chosen on the previous screen. The title bar's right
 * button first validates the date and description. It then asks for confirmation in a dialog, and
 * only on confirm posts the entry together with the resident id. On success it broadcasts
 * FinishJiWangShiSelectEvent so the selection screen closes, then finishes itself. On failure it
 * only shows a toast and keeps the input.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.FinishJiWangShiSelectEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class JiWangShiMiaoShuActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_jiwangshi_miaoshu_date)
    TextView mTvDate;
    @Bind(R.id.et_jiwangshi_miaoshu)
    EditText mTvContent;
    /**
     * History type taken from the "bean" extra; its name titles the screen and its dictionaryId is
     * sent as medicalHistoryTypeId.
     */
    DictionaryBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_jiwangshi_miaoshu;
    }

    @Override
    protected void initView() {
        // Both the extras bundle and the "bean" extra must be present, since mBean is dereferenced
        // right away for the title.
        mBean = (DictionaryBean) getIntent().getExtras().getSerializable("bean");

        mTitleBar.setCenterText(mBean.name);
        mTitleBar.setCenterTextColor(Color.parseColor("#ffffff"));
        mTitleBar.mTvCenter.setTextSize(16);

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after both fields pass isOk, so an incomplete form never
                // reaches submitData.
                if (isOk()) {
                    showDialog();
                }

            }
        });
    }


    @OnClick(R.id.tv_jiwangshi_miaoshu_date)
    public void onClick() {
        // The picker writes the chosen value straight into mTvDate, which isOk and submitData
        // later read back as text.
        DateUtils.showTimePicker(this, 1, mTvDate, DateUtils.getCurrenYear());
    }

    private boolean isOk() {
        // The date is checked without trimming, but the description below is trimmed, so a
        // description of only spaces such as "   " counts as empty and blocks the dialog.
        if (TextUtils.isEmpty(mTvDate.getText().toString())) {
            UIUtils.showShortToast("请选择发生年月");
            return false;
        }


        if (TextUtils.isEmpty(mTvContent.getText().toString().trim())) {
            UIUtils.showShortToast("请输入详细描述");
            return false;
        }

        return true;
    }


    private void showDialog() {
        // The dialog warns that a saved history entry cannot be deleted or changed, and only its
        // right-hand button leads to submitData.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");

        dialog.setContentStr("既往史录入完成将不可删除和修改，是否继续？")
                .setLeftStr("取消")
                .setRightStr("继续");

        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so it does not stay on screen
                // while the post is in flight.
                dialog.dismiss();
                submitData();

            }
        }).shows();
    }

    private void submitData() {
        String url = "https://api.medical-platform.example/medical/history/add";

        Map<String, Object> params = new HashMap<>();
        params.put("medicalHistoryTypeId", mBean.dictionaryId);
        params.put("occurrenceDate", mTvDate.getText().toString());
        params.put("remarks", mTvContent.getText().toString().trim());
        // The resident id comes from the launching intent, where the selection screen forwarded it
        // unchanged.
        params.put("residentsAppUserId", getIntent().getExtras().getString("id"));


        netManger.requestPost(JiWangShiMiaoShuActivity.class,
                url,
                params,
                R_BaseBean.class,
                new XinJsonBodyHttpCallBack<R_BaseBean>() {
                    @Override
                    public void success(R_BaseBean r_baseBean, String back) {
                        UIUtils.showShortToast("添加成功");
                        // The selection screen subscribes to this event and finishes on it, so
                        // leaving this screen after a save does not return to the list.
                        BusProvider.getBus().post(new FinishJiWangShiSelectEvent());

                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showShortToast("添加失败");
                    }
                });

    }
}
