/*
 * Shows nearby communities as numbered markers on a Baidu map and returns the one the user picks.
 * initView wires the title bar and map, registers on the application-wide location client and
 * starts it once coarse location permission is held. onReceiveLocation stops the client, centers
 * the map and queries communities, and initOverlay draws one marker per returned bean. Tapping a
 * marker fills the top panel and sets mSelectBean, which the check-doctor button returns with
 * RESULT_OK. Panning the map or choosing a city in ChangeCityActivity reruns the query at the new
 * point, and flag marks only the city case so the camera moves there.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.response.R_CommunityBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class CommunityNearActivity extends BaseActivity implements BDLocationListener, EasyPermissions.PermissionCallbacks {
    /**
     * Holds the last usable location fix and stays 0.0 until one arrives; showTopCommunity
     * measures distances from this point.
     */
    double latitude = 0.0;
    double lontitude = 0.0;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_doc_num)
    TextView mTvDocNum;
    @Bind(R.id.tv_sign_num)
    TextView mTvSignNum;
    @Bind(R.id.tv_community_intro)
    TextView mTvCommunityIntro;
    @Bind(R.id.btm_check_doc)
    Button mBtmCheckDoc;
    @Bind(R.id.rl_detail_zhuanyue_map)
    RelativeLayout mRlTop;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.btm_location)
    Button mBtLocation;
    BaiduMap mBaiduMap;
    /**
     * Keeps only the most recently built marker icon, since each build overwrites it, and
     * onDestroy recycles whichever icon is held last.
     */
    BitmapDescriptor bd;
    String city;
    /**
     * The community shown in the top panel stays null until a marker is tapped, and both the intro
     * screen and the returned result carry this value.
     */
    CommunityBean mSelectBean;
    /**
     * mDatas and list are parallel because initOverlay adds one marker per bean in order, so
     * list.get(i) is the marker for mDatas.get(i); the marker and map click handlers index both
     * with the same i.
     */
    List<CommunityBean> mDatas = new ArrayList<>();
    private List<Marker> list = new ArrayList<>();
    /**
     * Set to true only for a query started by a city change, so that initOverlay animates the
     * camera to the queried point; location fixes and map pans set it to false because the camera
     * is already there.
     */
    boolean flag = false;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_detail_zhuanyue_community_near;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initBD();
        // Starting location here means the first community query runs only after a usable fix
        // reaches onReceiveLocation.
        setBDLocation();
    }

    @OnClick({R.id.tv_community_intro, R.id.btm_check_doc, R.id.btm_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_community_intro:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mSelectBean);
                UIUtils.openActivity(mContext, CommunityIntrActivity.class, bundle);
                break;
            // The result Intent nests the bean inside a Bundle stored under the key "bundle", so
            // the caller must read that extra before getting "bean".
            case R.id.btm_check_doc://选定社区
                Intent intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("bean", mSelectBean);
                intent.putExtra("bundle",bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btm_location:
                // This restarts the shared client, and onReceiveLocation stops it again after one
                // usable fix, so each tap gives one recentering and one fresh query.
                setBDLocation();
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNearActivity.this.finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The current city label goes to the picker, and request code 1 is the value
                // onActivityResult checks to recognise the picker's reply.
                bundle.putString("city", city);
                UIUtils.openActivityForResult(mContext, ChangeCityActivity.class, 1, bundle);
            }
        });
    }

    private void initBD() {
        mMapView.showZoomControls(false);//设置放大缩小按钮不显示
        mMapView.showScaleControl(false);// 隐藏地图上比例尺
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener());

        // The client belongs to the application and outlives this screen, which is why onDestroy
        // unregisters this listener.
        DoctorApplication.mLocationClient.registerLocationListener(this);  //注册监听函数
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker is redrawn on each tap, the tapped one with the selected background
                // and all others with the normal one, so at most one marker looks selected;
                // returning true marks the tap as handled.
                for (int i = 0; i < list.size(); i++) {
                    if (marker == list.get(i)) {
                        //被点中
                        Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, true);
                        bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                        marker.setIcon(bd);
                        mRlTop.setVisibility(View.VISIBLE);
                        mBtmCheckDoc.setVisibility(View.VISIBLE);
                        showTopCommunity(mDatas.get(i));
                    } else {
                        Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, false);
                        bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                        list.get(i).setIcon(bd);
                    }
                }
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides the panel and the check button and resets every marker
                // to the normal icon, but mSelectBean keeps the last community.
                mRlTop.setVisibility(View.GONE);
                mBtmCheckDoc.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, false);
                    bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                    list.get(i).setIcon(bd);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    private void setBDLocation() {
        // Only coarse location is checked, and request code 7 is not inspected in
        // onPermissionsGranted, which starts the client on any grant.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //已经获得权限
            DoctorApplication.mLocationClient.start();
        } else {
            //没有权限，开始动态获取权限
            EasyPermissions.requestPermissions(this, "需要获取定位权限", 7, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * 配置基本地图设置
     */
    private void setLocationData(BDLocation location) {
        // The accuracy circle comes from the fix's radius, and direction is fixed at 0.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // 配置我的定位的图标
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.e("定位回调", "定位回调");
        // Any other location type returns before state changes and leaves the client running, so
        // callbacks continue until a GPS or network fix arrives.
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
            // GPS定位结果 || 网络定位结果
            Log.e("定位成功", "定位结束");
            DoctorApplication.mLocationClient.stop();
        } else {
            return;
        }
        city = location.getCity();
        latitude = location.getLatitude();
        lontitude = location.getLongitude();
        //移动地图到当前定位点，并设置我的定位图标
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(latitude, lontitude), 14);
        mBaiduMap.animateMapStatus(u);
        setLocationData(location);
        // Appending "" shows a null city as the text "null" instead of failing.
        mTitleBar.setCenterText(city + "");
        // The camera was already animated above, so initOverlay must not move it again.
        flag = false;
        // Longitude is passed first, matching getNearCommunity's parameter order, which is the
        // reverse of LatLng's order.
        getNearCommunity(lontitude, latitude);
    }

    private void getNearCommunity(final double lontitude, final double latitude) {
        // Cleared together with list before the request, so a marker tap before the reply arrives
        // finds no entries to index.
        mDatas.clear();
        list.clear();
        String url = "https://api.clinic.example/community/nearest/list";
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", lontitude);
        params.put("latitude", latitude);
        // The server is asked for at most 10 communities around the given point.
        params.put("count", 10);
        netManger.requestPost(CommunityNearActivity.class, url, params, R_CommunityBean.class, new XinJsonBodyHttpCallBack<R_CommunityBean>() {

            @Override
            public void success(R_CommunityBean r_communityBean, String json) {
                Log.e("社区查询", json);
                if (r_communityBean.list != null && r_communityBean.list.size() > 0) {
                    mDatas.addAll(r_communityBean.list);
                }
                // initOverlay runs on success and on failure alike, so an empty or failed reply
                // still removes the old markers and leaves the map without any.
                initOverlay(lontitude, latitude);
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("获取失败");
                initOverlay(lontitude, latitude);
            }


        });

    }

    public void initOverlay(double longtitude, double latitude) {
        // mBaiduMap.clear removes every overlay, including markers from an earlier reply, before
        // the new markers are built from mDatas.
        list.clear();
        mBaiduMap.clear();
        if (mDatas != null && mDatas.size() > 0) {
            for (CommunityBean bean : mDatas) {
                Bitmap bitmap = getViewBitmap("" + bean.doctorCount, false);
                bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                // Coordinates arrive as strings and are parsed with Double.valueOf, and LatLng
                // takes latitude before longitude.
                MarkerOptions ooA = new MarkerOptions().position(new LatLng(Double.valueOf(bean.pointLatitude), Double.valueOf(bean.pointLongitude)))
                        .icon(bd)
                        .zIndex(9)
                        .draggable(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                list.add(marker);
            }
        }
        //切换城市后，将地图移动到该城市的坐标
        if (flag) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(latitude, longtitude), 14);
            mBaiduMap.animateMapStatus(u);
        }

    }


    private void showTopCommunity(CommunityBean bean) {
        mSelectBean = bean;
        if (bean.imageUrl != null) {
            mSdvHeader.setImageURI(Uri.parse(bean.imageUrl));
        } else {
            mSdvHeader.setImageURI((Uri) null);
            mSdvHeader.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        mTvHospital.setText(bean.name);
        // The distance is measured from the last location fix, not from the map center or the
        // chosen city, and before any fix that origin is 0.0, 0.0.
        LatLng nowPort = new LatLng(latitude, lontitude);
        LatLng beanPort = new LatLng(Double.valueOf(bean.pointLatitude), Double.valueOf(bean.pointLongitude));

        Double juli = DistanceUtil.getDistance(nowPort, beanPort);
        DecimalFormat df = new DecimalFormat("#.00");
        // The comparison is strict: 2345.6 m shows as 2.35 km and exactly 1000 m shows as 1000.00
        // m. The pattern "#.00" always prints two decimals and drops a leading zero, so 0.5 m
        // prints as ".50".
        if (juli > 1000) {
            mTvDistance.setText("(约" + df.format(juli / 1000) + "千米)");
        } else {
            mTvDistance.setText("(约" + df.format(juli) + "米)");
        }

        mTvAddress.setText("地址：" + bean.address);
        mTvDocNum.setText("家庭医生" + bean.doctorCount + "人");
        mTvSignNum.setText("已签约" + bean.signedCount + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (bd != null) {
            bd.recycle();
        }
        // Unregistering keeps the application-wide client from calling back into this finished
        // activity.
        DoctorApplication.mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This mirrors the already-granted branch of setBDLocation, so the first fix and query
        // follow a grant.
        DoctorApplication.mLocationClient.start();
    }

    /**
     * On denial nothing starts, so no location query runs, though panning the map still queries by
     * map center.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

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
            // This runs after every camera move, including the animations this class starts
            // itself, so each recentering hides the panel and triggers a fresh query at the new
            // center.
            mRlTop.setVisibility(View.GONE);
            mBtmCheckDoc.setVisibility(View.GONE);
            LatLng mCenterLatLng = mapStatus.target;
            flag = false;
            getNearCommunity(mCenterLatLng.longitude, mCenterLatLng.latitude);//按地图中心点查询附近社区
        }
    }

    /**
     * 多数据点显示画布
     */
    private Bitmap getViewBitmap(String num, boolean isSelect) {
        // The marker layout is inflated offscreen and rendered to a bitmap. Measuring with
        // UNSPECIFIED lets the view take its natural size, and laying it out at that size is
        // needed before the drawing cache holds any content.
        View addViewContent = View.inflate(mContext, R.layout.maker_view, null);
        TextView mTvSignNum = (TextView) addViewContent.findViewById(R.id.tv_maker_text);
        mTvSignNum.setText(num + "");
        if (isSelect) {
            mTvSignNum.setBackgroundResource(R.drawable.icon_gcoding_select);
        } else {
            mTvSignNum.setBackgroundResource(R.drawable.icon_gcoding);
        }

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }

    /**
     * 获取更改城市数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("更换城市", "更换城市");
        // Only the city picker's reply (code 1) with RESULT_OK is handled, and the picker delivers
        // coordinates as strings.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mRlTop.setVisibility(View.GONE);
            mBtmCheckDoc.setVisibility(View.GONE);
            String point_latitude = data.getStringExtra("point_latitude");
            String point_longitude = data.getStringExtra("point_longitude");
            mTitleBar.setCenterText(data.getStringExtra("cityname"));
            Log.e("point_latitude", point_latitude + "");
            Log.e("point_longitude", point_longitude + "");
            // If either coordinate is missing, the title still shows the new city name, but no
            // query runs and flag keeps its value.
            if (point_latitude != null && point_longitude != null) {
                flag = true;
                //当前切换城市的坐标
                getNearCommunity(Double.valueOf(point_longitude), Double.valueOf(point_latitude));
            }
        }
    }
}
