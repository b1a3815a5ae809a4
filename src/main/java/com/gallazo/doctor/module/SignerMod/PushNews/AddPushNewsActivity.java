/*
 * Screen for writing and sending a push message. The title bar's right action opens
 * MessagePushSelectActivity for a result. onActivityResult takes the recipient names and the
 * people and label id lists from the returned extras, then redraws the names as labels. The
 * confirm text runs isOk, which requires a recipient, a title and content, and then submitPushData
 * posts everything. On success it posts FinshPushNewEvent on the bus and finishes, so a subscribed
 * list can reload.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.FinshPushNewEvent;
import com.gallazo.doctor.module.Common.activity.MessagePushSelectActivity;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddPushNewsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_message_push)
    LinearLayout mLlTab;
    @Bind(R.id.et_pushnews_title)
    EditText mEtTitle;
    @Bind(R.id.et_pushnews_content)
    EditText mEtContent;
    @Bind(R.id.tv_pushnews_sure)
    TextView mTvSure;
    /**
     * Label and people ids returned by the selection screen. Each is sent only when non-empty, so
     * either key may be absent from the request.
     */
    ArrayList<String> labelids = new
            ArrayList<>();
    ArrayList<String> peopleids = new
            ArrayList<>();
    /**
     * Display names of the chosen recipients. isOk treats an empty list as no recipient chosen,
     * whatever the id lists hold.
     */
    ArrayList<String> tabName = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_mypushnews_add;
    }

    @Override
    protected void initView() {
        initTitle();
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOk()) {
                    return;
                }
                submitPushData();
            }
        });
    }

    private void submitPushData() {
        // Both callbacks dismiss the dialog, so it stays up for the whole request.
        mLoadingDialog.show();
        String url = "https://api.medsign.example/push/save";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("title", mEtTitle.getText().toString().trim());
        params.put("message", mEtContent.getText().toString().trim());
        if (peopleids.size() > 0) {
            params.put("peopleIds", peopleids);
        }

        if (labelids.size() > 0) {
            params.put("labelIds", labelids);
        }
        netManger.requestPost(AddPushNewsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("推送成功");
                // Posted before finish so subscribers such as MyPushNewsActivity.finishPushEvent
                // reload their list as this screen closes.
                BusProvider.getBus().post(new FinshPushNewEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("推送失败");
                mLoadingDialog.dismiss();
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
        mTitleBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult, or the returned
                // selection is never read.
                UIUtils.openActivityForResult(mContext, MessagePushSelectActivity.class, 1);
            }
        });
    }

    private boolean isOk() {
        // Checks run in order and stop at the first failure, so only one toast shows. Trimming
        // means input made only of spaces counts as empty.
        if (tabName.size() == 0) {
            UIUtils.showShortToast("请选择发送对象");
            return false;
        } else if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            UIUtils.showShortToast("请输入标题");
            return false;
        } else if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            UIUtils.showShortToast("请输入内容");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only RESULT_OK for request 1 replaces the choice. A cancelled selection keeps the
            // earlier recipients and labels on screen.
            if (resultCode == Activity.RESULT_OK) {
                tabName.clear();
                peopleids.clear();
                labelids.clear();
                tabName = data.getStringArrayListExtra("tabname");
                peopleids = data.getStringArrayListExtra("peopleids");
                labelids = data.getStringArrayListExtra("labelids");
                initLable();
            }
        }
    }

    private void initLable() {
        // Width passed to AddViewUtil is the display width in pixels minus 80; a 1080-pixel
        // display gives 1000.
        int width = (getWindowManager().getDefaultDisplay().getWidth()) - 80;
        // Removing the old labels first stops a repeated selection from stacking new names on top
        // of the previous ones.
        mLlTab.removeAllViews();
        addLable(width);
    }

    private void addLable(int width) {
        AddViewUtil viewUtil;
        viewUtil = new AddViewUtil(this, mLlTab, width);
        // These settings are applied before addView(tabName), so the views it builds for the names
        // are created with them.
        viewUtil.setmPadding(30, 15, 30, 15);
        viewUtil.setmMargin(20, 15, 20, 15);
        viewUtil.setmCanClick(false);
        viewUtil.setSelected(true);
        viewUtil.addView(tabName);

    }
}
