/*
 * Shows a camera capture fragment and reads each scanned code as JSON. initView sets up the back
 * button and mounts the fragment. The decode callback then goes one of two ways: it shows a toast
 * and restarts scanning through initQrCord, or it passes the order id to the order details screen,
 * finishes this screen and posts a finish event on the bus. orderId links the parse step to the
 * launch step.
 */
package com.gallazo.doctor.module.Common.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.QrCordScanFinishEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.OrderDetailsActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCordScanActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * 扫描二维码的Fragment
     */
    private CaptureFragment captureFragment;
    /**
     * Set only from a code that parsed, and read when building the extras for the details screen.
     */
    String orderId;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_qrcord_scan;
    }

    @Override
    protected void initView() {
        initTitle();
        initQrCord();
    }



    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initQrCord() {
        captureFragment = new CaptureFragment();
        // Gives the fragment the custom camera layout before it is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Uses replace rather than add, so each retry swaps in a fresh fragment instead of
        // stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container,
                captureFragment).commit();
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try {
                // A payload that is not JSON, or lacks the "from" or "orderId" key, throws
                // JSONException and lands in the catch below, which restarts scanning.
                JSONObject jsonObject = new JSONObject(result);
                String from = jsonObject.getString("from");
                if (from != null && "xinyi".equals(from)) {
                    orderId = jsonObject.getString("orderId");
                    if (orderId == null) {
                        UIUtils.showShortToast("未能识别该二维码");
                        initQrCord();
                        return;
                    }
                } else {
                    UIUtils.showShortToast("未能识别该二维码");
                    initQrCord();
                    return;
                }
            } catch (JSONException e) {
                UIUtils.showShortToast("未能识别该二维码");
                initQrCord();
                return;
            }
            // Reached only for a matching payload. For example, {"from":"xinyi","orderId":"123"}
            // sends result_type 1 and result_string "123".
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", orderId);
            bundle.putString("witch","erweima");
            UIUtils.openActivity(mContext, OrderDetailsActivity.class, bundle);
            finish();
            // Posted after the details screen has been launched and this screen has finished.
            BusProvider.getBus().post(new QrCordScanFinishEvent());
        }

        @Override
        public void onAnalyzeFailed() {
            UIUtils.showShortToast("未能识别该二维码");
            initQrCord();
        }
    };

}
