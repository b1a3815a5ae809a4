package com.gallazo.doctor.module.MyMod.MyMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.MstMessageClassifyBean;
import com.gallazo.doctor.bean.response.R_MstMessageClassifyBean;
import com.gallazo.doctor.eventbus.MyMessageDelectEvent;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息：系统消息、服务包消息、医生服务消息三个分类及未读数
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 分类id，与MessageListChildActivity中的一致
     */
    static final String ID_XTXX = "7bdc5254-8325-11e7-a274-02004c4f4f51";
    static final String ID_FWB = "7bd477e1-8325-11e7-a274-02004c4f4f51";
    static final String ID_YSFW = "7bd05955-8325-11e7-a274-02004c4f4f51";

    TitleBar mTitleBar;
    TextView mTvXtxx;
    TextView mTvFwb;
    TextView mTvYsfw;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_mymessagelist;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvXtxx = (TextView) findViewById(R.id.tv_mymessage_xtxx_count);
        mTvFwb = (TextView) findViewById(R.id.tv_mymessage_fwb_count);
        mTvYsfw = (TextView) findViewById(R.id.tv_mymessage_ysfw_count);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_mymessage_xtxx).setOnClickListener(this);
        findViewById(R.id.ll_mymessage_fwb).setOnClickListener(this);
        findViewById(R.id.ll_mymessage_ysfw).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // The "witch" key carries the category key that the child screen receives: "xtxx", "fwb"
        // or "ysfw". Only the three rows are registered with this listener.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_mymessage_xtxx:
                bundle.putString("witch", "xtxx");
                break;
            case R.id.ll_mymessage_fwb:
                bundle.putString("witch", "fwb");
                break;
            case R.id.ll_mymessage_ysfw:
                bundle.putString("witch", "ysfw");
                break;
        }
        UIUtils.openActivity(mContext, MessageListChildActivity.class, bundle);
    }

    /**
     * 获取各分类的未读数量
     */
    private void getData() {
        // The dialog is dismissed in both the success and the failure callback.
        mLoadingDialog.show();
        String url = "https://api.doctorapp.example/page/message/classify/list";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));

        netManger.requestPost(MessageListActivity.class, url, params, R_MstMessageClassifyBean.class, new XinJsonBodyHttpCallBack<R_MstMessageClassifyBean>() {
            @Override
            public void success(R_MstMessageClassifyBean bean, String response) {
                mLoadingDialog.dismiss();
                // The views are cleared first, so a category missing from the response, or one
                // whose count dropped to zero, shows nothing instead of its old count.
                mTvXtxx.setText("");
                mTvFwb.setText("");
                mTvYsfw.setText("");
                if (bean != null && bean.list != null) {
                    // If two items share an id, the later one wins, because each showCount call
                    // overwrites the text.
                    for (MstMessageClassifyBean item : bean.list) {
                        if (ID_XTXX.equals(item.messageClassifyId)) {
                            showCount(mTvXtxx, item.count);
                        } else if (ID_FWB.equals(item.messageClassifyId)) {
                            showCount(mTvFwb, item.count);
                        } else if (ID_YSFW.equals(item.messageClassifyId)) {
                            showCount(mTvYsfw, item.count);
                        }
                    }
                }
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
                // On failure the count views keep whatever they showed before.
                UIUtils.showShortToast("获取失败");
            }
        });
    }

    private void showCount(TextView view, int count) {
        // Example: count 3 shows "3 未读", while 0 or a negative count shows empty text.
        view.setText(count > 0 ? count + " 未读" : "");
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent event) {
        // Each event triggers a full reload from the server, loading dialog included, rather than
        // a local decrement.
        getData();
    }

    @Subscribe
    public void messageDelect(MyMessageDelectEvent event) {
        // A deletion reloads the counts the same way a read does.
        getData();
    }
}
