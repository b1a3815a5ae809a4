/*
 * Shows a Baidu map for an organisation address in one of two modes, chosen by whether the
 * starting intent carries extras. With extras it only displays the given point with a marker and
 * the given address, and the title's right button is hidden. Without extras it starts device
 * location, and each time the map stops moving it reverse-geocodes the map centre and writes the
 * address, city and district into shared fields and the address box. The right title button
 * returns address, city, county and coordinates as the activity result. latitude, lontitude, city
 * and county are written by the location callback, the map listener and the geocoder listener, and
 * read when that result is built.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地图搜索
 */

public class JiGouMapActivity extends BaseActivity implements BDLocationListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    @Bind(R.id.et_search)
    EditText mEtAddress;
    @Bind(R.id.iv_tanzhen)
    ImageView mIvTanZhen;

    BaiduMap mBaiduMap;
    String address, city, county;
    /**
     * Both coordinates start at 0.0 and are overwritten by intent extras, location fixes or the
     * map centre, whichever arrives last.
     */
    double latitude = 0.0;  //纬度
    double lontitude = 0.0; //经度

    GeoCoder mGeoCoder;
    BitmapDescriptor bd;
    int isLookOrDo = 0;//查看address 或者编辑 0为查看 1为编辑

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_jiugou_map;
    }

    @Override
    protected void initView() {

        initTitle();
        initBD();
        // Any extras at all select view mode; a missing coordinate key then reads as 0.0, the
        // default of Bundle.getDouble.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitleBar.mTvCenter.setText("位置显示");
            mTitleBar.mTvRight.setVisibility(View.GONE);
            latitude = bundle.getDouble("pointLatitude");
            lontitude = bundle.getDouble("pointLongitude");
            address = bundle.getString("address");
            // With the box disabled and the pin icon hidden, the shown location cannot be changed
            // in view mode.
            mEtAddress.setEnabled(false);
            mIvTanZhen.setVisibility(View.GONE);
            isLookOrDo = 0;
            showUi(latitude, lontitude, address);
        } else {
            // In edit mode showUi, reached from location fixes, sees isLookOrDo 1, so it adds no
            // marker and only moves the camera and sets the text.
            isLookOrDo = 1;
            setBD();
            // Only edit mode creates the geocoder, which is why onDestroy null-checks it before
            // destroying it.
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(new MyGetGeoCoderResultListener());
        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //完成
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, then rejected if empty or longer than 50 characters; for
                // example, 51 non-space characters show the limit toast and the activity stays
                // open.
                if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
                    UIUtils.showShortToast("请输入机构地址");
                } else if (mEtAddress.getText().toString().trim().length() > 50) {
                    UIUtils.showShortToast("机构地址最多50字");
                } else {
                    // city and county may still be null if no fix or reverse-geocode result has
                    // arrived yet; they are put into the intent as they are.
                    address = mEtAddress.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    intent.putExtra("city", city);
                    intent.putExtra("county", county);
                    intent.putExtra("pointLatitude", latitude);
                    intent.putExtra("pointLongitude", lontitude);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initBD() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); //普通地图
        mBaiduMap.setMyLocationEnabled(true);
    }

    private void setBD() {
        mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener());
        // The listener goes on the application-wide location client, so onDestroy must unregister
        // it or the client keeps a reference to this finished activity.
        DoctorApplication.mLocationClient.registerLocationListener(this);
        // Location starts at once if coarse location permission is held; otherwise the request
        // uses code 7 and onPermissionsGranted starts the client once the user agrees.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            DoctorApplication.mLocationClient.start();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取定位权限", 7, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        Log.e("定位回调", "定位回调");

        // The client is stopped only after a GPS or network fix; other result types leave it
        // running so another callback can come, but their values are still copied below.
        if (bdlocation.getLocType() == BDLocation.TypeGpsLocation || bdlocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            DoctorApplication.mLocationClient.stop();
        }
        city = bdlocation.getCity();
        county = bdlocation.getDistrict();
        latitude = bdlocation.getLatitude();
        lontitude = bdlocation.getLongitude();
        String addressStr = bdlocation.getAddrStr();
        // The camera move made here ends in onMapStatusChangeFinish, which reverse-geocodes the
        // new centre and replaces the address text written by this fix.
        showUi(latitude, lontitude, addressStr);
    }


    /**
     * Adds a draggable marker only in view mode, then animates the camera to the point at zoom 18
     * and puts the given text in the address box.
     */
    private void showUi(double latitude, double lontitude, String addressStr) {
        if (isLookOrDo == 0) {
            // bd is replaced on every view-mode call, so the field holds only the latest
            // descriptor.
            bd = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_eban_tanzhen);
            //覆盖物的位置
            MarkerOptions ooB = new MarkerOptions().position(new LatLng(latitude, lontitude))
                    .icon(bd).zIndex(9).draggable(true);
            mBaiduMap.addOverlay(ooB);
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, lontitude), 18.0f);
        mBaiduMap.animateMapStatus(msu);
        mEtAddress.setText(addressStr);
    }

    public void initOverlay() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy------------------");
        // The map view and map are null-checked before being released, and the location listener
        // is removed because edit mode registered it in setBD.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        DoctorApplication.mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions routes the outcome to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked here; 7 is the only code this class requests with.
        DoctorApplication.mLocationClient.start();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Geocoder结果监听对象
     */
    private class MyGetGeoCoderResultListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        /**
         * 逆向地理位置的回调
         *
         * @param reverseGeoCodeResult
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A result without address detail is ignored, so the fields and the box keep their
            // previous values.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                return;
            }
            Log.e("地理位置city", reverseGeoCodeResult.getAddressDetail().city + "**");
            Log.e("地理位置district", reverseGeoCodeResult.getAddressDetail().district + "**");
            Log.e("地理位置getAddress", reverseGeoCodeResult.getAddress() + "**");
            Log.e("SematicDescription", reverseGeoCodeResult.getSematicDescription() + "**");

            city = reverseGeoCodeResult.getAddressDetail().city;
            county = reverseGeoCodeResult.getAddressDetail().district;
            // The box shows the formatted address and the semantic description joined with no
            // separator, and the user can still edit it before confirming.
            mEtAddress.setText(reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());
        }
    }

    /**
     * 根据地图状态改变时回调此方法
     */
    private class OnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // When a pan or zoom ends, the map centre becomes the chosen coordinates at once,
            // before the asynchronous reverse-geocode returns the matching address to
            // MyGetGeoCoderResultListener.
            LatLng mCenterLatLng = mapStatus.target;
            latitude = mCenterLatLng.latitude;
            lontitude = mCenterLatLng.longitude;
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(new LatLng(latitude, lontitude));
            mGeoCoder.reverseGeoCode(option);
        }
    }
}
