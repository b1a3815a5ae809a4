/*
 * Shows one resident's profile next to a list of type names loaded from the server, and routes
 * taps to further screens for each type. initView reads residentsAppUserId from the intent, wires
 * the title bar and attaches an ArrayAdapter over mDataName. initData then sends two independent
 * requests. One fills the profile views through showBaseUi; the other appends names to mDataName
 * and keeps the whole response in mRBean. Both mDataName and mRBean.list are filled in the same
 * loop, so a row position points to the same entry in both, and the item click relies on that.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.response.R_AppUserBean;
import com.gallazo.doctor.bean.response.R_DictionaryBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiWangShiActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_signed_jiwangshi_img)
    SimpleDraweeView mIvIcon;
    @Bind(R.id.tv_signed_jiwangshi_name)
    TextView mTvName;
    @Bind(R.id.tv_signed_jiwangshi_sex)
    TextView mTvSex;
    @Bind(R.id.tv_signed_jiwangshi_age)
    TextView mTvAge;
    @Bind(R.id.tv_signed_jiwangshi_chushengdate)
    TextView mTvBirthDay;
    @Bind(R.id.tv_signed_jiwangshi_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_signed_jiwangshi_jiedao)
    TextView mTvJieDao;
    @Bind(R.id.tv_signed_jiwangshi_zhuzhi)
    TextView mTvZhuZhi;
    @Bind(R.id.lv_signed_jiwangshi_bingshi)
    ListView mListView;

    /**
     * The adapter works on the mDataName list itself, so new rows appear by adding to mDataName
     * and calling notifyDataSetChanged.
     */
    ArrayAdapter<String> adapter;

    List<String> mDataName = new ArrayList<>();

    /**
     * Holds the last type response whose list was non-empty, and stays null until such a response
     * arrives.
     */
    R_DictionaryBean mRBean;

    AppUserBean mBean;

    /**
     * The resident id from the launching intent. It is used in the profile URL and passed on to
     * both child screens under the key id.
     */
    String residentsAppUserId;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail_jiwangshi;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras containing residentsAppUserId, because
        // getBaseInfo builds its URL from this value.
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        initTitle();
        adapter = new ArrayAdapter<>(mContext,R.layout.sig_item_signed_jiwangshi,R.id.tv_item_jiwangshi,mDataName);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes mRBean.list directly. This holds because each row in mDataName
                // was added from that list in the same order.
                bundle.putSerializable("bean",mRBean.list.get(position));
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext,JiWangShiListActivity.class,bundle);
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
                Bundle bundle = new Bundle();
                // Hands JiWangShiSelectActivity the whole stored type response together with the
                // resident id.
                bundle.putSerializable("list",mRBean);
                bundle.putString("id",residentsAppUserId);
                UIUtils.openActivity(mContext, JiWangShiSelectActivity.class, bundle);
            }
        });

    }

    /**
     * Fills the profile views from mBean, which getBaseInfo assigns just before calling this
     * method.
     */
    private void showBaseUi() {
        // Without an image URL, the default head portrait drawable is set as the view's background
        // instead.
        if (mBean.icoImage != null){
            mIvIcon.setImageURI(Uri.parse(mBean.icoImage));
        } else {
            mIvIcon.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        mTvName.setText(mBean.userName);
        mTvSex.setText(mBean.userSexName);
        // XDateUtil formats birthDay with the pattern yyyy-MM-dd, and the result is shown after a
        // fixed label.
        mTvBirthDay.setText("出生日期："+ XDateUtil.timeToString(mBean.birthDay,"yyyy-MM-dd"));
        mTvPhone.setText(mBean.mobilePhone);
        // The street and detailed address come from the nested signed object. When that object is
        // null, those two views keep their layout text.
        if (mBean.signed != null){
            mTvJieDao.setText(mBean.signed.streetAddress);
            mTvZhuZhi.setText(mBean.signed.detailedAddress);
        }
    }

    @Override
    protected void initData() {
        // getBaseInfo builds its URL from residentsAppUserId, so initView must have run first. The
        // type list request sends an empty parameter map.
        getBaseInfo();
        getJiWangShi();
    }

    private void getJiWangShi() {
        // The loading dialog covers only this request. It is dismissed on both success and
        // failure.
        mLoadingDialog.show();
        String url = "https://api.clinic.example/medical/history/type/list";
        Map<String,Object> params = new HashMap<>();
        netManger.requestPost(JiWangShiActivity.class, url, params, R_DictionaryBean.class, new XinJsonBodyHttpCallBack<R_DictionaryBean>() {

            @Override
            public void success(R_DictionaryBean r_dictionaryBean, String response) {
                mLoadingDialog.dismiss();
                // An empty or missing list leaves mRBean, mDataName and the adapter untouched.
                // Names are appended to what mDataName already holds, not put in its place.
                if (r_dictionaryBean.list != null && r_dictionaryBean.list.size() > 0 ){
                    mRBean = r_dictionaryBean;
                    for (DictionaryBean bean : r_dictionaryBean.list) {
                        mDataName.add(bean.name);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(int errno, String errormsg) {

                UIUtils.showShortToast(errormsg);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getBaseInfo() {
        String url = "https://api.clinic.example/user/get/" + residentsAppUserId;
        // This request shows no loading dialog. The response's detail becomes mBean, while a
        // failure shows a fixed toast and leaves the profile views as laid out.
        netManger.requestGet(SignedDetailActivity.class, url, null, R_AppUserBean.class, new XinGsonHttpCallBack<R_AppUserBean>() {
            @Override
            public void onSuccess(R_AppUserBean r_appUserBean, String back) {
                mBean = r_appUserBean.detail;
                showBaseUi();

            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast("基本数据获取失败");
            }
        });
    }
}
