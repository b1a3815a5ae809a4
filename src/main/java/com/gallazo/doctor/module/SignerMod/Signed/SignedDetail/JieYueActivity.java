/*
 * Lets a doctor end a signed contract by picking a reason and submitting it. initData loads the
 * reason list and appends a local "其他" entry, then initListReason shows the list. Item clicks keep
 * one reason marked and enable the text box only for that last entry. The title bar's right button
 * validates the choice and calls submit. submit posts signedId and the reason, and on success it
 * broadcasts FinishJieYueEvent, opens the signing history and closes this screen.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JieYueAdapter;
import com.gallazo.doctor.bean.ReasonBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_ReasonBean;
import com.gallazo.doctor.eventbus.FinishJieYueEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解约
 */

public class JieYueActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_jieyue)
    ListView mLvJieYue;
    JieYueAdapter mAdapter;
    List<ReasonBean> listData = new ArrayList<>();
    @Bind(R.id.ll_yuanyin)
    LinearLayout mLlYuanYin;
    @Bind(R.id.et_jieyue_yuanyin)
    EditText mEtQiTa;//原因其他


    String signedId;
    /**
     * Holds the chosen reason text, or "其他" when the last entry is picked; null means nothing has
     * been picked yet and blocks submission.
     */
    String yuanyin = null;//原因
    /**
     * Holds the free text for "其他". It is saved when another reason is picked, so it can be put
     * back if the user returns to "其他".
     */
    String qita;//原因其他


    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_jieyue;
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle b = getIntent().getExtras();
        signedId = b.getString("signedId");
    }


    @Override
    protected void initData() {
        // Both callbacks dismiss the dialog. On failure the list stays empty and initListReason
        // never runs, so the reason area is never shown.
        mLoadingDialog.show();
        String url = "http://api.host.example/reason/810690d0-fe91-4f3c-94de-b66013d1d33c/list";
        netManger.requestGet(JieYueActivity.class, url, null, R_ReasonBean.class, new XinGsonHttpCallBack<R_ReasonBean>() {
            @Override
            public void onSuccess(R_ReasonBean result, String jsonString) {
                mLoadingDialog.dismiss();
                if (result.list != null && result.list.size() > 0) {
                    for (ReasonBean bean : result.list) {
                        bean.isClick = false;
                        listData.add(bean);
                    }

                }
                // Added after the server reasons, so it sits at the last position, which the click
                // handler uses to detect it.
                ReasonBean qita = new ReasonBean();
                qita.isClick = false;
                qita.reason = "其他";
                listData.add(qita);

                initListReason();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                mLoadingDialog.dismiss();
            }
        });


    }

    private void initListReason() {
        mAdapter = new JieYueAdapter(mContext, listData, R.layout.sig_item_lable_setting);
        mLvJieYue.setAdapter(mAdapter);
        mLlYuanYin.setVisibility(View.VISIBLE);
        mLvJieYue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first so that only the tapped row ends up marked;
                // notifyDataSetChanged below refreshes the rows.
                for (ReasonBean bean : listData) {
                    bean.isClick = false;
                }
                listData.get(position).isClick = true;
                // The last position is the local "其他" entry. For example, with three server
                // reasons there are four items, and position 3 selects "其他" and restores any text
                // saved in qita.
                if (position == listData.size() - 1) {
                    yuanyin = "其他";
                    mEtQiTa.setEnabled(true);
                    mEtQiTa.setText(qita);
                } else {
                    yuanyin = listData.get(position).reason;
                    // Saves the typed text before the box is cleared and disabled, so switching
                    // back to "其他" can restore it.
                    qita = mEtQiTa.getText().toString().trim();
                    mEtQiTa.setText("");
                    mEtQiTa.setEnabled(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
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
                // Checks run in order: first that a reason is chosen, then that "其他" has non-empty
                // text. A failed check shows a toast and returns without any request.
                if (yuanyin == null) {
                    UIUtils.showShortToast("请选择拒绝原因");
                    return;


                } else if ("其他".equals(yuanyin)) {
                    qita = mEtQiTa.getText().toString().trim();
                    if (qita.length() == 0) {
                        UIUtils.showShortToast("请输入其他原因");
                        return;
                    } else {
                        // yuanyin stays "其他" so every tap re-reads and re-checks the typed text;
                        // submit() sends qita in its place.
                        submit();
                    }
                } else {
                    submit();
                }

            }
        });
    }

    /**
     * For "其他" the reason field carries the typed text; otherwise it carries the list reason.
     */
    private void submit() {
        mLoadingDialog.show();
        String url = "http://api.host.example/signed/termination/doctor";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("signedId", signedId);
        params.put("doctorTerminationReason", "其他".equals(yuanyin) ? qita : yuanyin);
        netManger.requestPost(JieYueActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean result, String jsonString) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast("解约成功");
                // The event is posted on the shared bus before this screen closes, so subscribers
                // can react to the termination.
                FinishJieYueEvent event = new FinishJieYueEvent();
                BusProvider.getBus().post(event);
                UIUtils.openActivity(mContext, SignHistoryActivity.class);
                finish();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("解约失败");
            }
        });
    }

}
