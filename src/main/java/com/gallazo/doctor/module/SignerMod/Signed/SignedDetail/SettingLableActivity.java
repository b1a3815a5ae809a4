/*
 * Lets the user choose up to three labels for a resident from the doctor's label list, then sends
 * that choice to the server. initView reads the resident id and the ids of labels already assigned
 * from the intent extras, and puts the adapter over mDatas. initData loads the labels and marks
 * the assigned ones as selected, counting them in labelNum. Tapping an item toggles its isSelect
 * flag, within the limit of three. The submit click collects the selected labels and calls
 * setLabel, which on success posts an UpdateUserLabelEvent and closes the screen. Labels created
 * on the edit screen arrive through addLabel.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.LableSetttingAdapter;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_LabelBean;
import com.gallazo.doctor.eventbus.AddLabelEvent;
import com.gallazo.doctor.eventbus.UpdateUserLabelEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.MyMod.Lable.EditLableActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingLableActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;
    @Bind(R.id.lv_signed_detail_settinglable)
    ListView mListView;


    List<LableBean> mDatas;
    LableSetttingAdapter lableAdapter;
    String residentsAppUserId;

    /**
     * Counts the entries in mDatas whose isSelect is true. The tap handler checks it against the
     * limit of three, so every change to isSelect must also update it.
     */
    int labelNum = 0;

    /**
     * Holds the beans selected at the last submit. After a successful save they are copied into
     * the update event.
     */
    List<LableBean> mNowLabel = new ArrayList<>();
    /**
     * First holds the ids passed in by the caller, which are used to preselect labels. The submit
     * click then rewrites it with the ids of the selected beans, and setLabel sends that list.
     */
    List<String> labelIds = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_settinglable;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        residentsAppUserId = bundle.getString("residentsId");
        labelIds = bundle.getStringArrayList("lableid");
        initTitle();
        mDatas = new ArrayList<>();
        lableAdapter = new LableSetttingAdapter(mContext, mDatas, R.layout.sig_item_lable_setting);
        mListView.setAdapter(lableAdapter);
        listViewItemOnclick();
    }



    private void listViewItemOnclick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with three labels selected, tapping a fourth raises labelNum to 4. That
                // is over 3, so the count drops back to 3, a toast is shown, and the item stays
                // unselected with no refresh.
                if (mDatas.get(position).isSelect) {
                    labelNum--;
                    Log.e("labelNum", labelNum + "");
                    mDatas.get(position).isSelect = false;
                } else {
                    labelNum++;
                    Log.e("labelNum", labelNum + "");
                    if (labelNum > 3) {
                        labelNum--;
                        UIUtils.showShortToast("最多可设置3个标签");
                        return;
                    }
                    mDatas.get(position).isSelect = true;
                }
                lableAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initData() {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // Asks for the first page (index 0) of up to 100 labels for the logged-in doctor; only
        // those can be listed and selected here.
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageSize", 100);
        params.put("pageIndex", 0);
        netManger.requestPost(SettingLableActivity.class, "https://api.clinic-portal.example/label/list", params, R_LabelBean.class, new XinJsonBodyHttpCallBack<R_LabelBean>() {
            @Override
            public void success(R_LabelBean r_labelBean, String response) {
                mLoadingDialog.dismiss();
                for (LableBean bean : r_labelBean.list) {
                    // Each bean starts unselected. It becomes selected, and labelNum goes up by
                    // one, for each matching id among the ids passed in.
                    bean.isSelect = false;
                    if (labelIds.size() > 0) {
                        for (String id : labelIds) {
                            if (id.equals(bean.labelId)) {
                                labelNum++;
                                bean.isSelect = true;
                            }
                        }
                    }
                    mDatas.add(bean);
                }
                lableAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.tv_signed_detail_settinglable)
    public void onClick(View view) {
        // Both lists are cleared before being rebuilt from the current selection, so clicking
        // submit again does not add entries a second time.
        labelIds.clear();
        mNowLabel.clear();
        for (LableBean bean : mDatas) {
            if (bean.isSelect) {
                mNowLabel.add(bean);
                labelIds.add(bean.labelId);
            }
        }
        // With nothing selected, a toast is shown and no request is sent. This screen therefore
        // cannot save an empty label set.
        if (labelIds.size() > 0) {
            setLabel();
        } else {
            UIUtils.showShortToast("请选择要设置的标签");
        }
    }

    private void setLabel() {
        mLoadingDialog.show();
        String url = "https://api.clinic-portal.example/residents/label/set";
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", residentsAppUserId);
        // The labelIds list itself goes into the request body, as just rebuilt by the submit
        // click.
        params.put("labelIds", labelIds);
        netManger.requestPost(SettingLableActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("设置成功");
                mLoadingDialog.dismiss();
                UpdateUserLabelEvent event = new UpdateUserLabelEvent();
                // The event gets its own list filled with the selected beans just before the
                // screen finishes.
                event.beanList = new ArrayList<>();
                event.beanList.addAll(mNowLabel);
                BusProvider.getBus().post(event);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure the screen stays open with its selection kept, so the user can submit
                // again.
                UIUtils.showShortToast("设置失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title button opens EditLableActivity; labels created there come back through
        // addLabel.
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, EditLableActivity.class);
            }
        });
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Otto calls this for each AddLabelEvent posted while this object is registered on the bus;
     * needEventBus returning true asks the base class for that.
     */
    @Subscribe
    public void addLabel(AddLabelEvent event) {
        // The new label is put at the top of the list unselected, so labelNum does not change.
        event.bean.isSelect = false;
        mDatas.add(0, event.bean);
        lableAdapter.notifyDataSetChanged();
    }

}
