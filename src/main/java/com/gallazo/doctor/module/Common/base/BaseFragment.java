/*
 * Abstract base for fragments that keeps the inflated root view across view re-creation. The first
 * onCreateView inflates the layout and sets up the context and loading dialog. Later calls
 * reattach the cached view and set mUseOld, so onActivityCreated binds ButterKnife and runs
 * initView and initData only once per fragment instance. Event-bus registration spans onCreate to
 * onDestroy. The login and doctor helpers mirror those of BaseActivity and read the same
 * preference keys.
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

import butterknife.ButterKnife;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.eventbus.HomeDoctorDialogEvent;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

/**
 * BaseFragment---Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Not cleared when the view is destroyed, which is what lets later onCreateView calls reuse
     * it.
     */
    protected View mContentView;
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isAttachedOnWindow = false;
    /**
     * Set only on the first onCreateView, so it is null before then and the helpers below need it.
     */
    public Context mContext;
    protected INetManger netManger = DoctorApplication.netManger;
    /**
     * 加载自定义圆圈
     */
    public XinLoadingDialog mLoadingDialog;
    /**
     * True when onCreateView returned the cached view, telling onActivityCreated to skip setup.
     */
    private boolean mUseOld;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        isAttachedOnWindow = true;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("which", TAG);
        View root;
        if (mContentView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned for the new one.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
            mUseOld = true;
            root = mContentView;
        } else {
            mContext = getActivity();
            mUseOld = false;
            int layoutId = getLayoutId();
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mContentView = inflater.inflate(layoutId, container, false);
            mLoadingDialog = new XinLoadingDialog(mContext);
            root = mContentView;
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs binding and init only for a freshly inflated view, and only while the fragment is
        // added to an activity.
        if (!mUseOld && isAdded()) {
            if (needButterKnifer()) {
                ButterKnife.bind(this, mContentView);
            }
            initView();
            initData();
        }
    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    protected boolean needEventBus() {
        return false;
    }

    protected boolean needButterKnifer() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttachedOnWindow = false;
    }

    /**
     * Unbinding happens in onDestroy, not per view teardown, because the bound view is kept and
     * reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (needButterKnifer()) {
            ButterKnife.unbind(this);
        }
    }
    /**
     * Same rules and return value as BaseActivity.isLoginAndDoctor1: LoginActivity when no
     * appUserId is stored, and a true result only when the target may be opened.
     */
    public boolean isLoginAndDoctor(Class<?> pClass, boolean check) {

        boolean isShowDoctorDialog = false;
        if (PreferencesUtils.getString(mContext, "appUserId") != null) {

            if (check) {
                if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                    isShowDoctorDialog = true;
                    if (pClass != null) {
                        UIUtils.openActivity(mContext, pClass);
                    }
                } else {
                    showGoToDoctorDialog();
                    isShowDoctorDialog = false;
                }
            } else {
                isShowDoctorDialog = true;
                if (pClass != null) {
                    UIUtils.openActivity(mContext, pClass);
                }
            }
        } else {
            isShowDoctorDialog = false;
            UIUtils.openActivity(mContext, LoginActivity.class);
        }


        return isShowDoctorDialog;
    }
    

    protected void showGoToDoctorDialog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("您尚未成为家庭医生，无法使用该功能！");
        dialog.setLeftStr("取消").setRightStr("去申请");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.isGo = false;
                BusProvider.getBus().post(event);
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.isGo = true;
                BusProvider.getBus().post(event);
            }
        }).shows();
    }

    /**
     * Same dialog as showGoToDoctorDialog, but both events carry fromWhere = 1 so subscribers can
     * tell which caller they came from.
     */
    protected void showGoToDoctorDialog1() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("您尚未成为家庭医生，无法使用该功能！");
        dialog.setLeftStr("取消").setRightStr("去申请");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.fromWhere = 1;
                event.isGo = false;
                BusProvider.getBus().post(event);
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeDoctorDialogEvent event = new HomeDoctorDialogEvent();
                event.fromWhere = 1;
                event.isGo = true;
                BusProvider.getBus().post(event);
            }
        }).shows();
    }
}
