/*
 * Lets the user pick which resident groups and labels should receive a service package, then
 * publishes the package with those targets. initView reads the package id and wires the title bar
 * and an "all" toggle. initData fetches the user's labels and, on success, builds one selectable
 * view per label. Pressing the right title button runs getIds and, if anything is selected, posts
 * a release request. On success it posts two bus events and closes. Selections are read from each
 * view's select state, and list positions tie the views to their ids.
 */
package com.gallazo.doctor.module.Common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.ServicePackBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_LabelBean;
import com.gallazo.doctor.eventbus.FaBuServiceBagEvent;
import com.gallazo.doctor.eventbus.ServiceBagSuccessEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackDetailsActivity;
import com.gallazo.doctor.module.MyMod.Lable.LableActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePushActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_message_push)
    LinearLayout mLlTab;

    @Bind(R.id.tv_message_push_all)
    PressedTextView mTvAll;
    // empty until the label list has been loaded
    List<PressedTextView> mTvLabels = new ArrayList<>();

    @Bind({R.id.tv_signed_selecte_gxy, R.id.tv_signed_selecte_0to6, R.id.tv_signed_selecte_65, R.id.tv_signed_selecte_jiankang, R.id.tv_signed_selecte_tnb, R.id.tv_signed_selecte_sjb, R.id.tv_signed_selecte_ycf, R.id.tv_signed_selecte_qita})
    List<PressedTextView> mTvPeoples;

    /**
     * Label beans in server order; index i lines up with mTvLabels index i because initLable
     * builds one view per bean in this order.
     */
    List<LableBean> lableBeen = new ArrayList<>();

    /**
     * Ids sent as peopleIds, one per fixed group view; position i pairs with mTvPeoples.get(i), so
     * both must keep eight entries in the same order.
     */
    String[] mPeoples = {"5da002e1-6ad4-11e7-a274-02004c4f4f50", "8935eca4-72b2-11e7-a274-02004c4f4f50", "a1a3fabb-72b2-11e7-a274-02004c4f4f50", "a998af4c-6ad4-11e7-a274-02004c4f4f50", "63cd4eb2-6ad4-11e7-a274-02004c4f4f50", "7caeff00-6ad4-11e7-a274-02004c4f4f50", "8c02d94d-6ad4-11e7-a274-02004c4f4f50", "9c6b1fd5-6ad4-11e7-a274-02004c4f4f50"};

    String servicePackageId;

    /**
     * Refilled by getIds on each publish attempt after being cleared, so earlier selections never
     * carry over.
     */
    ArrayList<String> labelids = new ArrayList<>();
    ArrayList<String> peopleids = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_message_push;
    }

    @Override
    protected void initView() {
        servicePackageId = getIntent().getExtras().getString("servicePackageId");
        initTitle();
        mTvAll.setSelected(false);
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the "all" state and copies it to every label and group view; the loop
                // walks mTvLabels as it stands at click time, so a tap before labels load affects
                // only the groups.
                mTvAll.setSelected(!mTvAll.getSelectStatus());
                for (PressedTextView view : mTvLabels) {
                    view.setSelected(mTvAll.getSelectStatus());
                }
                for (PressedTextView view : mTvPeoples) {
                    view.setSelected(mTvAll.getSelectStatus());
                }
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // Only the first page of up to 100 labels is requested, so no further labels can be
        // offered.
        params.put("pageSize", 100);
        params.put("pageIndex", 0);
        netManger.requestPost(LableActivity.class, "http://service.sample-clinic.example/label/list", params, R_LabelBean.class, new XinJsonBodyHttpCallBack<R_LabelBean>() {
            @Override
            public void success(R_LabelBean r_labelBean, String response) {
                // Beans are appended in response order, so lableBeen and the views built from it
                // share one order.
                lableBeen.addAll(r_labelBean.list);
                initLable();
            }

            @Override
            public void failed(int errno, String errormsg) {

            }
        });
    }

    private void initLable() {
        // Row width for the label layout is the display width less 80 pixels, e.g. 1080 − 80 =
        // 1000.
        int width = getWindowManager().getDefaultDisplay().getWidth() - 80;
        List<String> strs = new ArrayList<>();
        for (LableBean bean : lableBeen) {
            strs.add(bean.labelName);
        }
        AddViewUtil viewUtil = new AddViewUtil(this, mLlTab, width);
        viewUtil.setmPadding(30, 15, 30, 15);
        viewUtil.setmMargin(20, 15, 20, 15);
        viewUtil.addView(strs);
        // Replaces the empty starting list, so from here on getIds and the "all" toggle see one
        // view per label.
        mTvLabels = viewUtil.getView();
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
                // getIds refreshes labelids and peopleids, which goFaBu then reads, so it must run
                // first.
                if (getIds())
                    goFaBu();
                else
                    UIUtils.showShortToast("请至少选择一类推送居民");

            }
        });
    }

    private boolean getIds() {
        peopleids.clear();
        labelids.clear();

        // Example: with only the second and fourth group views selected, peopleids becomes
        // [mPeoples[1], mPeoples[3]].
        for (int i = 0; i < mTvPeoples.size(); i++) {
            if (mTvPeoples.get(i).getSelectStatus()) {
                peopleids.add(mPeoples[i]);
            }
        }
        for (int i = 0; i < mTvLabels.size(); i++) {
            if (mTvLabels.get(i).getSelectStatus()) {
                labelids.add(lableBeen.get(i).labelId);
            }
        }
        // True when at least one group or label is picked; otherwise the caller shows a toast and
        // sends nothing.
        return peopleids.size() > 0 || labelids.size() > 0;
    }

    private void goFaBu() {
        String url = "http://service.sample-clinic.example/service/package/release";
        Map<String, Object> params = new HashMap<>();
        params.put("pushFlag", "1");
        // Each id list is added only when non-empty, so the request never carries an empty
        // labelIds or peopleIds.
        if (labelids.size() > 0)
            params.put("labelIds", labelids);
        if (peopleids.size() > 0)
            params.put("peopleIds", peopleids);
        params.put("servicePackageId", servicePackageId);
        params.put("operatorId", PreferencesUtils.getString(mContext, "appUserId"));

        netManger.requestPost(ServicePackDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("服务包发布成功");

                // Two events announce the release: the first carries a bean holding only the
                // package id, the second carries nothing; the activity closes after both are
                // posted.
                FaBuServiceBagEvent event = new FaBuServiceBagEvent();
                event.bean = new ServicePackBean();
                event.bean.servicePackageId = servicePackageId;
                BusProvider.getBus().post(event);

                ServiceBagSuccessEvent event2 = new ServiceBagSuccessEvent();
                BusProvider.getBus().post(event2);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("服务包发布失败");
            }

        });
    }

}
