/*
 * Fragment counterpart of the list base, sharing the same paging rules, empty-view retry and login
 * gate. The content view is inflated once and kept: when onCreateView runs again, it detaches that
 * view from its old parent, returns it and sets mUseOld, and onActivityCreated then skips setup,
 * so the adapter, listeners and loaded rows survive. On first creation, setup runs in this order:
 * binding, initView, initHelper, callback, refresh wiring, initData, then the page-1 request. Bus
 * registration spans onCreate to onDestroy, independent of the view.
 */
package com.gallazo.doctor.module.Common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T extends BaseAdapter, E> extends Fragment {
    public RequsetCallBack callBack;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set true in onAttach and false in onDetach; the base itself does not read it.
     */
    protected boolean isAttachedOnWindow = false;
    /**
     * Assigned only on the first onCreateView, from the host activity.
     */
    public Context mContext;
    protected INetManger netManger = DoctorApplication.netManger;
    /**
     * Survives view recreation, so the fragment always hands back this one view tree.
     */
    protected View mContentView;
    /**
     * True when onCreateView returned the kept view; onActivityCreated then skips all setup.
     */
    private boolean mUseOld;

    /**
     * Package-private, unlike the other view fields, so subclasses in other packages cannot reach
     * it.
     */
    XRefreshView refreshView;
    public T mAdapter;
    protected ListView lv;
    public List<E> mDatas = new ArrayList<>();
    protected LoadViewHelper helper;
    /**
     * Private, so subclasses learn the page only through the pageIndex argument of requestData.
     */
    private int pageIndex = 1;
    protected int total;
    public XinLoadingDialog mLoadingDialog;
    /**
     * Static and separate from the activity's field; one value is shared by all list fragments.
     */
    public static long lastRefreshTime;

    @Override
    public void onAttach(Context context) {
        isAttachedOnWindow = true;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, so events can arrive while the view is
        // being recreated.
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("which", TAG);
        // A view can have only one parent, so the kept view is removed from its old container
        // before it is returned.
        if (mContentView != null) {
            //##复用mContentView
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mUseOld = true;
        } else {
            mContext = getActivity();
            mUseOld = false;
            int layoutId = getLayoutId();
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            mContentView = inflater.inflate(layoutId, container, false);
            mLoadingDialog = new XinLoadingDialog(mContext);
            refreshView = (XRefreshView) mContentView.findViewById(R.id.custom_view);
            lv = (ListView) mContentView.findViewById(R.id.lv);
        }
        return mContentView;
    }

    protected abstract int getLayoutId();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs only for a freshly inflated view and only while the fragment is attached to
        // its activity.
        if (!mUseOld && isAdded()) {
            if (needButterKnifer()) {
                ButterKnife.bind(this, mContentView);
            }
            initView();
            // Unlike the activity, the helper is built after initView, so initView cannot use it
            // yet.
            initHelper();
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
                    // Dismisses without checking isShowing, unlike success.
                    mLoadingDialog.dismiss();
                }
            };
            // Must follow initView: the adapter comes from getAdapter only if initView left
            // mAdapter null.
            initPulltoRefresh();
            initData();
            requestData(pageIndex, callBack);
        }
    }

    protected void initHelper() {
        // Wraps custom_view inside this fragment's own view, not the activity's.
        helper = new LoadViewHelper((View) mContentView.findViewById(R.id.custom_view));
    }

    /**
     * 初始化视图
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */

    protected void initData() {

    }

    private void initPulltoRefresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = getAdapter();
            lv.setAdapter(mAdapter);
        }
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Rows are cleared and page 1 is requested before the server replies, so the list
                // empties at once.
                pageIndex = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                requestData(pageIndex, new RequsetCallBack() {
                    @Override
                    public void success() {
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
                // Example: with 10 of 30 rows loaded after page 1, pageIndex becomes 2 and 10 < 30
                // triggers a request; on failure it drops back to 1, and at 30 rows the list is
                // marked complete.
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

    protected abstract T getAdapter();

    /**
     * Implementations must call success or fail on requestCallBack so the dialog and the refresh
     * indicators close.
     */
    protected abstract void requestData(int pageIndex, final RequsetCallBack requestCallBack);


    /**
     * 是否需要使用EventBus
     */
    protected boolean needEventBus() {
        return false;
    }

    protected boolean needButterKnifer() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super so it still reads true during the superclass detach.
        isAttachedOnWindow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (needButterKnifer()) {
            // Unbinding happens here rather than when the view is torn down, because the bound
            // view is kept and reused until the fragment is destroyed.
            ButterKnife.unbind(this);
        }
    }

    //判断是否登录和是否为认证医生
    public void isLoginAndDoctor(Class<?> pClass, boolean isDoctor) {
        // A stored appUserId counts as logged in; doctor-only targets also need approvallType "1",
        // otherwise the apply dialog appears. A null pClass opens nothing, and a logged-out user
        // goes to the login screen.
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
    protected void showGoToDoctorDialog() {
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

}
