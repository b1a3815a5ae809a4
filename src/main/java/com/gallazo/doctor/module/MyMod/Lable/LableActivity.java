/*
 * Label management list. initData fetches one page of labels into mDatas, the list behind the
 * adapter. A tap opens EditLableActivity with that label and records its row in witch. A long
 * press asks for confirmation, warning when the label is in use, and a confirmed delete calls the
 * server and then drops the row. The title bar's right button opens the editor with no extras, to
 * add a label. The @Subscribe handlers receive the editor's add and update events and patch mDatas
 * in place.
 */
package com.gallazo.doctor.module.MyMod.Lable;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.LableAdapter;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_LabelBean;
import com.gallazo.doctor.eventbus.AddLabelEvent;
import com.gallazo.doctor.eventbus.DelLabelEvent;
import com.gallazo.doctor.eventbus.UpdataLabelEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 说明:LableActivity-------标签管理
 */

public class LableActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView mLv;
    LableAdapter lableAdapter;
    /**
     * Shared with the adapter; each change to it is followed by notifyDataSetChanged so the list
     * redraws.
     */
    List<LableBean> mDatas;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_lable;
    }

    @Override
    protected void initView() {
        initTitle();
        mDatas = new ArrayList<>();
        lableAdapter = new LableAdapter(mContext,mDatas,R.layout.my_item_lable);
        mLv.setAdapter(lableAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved because the update event carries no position; updataLabel uses this index
                // to find the row.
                witch = position;
                Bundle bundle = new Bundle();
                // putSerializable requires LableBean to be Serializable; the editor reads it back
                // under the same "bean" key.
                bundle.putSerializable("bean",mDatas.get(position));
                UIUtils.openActivity(mContext,EditLableActivity.class,bundle);
            }
        });
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // useCount above zero only picks the warning text; both branches delete the same
                // way.
                if(mDatas.get(position).useCount>0){
                    showDeleteDialog( mDatas.get(position).labelId,position,true);
                }else {
                    showDeleteDialog( mDatas.get(position).labelId,position,false);

                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        mLoadingDialog.show();
        Map<String,Object> params = new HashMap<>();
        params.put("doctorAppUserId",PreferencesUtils.getString(mContext,"appUserId"));
        // A single page of 100 from index 0; labels beyond the first 100 are not loaded.
        params.put("pageSize",100);
        params.put("pageIndex",0);

        netManger.requestPost(LableActivity.class,"http://api.labelservice.example/label/list"
                ,params,R_LabelBean.class,new XinJsonBodyHttpCallBack<R_LabelBean>(){
                    @Override
                    public void success(R_LabelBean r_labelBean, String response) {
                        mLoadingDialog.dismiss();
                        // Appends to the existing list rather than replacing it.
                        mDatas.addAll(r_labelBean.list);
                        lableAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                    }
                }
        );
    }
    private void deleteLabel(final String id,final int p) {
        mLoadingDialog.show();
        // The label id goes in the path and the request sends null params.
        String url = "http://api.labelservice.example/label/" + id + "/delete";
        netManger.requestPost(LableActivity.class,url
                ,null,R_BaseBean.class,new XinJsonBodyHttpCallBack<R_BaseBean>(){
                    @Override
                    public void success(R_BaseBean r_BaseBean, String response) {
                        mLoadingDialog.dismiss();
                        UIUtils.showShortToast("删除成功");
                        // Removes by the position captured when the dialog opened; long-pressing
                        // row 2 removes index 2 once the server confirms.
                        mDatas.remove(p);
                        lableAdapter.notifyDataSetChanged();
                        // The event carries no data; it only tells other subscribers that a label
                        // was deleted.
                        DelLabelEvent event = new DelLabelEvent();
                        BusProvider.getBus().post(event);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                    }
                }
        );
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
                UIUtils.openActivity(mContext,EditLableActivity.class);
            }
        });
    }
    /**
     * Row index of the last tapped label; 0 until a row is tapped.
     */
    int witch;
    private void showDeleteDialog(final String id, final int p, boolean flag) {
        final  AllDialog dialog = new AllDialog(mContext,"温馨提示");
        if(flag){
            dialog.setContentStr("该标签正在被签约居民使用，删除后将不再显示此标签，是否继续？");
        }else {
            dialog.setContentStr("您是否要删除该标签？");
        }

        // The left button only closes the dialog; the right one closes it and then deletes.
        dialog.setLeftStr("否").setRightStr("是");

        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteLabel( id,p);
            }
        }).shows();
    }
    @Override
    protected boolean needEventBus() {
        return true;
    }
    @Subscribe
    public void  addLabel(AddLabelEvent event){
        // New labels go to the top of the list.
        mDatas.add(0,event.bean);
        lableAdapter.notifyDataSetChanged();
    }
    @Subscribe
    public void updataLabel(UpdataLabelEvent event){
        // Only color and name are copied; the row keeps its own labelId and useCount.
        mDatas.get(witch).labelColor = event.bean.labelColor;
        mDatas.get(witch).labelName = event.bean.labelName;
        lableAdapter.notifyDataSetChanged();
    }
}
