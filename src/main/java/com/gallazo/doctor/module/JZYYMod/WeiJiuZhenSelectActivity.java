/*
 * Sends a not-treated request for the reservation passed in the launching Intent, with a reason
 * picked from a server list or typed in. initView reads the extras and wires the title bar.
 * initData fetches the reasons and appends a final 其他 entry, then initListReason shows the list
 * and records the choice in yuanyin and qita. The right title-bar button checks that choice before
 * submit posts the request. On success, submit posts a WeiJiuZhenEvent, optionally a close event,
 * and finishes.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.ReasonAdapter;
import com.gallazo.doctor.bean.ReasonBean;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_ReasonBean;
import com.gallazo.doctor.eventbus.CloseJZYYDetailActivityEvent;
import com.gallazo.doctor.eventbus.WeiJiuZhenEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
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
 * 患者未就诊原因页面
 */
public class WeiJiuZhenSelectActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_jzyy_jujueyuyue)
    EditText mEtQiTa;
    @Bind(R.id.lv_select)
    ListView mListView;
    ReasonAdapter mAdapter;
    List<ReasonBean> listData;
    @Bind(R.id.ll_yuanyin)
    LinearLayout mYuanYin;

    ReservationBean mBean;
    String witch;//分辨启动方式


    @Override
    protected int getActivityLayout() {
        return R.layout.jzyy_activity_weijiuzhen_select;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, with a Serializable ReservationBean under "bean". A
        // missing "witch" leaves it null, and submit then skips the close event.
        Bundle data = getIntent().getExtras();

        mBean = (ReservationBean) data.getSerializable("bean");
        witch=data.getString("witch");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null yuanyin means no row has been tapped yet, so this check has to come
                // before the string comparison with 其他.
                if ( yuanyin==null){
                    UIUtils.showShortToast("请选择未就诊原因");
                }else if ("其他".equals(yuanyin)){
                    qita = mEtQiTa.getText().toString().trim();
                    if (qita.length()==0){
                        UIUtils.showShortToast("请输入其他原因");
                    }else {
                        // The trimmed free text is sent in place of "其他"; yuanyin keeps "其他" so
                        // every tap re-reads and re-checks it.
                        submit();
                    }
                }else {
                    submit();
                }
            }
        });
    }

    @Override
    protected void initData() {


        // No loading dialog is shown here, and onFail does nothing, so a failed fetch leaves the
        // list unset and mYuanYin not made visible.
        listData = new ArrayList<>();

        String url="http://backend.example/reason/9a092f06-4b34-45f7-93b2-302d99acf6c7/list";
        netManger.requestGet(JuJueYuYueSelectActivity.class, url, null, R_ReasonBean.class, new XinGsonHttpCallBack<R_ReasonBean>() {
            @Override
            public void onSuccess(R_ReasonBean r_reasonBean, String response) {
                // Server entries are added with isClick reset to false; a null or empty list adds
                // none.
                if (r_reasonBean.list!=null && r_reasonBean.list.size()>0) {
                    for (ReasonBean temp:r_reasonBean.list) {
                        temp.isClick = false;
                        listData.add(temp);
                    }
                }
                // Appended after all server entries on every success, so 其他 is always the last
                // position. With no server reasons it sits alone at position 0.
                ReasonBean bean = new ReasonBean();
                bean.isClick = false;
                bean.reason = "其他";
                listData.add(bean);
                initListReason();
            }

            @Override
            public void onFail(int errno, String errormsg) {

            }
        });
    }

    private void initListReason() {

        mAdapter=new ReasonAdapter(mContext,listData,R.layout.jzyy_item_select);
        mListView.setAdapter(mAdapter);
        // This is reached only after a successful fetch, so the reason area appears only when
        // there are items to show.
        mYuanYin.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting every isClick before marking the tapped row keeps a single marked
                // entry. notifyDataSetChanged below redraws the rows.
                for (ReasonBean temp : listData) {
                    temp.isClick = false;
                }
                listData.get(position).isClick = true;
                // 最后一项为"其他"，可手动输入原因
                if ( position==listData.size()-1){
                    yuanyin = "其他";
                    mEtQiTa.setEnabled(true);
                    // qita is null until text has been saved, and TextView.setText(null) leaves
                    // the field empty.
                    mEtQiTa.setText(qita);
                }else {
                    yuanyin = listData.get(position).reason;
                    // The current text is saved before clearing, so switching back restores it.
                    // Example: type "late", tap entry 1 (qita = "late", field cleared and
                    // disabled), then tap 其他 and the field shows "late".
                    qita = mEtQiTa.getText().toString().trim();
                    mEtQiTa.setText("");
                    mEtQiTa.setEnabled(false);
                }
                mAdapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * yuanyin is null until the first row tap; qita holds the last trimmed free text.
     */
    String yuanyin =null,qita;

    private void submit(){
        final Map<String, Object> params = new HashMap<>();
        params.put("reservationId",mBean.reservationId);
        // operatorId is taken from the reservation's doctorAppUserId, not from anything held by
        // this screen.
        params.put("operatorId",mBean.doctorAppUserId);
        params.put("reason","其他".equals(yuanyin) ? qita : yuanyin);
        DoctorApplication.netManger.requestPost(JianYiZuanZhenActivity.class, "http://backend.example/reservation/treatment/not", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {

                UIUtils.showLongToast("未就诊成功");
                WeiJiuZhenEvent event = new WeiJiuZhenEvent();
                event.bean = mBean;
                BusProvider.getBus().post(event);
                // The extra close event is posted only for witch equal to "detail"; otherwise this
                // screen just finishes.
                if ("detail".equals(witch)){
                    CloseJZYYDetailActivityEvent event1 = new CloseJZYYDetailActivityEvent();
                    BusProvider.getBus().post(event1);
                }
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
            }
        });
    }
}
