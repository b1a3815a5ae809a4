/*
 * Sends a refusal for the reservation passed in the launching Intent, with a reason picked from a
 * server list or typed in. initView reads the extras and wires the title bar. initData fetches the
 * reasons, appends a final 其他 entry and hands the list to initListReason, which shows it and
 * tracks the choice in yuanyin and qita. The right title-bar button checks that choice and calls
 * submit. On success, submit posts bus events and closes the screen.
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
import com.gallazo.doctor.eventbus.JuJueYuYueEvent;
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

public class JuJueYuYueSelectActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_jzyy_jujueyuyue)
    EditText mEtQiTa;
    @Bind(R.id.lv_select)
    ListView mListView;
    ReasonAdapter mAdapter;
    List<ReasonBean> listData;
    @Bind(R.id.ll_yuanyin)
    LinearLayout mLlYuanYin;
    ReservationBean bean;

    String witch;//分辨启动方式

    @Override
    protected int getActivityLayout() {
        return R.layout.jzyy_activity_jujueyuyue_select;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, and the Intent has to carry a Serializable ReservationBean
        // under "bean". "witch" may be absent; it then stays null, and submit skips the close
        // event.
        Bundle data = getIntent().getExtras();
        bean = (ReservationBean) data.getSerializable("bean");
        witch=data.getString("witch");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks run in this order: no choice yet (yuanyin still null) is rejected first. Choosing
        // 其他 then requires non-blank trimmed text, which is kept in qita.
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( yuanyin==null){
                    UIUtils.showShortToast("请选择拒绝原因");
                }else if ("其他".equals(yuanyin)){
                    qita = mEtQiTa.getText().toString().trim();
                    if (qita.length()==0){
                        UIUtils.showShortToast("请输入其他原因");
                    }else {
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

        // The dialog is dismissed in both callbacks. On failure the list is never built, so
        // mLlYuanYin is never made visible.
        mLoadingDialog.show();
        listData = new ArrayList<>();
        String url="http://backend.example/reason/985071ad-5b9e-4681-bcf4-4d291e0337e3/list";
        netManger.requestGet(JuJueYuYueSelectActivity.class, url, null, R_ReasonBean.class, new XinGsonHttpCallBack<R_ReasonBean>() {
            @Override
            public void onSuccess(R_ReasonBean r_reasonBean, String response) {
                mLoadingDialog.dismiss();
                // Server entries get isClick reset to false, so the list starts with nothing
                // marked. A null or empty list adds nothing.
                if (r_reasonBean.list != null && r_reasonBean.list.size() > 0) {
                    for (ReasonBean temp : r_reasonBean.list) {
                        temp.isClick = false;
                        listData.add(temp);
                    }
                }
                // The 其他 entry is appended after the server entries on every success, so it is
                // always the last item, as onItemClick requires. With an empty server list it is
                // the only item, at position 0.
                ReasonBean bean = new ReasonBean();
                bean.isClick = false;
                bean.reason = "其他" ;
                listData.add(bean);
                initListReason();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Runs only after a successful fetch, and is the only place the reason area is made visible.
     */
    private void initListReason() {

        mAdapter=new ReasonAdapter(mContext,listData,R.layout.jzyy_item_select);
        mListView.setAdapter(mAdapter);
        mLlYuanYin.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every isClick before marking the tapped entry keeps exactly one entry
                // marked. notifyDataSetChanged below then redraws the old and new rows.
                for (ReasonBean temp : listData) {
                    temp.isClick = false;
                }
                listData.get(position).isClick = true;
                // 最后一项为"其他"，可手动输入原因
                if ( position==listData.size()-1){
                    yuanyin = "其他";
                    mEtQiTa.setEnabled(true);
                    // qita is null until some text has been saved; TextView.setText(null) shows an
                    // empty field.
                    mEtQiTa.setText(qita);
                }else {
                    yuanyin = listData.get(position).reason;
                    // The typed text is saved to qita before the field is cleared and disabled, so
                    // it can be restored. Example: type "away", tap entry 0 (qita = "away", field
                    // empty), then tap 其他 and the field shows "away" again.
                    qita = mEtQiTa.getText().toString().trim();
                    mEtQiTa.setText("");
                    mEtQiTa.setEnabled(false);
                }
                mAdapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * yuanyin stays null until a row is tapped, which the right-button check treats as no choice.
     */
    String yuanyin =null,qita;

    private void submit(){
        mLoadingDialog.show();
        final Map<String, Object> params = new HashMap<>();
        params.put("reservationId",bean.reservationId);
        params.put("operatorId",bean.doctorAppUserId);
        // For "其他", the typed text in qita is sent in place of the literal choice.
        params.put("reason","其他".equals(yuanyin) ? qita : yuanyin);
        DoctorApplication.netManger.requestPost(JianYiZuanZhenActivity.class, "http://backend.example/reservation/refuse", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast("拒绝预约成功");
                JuJueYuYueEvent event = new JuJueYuYueEvent();
                event.bean = bean;
                // The event carries the same ReservationBean that was read from the Intent.
                BusProvider.getBus().post(event);
                // The close event is posted only when witch equals "detail"; any other value,
                // including null, just finishes this screen.
                if ("detail".equals(witch)){
                    CloseJZYYDetailActivityEvent event1 = new CloseJZYYDetailActivityEvent();
                    BusProvider.getBus().post(event1);
                }
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

}
