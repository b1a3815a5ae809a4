/*
 * Shows one message passed in the Intent as "bean", titled by the category key "witch_in". It
 * tells the server the message is read when its isRead flag is not "1". initData relies on
 * initView having already read mBean from the extras. After a successful read request the bean is
 * flagged locally and MyMessageReadEvent is posted, which MessageListActivity uses to reload its
 * unread counts.
 */
package com.gallazo.doctor.module.MyMod.MyMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.MstMessageBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情，未读消息打开后标记为已读
 */
public class MessageDetailActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvTitle;
    TextView mTvDate;
    TextView mTvContent;

    /**
     * One of "xtxx", "fwb" or "ysfw"; any other value leaves the title bar text unchanged.
     */
    String witch_in;
    /**
     * When this is null the text views stay empty and no read request is sent.
     */
    MstMessageBean mBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_mymessage_detail;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvTitle = (TextView) findViewById(R.id.tv_mymessage_detail_title);
        mTvDate = (TextView) findViewById(R.id.tv_mymessage_detail_date);
        mTvContent = (TextView) findViewById(R.id.tv_mymessage_detail_content);
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        witch_in = bundle.getString("witch_in");
        mBean = (MstMessageBean) bundle.getSerializable("bean");
        if ("xtxx".equals(witch_in)) {
            mTitleBar.setCenterText("系统消息");
        } else if ("fwb".equals(witch_in)) {
            mTitleBar.setCenterText("服务包消息");
        } else if ("ysfw".equals(witch_in)) {
            mTitleBar.setCenterText("医生服务消息");
        }
        if (mBean != null) {
            mTvTitle.setText(mBean.relationTypeName != null ? mBean.relationTypeName : "");
            if (mBean.ctime != null) {
                // Formatting is done by XDateUtil with a full date and time down to seconds.
                mTvDate.setText(XDateUtil.timeToString(mBean.ctime, "yyyy-MM-dd HH:mm:ss"));
            }
            mTvContent.setText(mBean.content != null ? mBean.content : "");
        }
    }

    @Override
    protected void initData() {
        // Any isRead other than the exact string "1", null included, counts as unread.
        if (mBean != null && !"1".equals(mBean.isRead)) {
            readMessage();
        }
    }

    /**
     * 标记为已读
     */
    private void readMessage() {
        // The recipient id goes in the path, and the posted params map stays empty.
        String url = "https://api.doctorapp.example/page/message/read/" + mBean.recipientId;
        Map<String, Object> params = new HashMap<String, Object>();

        netManger.requestPost(MessageDetailActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // The flag is set only after the server answers with success; the failure callback
                // does nothing, so the message stays unread.
                mBean.isRead = "1";
                BusProvider.getBus().post(new MyMessageReadEvent());
            }

            @Override
            public void failed(int errno, String errormsg) {
            }
        });
    }
}
