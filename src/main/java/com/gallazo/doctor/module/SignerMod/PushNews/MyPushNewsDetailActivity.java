/*
 * Shows one push message, fetched by the id passed in the launching intent, and lets the user
 * delete it. initView wires the title bar and reads the id, and initData sends a GET for that id.
 * On success the response's detail object is kept in mBean and shown as date, title, content and a
 * row of tags. mBean is shared state: the right title button does nothing until it is set, and
 * delete uses its pushId. A successful delete posts a FinshPushNewEvent on the bus and closes the
 * screen.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.PushNewsBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_PushNewDetalBean;
import com.gallazo.doctor.eventbus.FinshPushNewEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPushNewsDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;

    @Bind(R.id.ll_message_push)
    LinearLayout mLlTab;

    @Bind(R.id.tv_pushnews_detail_date)
    TextView mTvDate;

    @Bind(R.id.tv_pushnews_detail_title)
    TextView mTvTitle;

    @Bind(R.id.tv_pushnews_detail_content)
    TextView mTvContent;

    String pushId;
    /**
     * Detail of the message, null until a GET returns a non-null detail; showUi, initLable and the
     * delete button all read it.
     */
    PushNewsBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_mypushnews_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        // The string extra under key "id" becomes part of the request path built in initData.
        pushId = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initData() {
        mLoadingDialog.show();
        String url = "http://backend.example/push/" + pushId + "/get";
        netManger.requestGet(MyPushNewsDetailActivity.class, url, null, R_PushNewDetalBean.class, new XinGsonHttpCallBack<R_PushNewDetalBean>() {
            @Override
            public void onSuccess(R_PushNewDetalBean bean, String back) {
                // The dialog is dismissed on every outcome, and a response without detail leaves
                // the views unfilled.
                mLoadingDialog.dismiss();
                if (bean != null && bean.detail != null) {
                    mBean = bean.detail;
                    showUi();
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * 显示
     */
    private void showUi() {
        // ctime is formatted by XDateUtil with a full date-and-time pattern.
        mTvDate.setText(XDateUtil.timeToString(mBean.ctime, "yyyy-MM-dd HH:mm:ss"));
        mTvTitle.setText(mBean.title);
        mTvContent.setText(mBean.message);
        initLable();
    }

    private void initLable() {
        // The width given to the tag layout is the display width in pixels minus 80, so a
        // 1080-pixel-wide screen gives 1000.
        int width = getWindowManager().getDefaultDisplay().getWidth() - 80;
        List<String> strs = new ArrayList<>();
        // Label names are added first and crowd names after them; either list may be null or empty
        // and is then skipped, so strs can end up empty.
        if (mBean.labels != null && mBean.labels.size() > 0) {
            for (LableBean bean : mBean.labels) {
                strs.add(bean.labelName);
            }
        }
        if (mBean.peoples != null && mBean.peoples.size() > 0) {
            for (DictionaryBean bean : mBean.peoples) {
                strs.add(bean.name);
            }
        }
        AddViewUtil viewUtil = new AddViewUtil(this, mLlTab, width);
        viewUtil.setmPadding(30, 15, 30, 15);
        viewUtil.setmMargin(20, 15, 20, 15);
        // Every tag uses the selected style, and clicks on tags are turned off.
        viewUtil.setSelected(true);
        viewUtil.setmCanClick(false);
        viewUtil.addView(strs);
    }

    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the detail has loaded there is no pushId to delete, so the right button
                // does nothing.
                if (mBean == null) {
                    return;
                }
                deletePush();
            }
        });
    }

    /**
     * 删除推送消息
     */
    private void deletePush() {
        // The id in the path comes from the loaded detail, not from the intent extra, and the
        // params map is empty, so the POST body carries no fields.
        String url = "http://backend.example/push/" + mBean.pushId + "/delete";
        Map<String, Object> params = new HashMap<>();
        netManger.requestPost(MyPushNewsDetailActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("删除成功");
                // The event tells bus subscribers about the deletion before this screen closes; on
                // failure the screen stays open and only a toast is shown.
                BusProvider.getBus().post(new FinshPushNewEvent());
                MyPushNewsDetailActivity.this.finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("删除失败");
            }
        });
    }

}
