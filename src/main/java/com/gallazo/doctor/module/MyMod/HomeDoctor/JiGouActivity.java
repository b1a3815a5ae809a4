/*
 * Lets the user pick one community from those nearest the device. initView turns off pull refresh
 * and load, wires the title buttons, row clicks and the search header, then starts location
 * through the shared Baidu client once coarse-location permission is held, or asks for it with
 * request code 7. Each location callback stores the coordinates and calls requestData, which posts
 * them and replaces mDatas with the reply. Tapping a row marks it selected, and the title's right
 * button returns the first selected community. The search header opens JiGouSearchActivity and
 * closes this screen.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.JiGouAdapter;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.response.R_CommunityBean;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class JiGouActivity extends BaseListActivity<JiGouAdapter, CommunityBean> implements BDLocationListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.title_bar)
    TitleBar mTitle;
    /**
     * Zero stands for no fix yet: requestData sends nothing while lontitude is 0.
     */
    double latitude = 0;
    double lontitude = 0;
    LinearLayout mSearchBar;

    @Override
    protected JiGouAdapter getAdapter() {
        return new JiGouAdapter(mContext, mDatas, R.layout.my_item_jigou);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_jiugou;
    }

    @Override
    protected void initView() {
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
        initTitle();
        initLvItemClick();
        initSearch();
        initBD();
    }

    private void initBD() {

        // The client lives in the application, so this listener is registered here and removed in
        // onDestroy.
        DoctorApplication.mLocationClient.registerLocationListener(this);
        if (EasyPermissions.hasPermissions(this,Manifest.permission.ACCESS_COARSE_LOCATION)){
            DoctorApplication.mLocationClient.start();
        }else {
            // If granted, onPermissionsGranted starts the client; if denied, no location arrives
            // and the list stays empty.
            EasyPermissions.requestPermissions(this,"需要获取定位权限",7,Manifest.permission.ACCESS_COARSE_LOCATION);
        }


    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The client stops only on a network or GPS fix. Other result types keep it running, and
        // each callback still triggers a request, whose reply replaces the list.
        if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ||
                bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            DoctorApplication.mLocationClient.stop();
        }
        latitude = bdLocation.getLatitude();
        lontitude = bdLocation.getLongitude();
        requestData(1,callBack);


    }

    private void initTitle() {
        mTitle.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returns the first selected community in a Bundle under "bundle" and stops looping.
        // isSelect stays true after the break, so the toast appears only when no row is selected,
        // including when mDatas is empty.
        mTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelect = false;
                for (final CommunityBean communityBean : mDatas) {
                    isSelect = communityBean.isSelect;
                    if (isSelect) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", communityBean);
                        intent.putExtra("bundle", bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }

                }
                if (!isSelect) {
                    UIUtils.showShortToast("请选择机构");
                }
            }
        });
    }

    private void initSearch() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sig__search_head, null);
        mSearchBar = (LinearLayout) view.findViewById(R.id.ll_sig_signedlist_search);
        // Passing false for isSelectable keeps the header from producing item clicks of its own.
        lv.addHeaderView(view, null, false);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.openActivity(mContext, JiGouSearchActivity.class);
                finish();
            }
        });

    }

    private void initLvItemClick() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing every flag first keeps at most one row selected.
                for (CommunityBean communityBean : mDatas) {
                    communityBean.isSelect = false;
                }
                // position is offset by the search header
                mDatas.get(i - 1).isSelect = true;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void requestData(int page,final RequsetCallBack callBack) {
        // With no fix the method returns without calling callBack, so the caller gets neither
        // success nor fail.
        if (lontitude != 0) {
            final String url = "http://api.clinic.example/community/nearest/list";
            Map<String, Object> map = new HashMap<>();
            map.put("longitude", lontitude);
            map.put("latitude", latitude);
            // The server is asked for ten communities, and the reply replaces any earlier list.
            map.put("count", 10);
            netManger.requestPost(JiGouActivity.class, url, map,
                    R_CommunityBean.class, new XinJsonBodyHttpCallBack<R_CommunityBean>() {
                        @Override
                        public void success(R_CommunityBean r_CommunityBean, String response) {
                            Log.e("附近社区", response);
                            mDatas.clear();
                            mDatas.addAll(r_CommunityBean.list);
                            // total is kept for the base list paging, though loading more is
                            // switched off in initView.
                            total = r_CommunityBean.total;
                            mAdapter.notifyDataSetChanged();
                            callBack.success();
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            UIUtils.showShortToast("获取失败");
                            callBack.fail();

                        }
                    });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoctorApplication.mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DoctorApplication.mLocationClient.start();
    }

    /**
     * Nothing happens on denial: the client stays stopped and the list stays empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
