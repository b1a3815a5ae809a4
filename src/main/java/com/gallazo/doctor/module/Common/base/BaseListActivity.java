/*
 * Base for screens that show a paged list inside a pull-to-refresh view. onCreate inflates the
 * subclass layout, finds the refresh view and list by fixed ids, builds the shared callBack, wires
 * the refresh and load-more listeners, then asks the subclass for page 1 through requestData. The
 * base never adds to mDatas or assigns total, so the subclass's requestData must do both and call
 * success or fail on the callback it receives. pageIndex, mDatas and total are the paging state
 * that both listeners read and change. The activity also reacts to a login-expired broadcast and
 * offers a login and doctor-approval gate for opening other screens.
 */
package com.gallazo.doctor.module.Common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.HomeDoctorDialogEvent;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.Entrance.login.LoginOutHelper;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T extends BaseAdapter, E> extends FragmentActivity {
    /**
     * Callback for the first load and for empty-view retries; it is created in onCreate and is
     * null before that.
     */
    public RequsetCallBack callBack;
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    /**
     * Taken from the application once, when the instance is constructed.
     */
    protected INetManger netManger = DoctorApplication.netManger;
    protected XRefreshView refreshView;
    public T mAdapter;
    protected ListView lv;
    protected XinLoadingDialog mLoadingDialog;
    protected LoadViewHelper helper;
    /**
     * Rows backing the list; refresh clears it, and its size decides both the empty view and
     * whether load-more requests another page.
     */
    public List<E> mDatas = new ArrayList<>();
    /**
     * 1-based page to request next; refresh resets it to 1, load-more advances it and a failed
     * load-more steps it back.
     */
    protected int pageIndex = 1;
    /**
     * Stays 0 unless the subclass sets it; with 0, every load-more marks the list complete at
     * once.
     */
    protected int total;
    /**
     * Static, so one value is shared by every subclass instance and the refresh header shows the
     * last refresh made on any of these screens.
     */
    public static long lastRefreshTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("which", TAG);
        mContext = this;
        mLoadingDialog = new XinLoadingDialog(mContext);
        AppManager.getAppManager().addActivity(this);
        // The layout must contain the ids custom_view and lv; if either is missing, the lookups
        // below return null and setup fails.
        setContentView(getActivityLayout());
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        lv = (ListView) findViewById(R.id.lv);
        // Built before initView so subclass initialisation can already use the helper.
        initHelper();
        if (needButterKnife()) {
            ButterKnife.bind(this);
        }
        initView();
        // success closes the loading dialog and, if no rows arrived, shows the empty view whose
        // click retries the current page with this same callback; fail only closes the dialog.
        callBack = new RequsetCallBack() {
            @Override
            public void success() {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (helper != null && mDatas.size() == 0) {
                    pageIndex = 1;
                    helper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.restore();
                            mLoadingDialog.show();
                            requestData(pageIndex, callBack);
                        }
                    });
                }
            }

            @Override
            public void fail() {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        };
        // Must follow initView: the adapter comes from getAdapter only if initView left mAdapter
        // null.
        initPulltoRefresh();
        initData();
        // First page is fetched directly here, which is why auto-refresh is turned off; the
        // loading dialog is not shown for it.
        requestData(pageIndex, callBack);
        IntentFilter intentFilter = new IntentFilter();
        //添加过滤的Action值
        intentFilter.addAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
        // Registered for every instance; onDestroy unregisters it.
        this.registerReceiver(receive, intentFilter);
        // Registered in onCreate and unregistered in onDestroy, so events posted while another
        // screen is on top still arrive.
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
        MobclickAgent.setDebugMode(false);//关闭友盟调试模式
    }

    protected void initHelper() {
        // The first child of the content root is the inflated layout, so the helper wraps that
        // layout's custom_view and shows empty or error states over it.
        helper = new LoadViewHelper((View) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).findViewById(R.id.custom_view));
    }

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * onDestroy checks the same flag, so bind and unbind stay paired.
     */
    protected boolean needButterKnife() {
        return true;
    }

    /**
     * Layout resource; it must hold views with the ids custom_view and lv.
     */
    protected abstract int getActivityLayout();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 是否需要使用EventBus
     */
    protected boolean needEventBus() {
        // A subclass returning true is on the bus from onCreate to onDestroy; the value must not
        // change in between, or register and unregister will not match.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needButterKnife()) {
            ButterKnife.unbind(this);
        }
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        // Drops this screen from the app-wide activity stack before the receiver is removed.
        AppManager.getAppManager().finishActivity(this);
        unregisterReceiver(receive);
    }

    /**
     * Called at most once, from initPulltoRefresh; the base only attaches the adapter and calls
     * notifyDataSetChanged on it.
     */
    protected abstract T getAdapter();

    private void initPulltoRefresh() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        // An adapter set earlier, for example in initView, is only refreshed; otherwise one is
        // fetched and attached here.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = getAdapter();
            lv.setAdapter(mAdapter);
        }
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting to page 1 and clearing rows before the request empties the list at
                // once, so stale rows never mix with fresh ones.
                pageIndex = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                requestData(pageIndex, new RequsetCallBack() {
                    @Override
                    public void success() {
                        // Copied into the static field so the next screen's header starts from
                        // this time.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                        refreshView.stopRefresh();
                        // Reopens load-more in case an earlier load-more marked the list complete.
                        refreshView.setLoadComplete(false);
                        if (helper != null && mDatas.size() == 0) {
                            pageIndex = 1;
                            helper.showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.restore();
                                    mLoadingDialog.show();
                                    // Retries from the empty view use the shared callBack, so they
                                    // close the loading dialog rather than stop the refresh
                                    // header.
                                    requestData(pageIndex, callBack);
                                }
                            });
                        }
                    }

                    @Override
                    public void fail() {
                        refreshView.stopRefresh();
                    }
                });
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after page 1 brings 20 of 45 rows, pageIndex becomes 2 and, since 20 <
                // 45, page 2 is requested; a failure returns pageIndex to 1. Once mDatas holds 45
                // rows, the else branch marks loading complete.
                pageIndex += 1;
                if (mDatas.size() < total) {
                    requestData(pageIndex, new RequsetCallBack() {
                        @Override
                        public void success() {
                            refreshView.stopLoadMore();
                        }

                        @Override
                        public void fail() {
                            pageIndex -= 1;
                            refreshView.stopLoadMore();
                        }
                    });
                } else {
                    refreshView.setLoadComplete(true);
                    refreshView.stopLoadMore();
                }
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
        // Both scroll callbacks only log.
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.i("onScroll");
            }
        });
    }

    /**
     * Implementations must finish by calling success or fail on requestCallBack; otherwise the
     * loading dialog and the refresh or load-more indicator stay up.
     */
    protected abstract void requestData(int pageIndex, final RequsetCallBack requestCallBack);

    //网络不给力点击重试
    public void showRequestFaildResult(String errormsg) {
        // Only this exact message shows the error view; any other text shows nothing. The retry
        // click calls initData, not requestData.
        if (errormsg.equals("网络不给力，请检查网络设置")) {
            helper.showError("网络不给力，请检查网络设置", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        }
    }

    //判断是否登录和是否为认证医生
    public void isLoginAndDoctor(Class<?> pClass, boolean isDoctor) {
        // A stored appUserId counts as logged in; doctor-only targets also need approvallType "1",
        // otherwise the apply dialog appears. A null pClass opens nothing, and a logged-out user
        // always goes to the login screen.
        if (null != PreferencesUtils.getString(mContext, "appUserId")) {
            if (isDoctor) {
                if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                    if (null != pClass) {
                        UIUtils.openActivity(mContext, pClass);
                    }
                } else {
                    showGoToDoctorDialog();
                }
            } else {
                if (null != pClass) {
                    UIUtils.openActivity(mContext, pClass);
                }
            }
        } else {
            UIUtils.openActivity(mContext, LoginActivity.class);
        }
    }

    /**
     * 显示去申请医生的dialog
     */
    private void showGoToDoctorDialog() {
        // Each button dismisses the dialog and posts a HomeDoctorDialogEvent with isGo false for
        // the left button and true for the right; what follows is up to the bus subscribers.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("您尚未成为家庭医生，无法使用该功能！");
        dialog.setLeftStr("取消").setRightStr("去申请");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HomeDoctorDialogEvent homeDoctorDialogEvent = new HomeDoctorDialogEvent();
                homeDoctorDialogEvent.isGo = false;
                BusProvider.getBus().post(homeDoctorDialogEvent);
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HomeDoctorDialogEvent homeDoctorDialogEvent = new HomeDoctorDialogEvent();
                homeDoctorDialogEvent.isGo = true;
                BusProvider.getBus().post(homeDoctorDialogEvent);
            }
        }).shows();
    }

    /**
     * Checks the action again before asking the user to confirm; confirm logs out through
     * LoginOutHelper with false, and cancel does nothing.
     */
    BroadcastReceiver receive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("intent.action.LOGINEXPIRED_MESSAGE_SEND".equals(intent.getAction())) {
                //账号在其他设备登录，提示后退出登录
                DialogUtils.showOkDialog(mContext, "温馨提示", "当前账号已在其他设备上登录", "确定", new DialogCallBack() {
                    @Override
                    public void confirm() {
                        LoginOutHelper.loginout(mContext, false);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        }
    };
}
