/*
 * Lets the user pick a city from a grid and returns the choice to the calling screen as an
 * activity result. initView shows the city passed in the intent and attaches an adapter over
 * mDatas to the grid. initData posts a request for the city list and fills mDatas when the
 * response arrives. initView must have created mAdapter before that response comes back. Tapping a
 * cell returns that city's coordinates and name with RESULT_OK and closes the screen. The back
 * button closes it without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.ChangeCityAdapter;
import com.gallazo.doctor.bean.CityBean;
import com.gallazo.doctor.bean.response.R_CityBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangeCityActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.gr_change_city)
    XinGridView mGrChangeCity;
    String city;
    /**
     * The same list is given to the adapter and read by the click listener. A tapped grid position
     * therefore picks the city at that index here.
     */
    ArrayList<CityBean> mDatas = new ArrayList<>();
    ChangeCityAdapter mAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_change_city;
    }

    @Override
    protected void initView() {
        // getExtras is used without a check, so the caller must start this screen with extras. If
        // the city key is absent, city is null and the placeholder text is shown.
        city = getIntent().getExtras().getString("city");
        if (city!=null){
            mTvCity.setText(city);
        }else{
            mTvCity.setText("无");
        }


        initTitle();
        mAdapter = new ChangeCityAdapter(mContext,mDatas,R.layout.item_change_city);
        mGrChangeCity.setAdapter(mAdapter);

        mGrChangeCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The caller reads the tapped city back under these three keys. finish right after
                // setResult is what delivers the intent.
                intent.putExtra("point_latitude",mDatas.get(position).pointLatitude);
                intent.putExtra("point_longitude",mDatas.get(position).pointLongitude);
                intent.putExtra("cityname",mDatas.get(position).name);
                setResult(RESULT_OK,intent);
                finish();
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
    }

    @Override
    protected void initData() {
        mLoadingDialog.show();
        String url = "http://api.citydirectory.example/city/list";
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 0);
        params.put("pageSize", 0);
        netManger.requestPost(ChangeCityActivity.class, url, params, R_CityBean.class,
                new XinJsonBodyHttpCallBack<R_CityBean>() {
                    @Override
                    public void success(R_CityBean r_cityBean, String response) {
                        mLoadingDialog.dismiss();
                        // A null or empty list leaves the grid empty with no message; only failed
                        // shows a toast. Rows are appended rather than replaced, so each further
                        // call of initData adds the whole list again.
                        if (r_cityBean.list != null && r_cityBean.list.size() > 0) {
                            mDatas.addAll(r_cityBean.list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showShortToast("获取失败");
                        // The loading dialog is dismissed on both paths, so it never stays open
                        // after the request ends.
                        mLoadingDialog.dismiss();
                    }
                });

    }
}
