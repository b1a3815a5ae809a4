/*
 * Hosts the five main tabs and handles startup work: checking for a newer app version, saving the
 * push registration id, and routing push notifications to detail screens. initView first creates
 * the handler and progress dialog that the update download needs, then builds the tabs. When the
 * launch intent carries a push "type", it defers goToDetail to the main handler. An update is
 * fetched on a background thread and checked against the installed app's package name and
 * signatures. It is then handed to the system installer from the main thread. Otto events from
 * other screens switch tabs through MainTabAdapter.tiaoZhuan or, like a live push, go through
 * goToDetail.
 */
package com.gallazo.doctor.module.MainTab;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.VersionTypeBean;
import com.gallazo.doctor.eventbus.HomeDoctorDialogEvent;
import com.gallazo.doctor.eventbus.JpushReceiverEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.WeiChuLiMessageEvent;
import com.gallazo.doctor.module.CloudServiceMod.CloudFragment;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.HomePageMod.HomePageFragment;
import com.gallazo.doctor.module.HomePageMod.ServicePack.OrderDetailsActivity;
import com.gallazo.doctor.module.JZYYMod.DateFragment;
import com.gallazo.doctor.module.JZYYMod.JZYYueDetailActivity;
import com.gallazo.doctor.module.MyMod.MyFragment;
import com.gallazo.doctor.module.MyMod.Setting.SettingActivity;
import com.gallazo.doctor.module.MyMod.WorkTime.ChuZhenJiHuaActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryDetailActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.gallazo.doctor.module.SignerMod.SignerFragment;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.ui.mainstructure.BottomBarLayout1;
import com.zentaria.androiddvllibrary.ui.mainstructure.TabEntity;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.Common;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 主界面，底部导航栏
 */
public class MainActivity extends BaseActivity {


    private BottomBarLayout1 bottomBarLayout;//自定义的底部导航实现类

    public MainTabAdapter adapter;

    private HomePageFragment mHomePageFragment;//首页
    private SignerFragment mSignerFragment;//签约
    private DateFragment mDateFragment;//日程
    private CloudFragment mCloudFragment;//云服务
    private MyFragment mMyFragment;//我

    private List<TabEntity> tabEntityList;

    private List<Fragment> mFragmentList;
    /**
     * Replaced by the string array in intMainTab; that array's length drives the tab loop, so it
     * must not hold more entries than normalIcon and selectIcon.
     */
    private String[] tabText = new String[5];

    /*
    fragment未选中时的图标
     */
    private int[] normalIcon = new int[]{R.drawable.bottombar_homepage_normal, R.drawable.bottombar_signer_normal, R.drawable.bottombar_date_normal, R.drawable.bottombar_cloud_normal, R.drawable.bottombar_my_normal};

    /*
    fragment选中后的图标
     */
    private int[] selectIcon = new int[]{R.drawable.bottombar_homepage_pressed, R.drawable.bottombar_signer_pressed, R.drawable.bottombar_date_pressed, R.drawable.bottombar_cloud_pressed, R.drawable.bottombar_my_pressed};


    private int normalTextColor = Color.parseColor("#666666");//文字未选中颜色

    private int selectTextColor = Color.parseColor("#42a6b9");//文字选中颜色


    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;



    @Override
    protected int getActivityLayout() {//加载布局
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Creates the handler and progress dialog that the update dialog and download thread later
        // use.
        initVariable();

        checkUpdate();

        getDeviceToken();

        intMainTab();

        // Started by JpushReceiver for a push opened while the app was not running; posted so that
        // it runs once onCreate has registered this activity on the bus.
        if (getIntent().getStringExtra("type") != null) {
            m_mainHandler.post(new Runnable() {
                public void run() {
                    goToDetail(getIntent().getStringExtra("type"), getIntent().getStringExtra("id"));
                }
            });
        }
    }

    private void initVariable() {
        // Created on the UI thread, so Runnables posted from the download thread run on the main
        // thread.
        m_mainHandler = new Handler();
        m_progressDlg = new ProgressDialog(MainActivity.this);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Determinate style, so the setMax and setProgress calls in downFile show byte progress.
        m_progressDlg.setIndeterminate(false);
    }

    private String registrationID;

    private void getDeviceToken() {
        registrationID = JPushInterface.getRegistrationID(mContext);
        // Stored only when JPush has already assigned a non-empty id; otherwise the stored value
        // keeps whatever it held before.
        if (!(registrationID == null) && !TextUtils.isEmpty(registrationID)) {
            PreferencesUtils.putString(mContext, "registration_id", registrationID);
        }
    }


    /**
     * 初始化主页5个模块
     */
    private void intMainTab() {
        tabText = getResources().getStringArray(R.array.bottombar_title);
        mFragmentList = new ArrayList<>(5);
        mHomePageFragment = new HomePageFragment();
        mSignerFragment = new SignerFragment();
        mDateFragment = new DateFragment();
        mCloudFragment = new CloudFragment();
        mMyFragment = new MyFragment();


        // Insertion order fixes the tab indices used by tiaoZhuan: 0 home, 1 signing, 2 schedule,
        // 3 cloud, 4 me.
        mFragmentList.add(mHomePageFragment);
        mFragmentList.add(mSignerFragment);
        mFragmentList.add(mDateFragment);
        mFragmentList.add(mCloudFragment);
        mFragmentList.add(mMyFragment);

        bottomBarLayout = (BottomBarLayout1) findViewById(R.id.bottom_nav);

        tabEntityList = new ArrayList<>();
        // One TabEntity per title, paired by index with the matching normal and selected icon.
        for (int i = 0; i < tabText.length; i++) {
            TabEntity tab = new TabEntity();
            tab.setText(tabText[i]);
            tab.setNormalIconId(normalIcon[i]);
            tab.setSelectIconId(selectIcon[i]);
            tabEntityList.add(tab);
        }
        //设置导航栏样式
        bottomBarLayout.setNormalTextColor(normalTextColor);
        bottomBarLayout.setSelectTextColor(selectTextColor);
        //设置view
        bottomBarLayout.setTabList(tabEntityList);

        //设置和导航栏绑定fragment
        adapter = new MainTabAdapter(this, mFragmentList, R.id.realtabcontent, bottomBarLayout);
        adapter.setup();//设置默认导航栏，并设置绑定事件

    }


    private String newVerCode;
    private String urlAppDownLoad;

    private void checkUpdate() {
        netManger.requestGet(SettingActivity.class, "http://api.clinic-app.example/version/1/1/last/get", null, VersionTypeBean.class, new XinGsonHttpCallBack<VersionTypeBean>() {

            @Override
            public void onSuccess(VersionTypeBean bean, String back) {
                // Compares the installed version code with the server's code parsed as an integer;
                // for example, server "12" against installed 11 prompts an update, while "11" does
                // not.
                int vercode = Common.getVerCode(getApplicationContext());
                newVerCode = bean.detail.versionCode;
                urlAppDownLoad = bean.detail.downloadUrl;
                // A missing or empty version code ends the check without a prompt.
                if (newVerCode == null || TextUtils.isEmpty(newVerCode)) return;
                if (Integer.valueOf(newVerCode) > vercode) {
                    doNewVersionUpdate(bean.detail.versionName, urlAppDownLoad);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // A failed check only shows the server or network message as a long toast.
                UIUtils.showLongToast(s);
            }
        });
    }

    private void doNewVersionUpdate(String versionName, final String urlAppDownLoad) {
        // The cancel button does nothing; only confirm starts the download.
        DialogUtils.showOkCancelDialog(mContext, "温馨提示", "发现新版本:" + versionName, "以后再说", "马上更新", new DialogCallBack() {
            @Override
            public void confirm() {
                m_progressDlg.setTitle("正在下载");
                m_progressDlg.setMessage("请稍候...");
                m_progressDlg.setCanceledOnTouchOutside(false);
                downFile(urlAppDownLoad);

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * new File(parent, child) resolves this name under the parent even with its leading slash, so
     * the APK lands at doctor/doctor.apk inside the external cache directory.
     */
    String downLoadFileName = "/doctor.apk";

    private void downFile(final String urlAppDownLoad) {
        XLog.d("urlAppDownLoad", urlAppDownLoad);
        // The dialog is shown before the thread starts, so progress updates have a visible target.
        m_progressDlg.show();
        // A dismissal of the progress dialog, including the cancel in down() after a good
        // download, finishes this activity; a failed download clears this listener first.
        m_progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // trim drops surrounding whitespace from the URL the server sent.
                    URL url = new URL(urlAppDownLoad.trim());
                    conn = (HttpURLConnection) url.openConnection();
                    // Five-second read timeout; the connect timeout keeps its default.
                    conn.setReadTimeout(5 * 1000);
                    conn.connect();
                    // getContentLength gives -1 when the server sends no length; in that case the
                    // copy loop below skips progress updates.
                    long length = conn.getContentLength();
                    in = conn.getInputStream();
                    m_progressDlg.setMax((int) length);
                    File apkDir = new File(getApplicationContext().getExternalCacheDir(), "doctor");
                    File apkFile = new File(apkDir, downLoadFileName);
                    // Creates the doctor cache folder on first use; if it cannot be made, the
                    // thrown exception ends up in the catch below.
                    if (!apkDir.exists() && !apkDir.mkdirs()) {
                        throw new RuntimeException("can't make dirs in " + apkDir.getAbsolutePath());
                    }
                    apkFile.createNewFile();
                    if (in == null) return;
                    out = new FileOutputStream(apkFile);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    int count = 0;
                    // Copies in 1 KB chunks while count keeps the running byte total; for example,
                    // after three full reads the progress is 3072.
                    while ((ch = in.read(buf)) != -1) {
                        out.write(buf, 0, ch);
                        count += ch;
                        if (length > 0) {
                            m_progressDlg.setProgress(count);
                        }
                    }
                    out.flush();
                    // Closed here so the file is complete before the signature check; the second
                    // close in finally then has no effect.
                    out.close();
                    // The archive is installed only if its package name matches this app and its
                    // signer set equals the installed one; otherwise the file is deleted and the
                    // failure lands in the catch, which closes the dialog and keeps the activity open.
                    if (!isSignedLikeThisApp(apkFile)) {
                        apkFile.delete();
                        throw new IOException("downloaded apk is not signed like the installed app");
                    }
                    // Installation has to start from the main thread, so the verified file is
                    // handed to down.
                    down(apkDir, downLoadFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dialog and toast work must run on the main thread, so the failure handling
                    // is posted.
                    m_mainHandler.post(new Runnable() {
                        public void run() {
                            // The listener is removed first so that this dismissal does not finish
                            // the activity.
                            m_progressDlg.setOnDismissListener(null);
                            m_progressDlg.dismiss();
                            UIUtils.showLongToast("下载失败");
                        }
                    });
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            ;
        }.start();
    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name,
     * and its signature set equals the installed app's. Both sides become HashSets compared
     * through Signature equality, so order and duplicates do not matter.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it still fails, false keeps the
            // download from being installed.
            return false;
        }
    }

    Handler m_mainHandler;
    ProgressDialog m_progressDlg;

    /**
     * Runs on the main thread: cancel fires the dismiss listener set in downFile, so this activity
     * finishes while the installer opens.
     */
    private void down(final File apiDir, final String file) {
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                update(apiDir, file);
            }

            ;
        });
    }

    void update(File apiDir, String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(apiDir.getAbsolutePath(), downLoadFileName));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apiDir.getAbsolutePath(), downLoadFileName)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Maps a push type to a screen: "9" opens the work plan, "2" a reservation detail, "10" an
     * order detail, "3" or "6" the signed list, "7" a sign-history detail, and "11" posts
     * WeiChuLiMessageEvent. Any other value does nothing, and data must not be null.
     */
    private void goToDetail(String data, String id) {
        if (data.equals("9")) {
            isLoginAndDoctor(ChuZhenJiHuaActivity.class, true);
        } else if (data.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            UIUtils.openActivity(mContext, JZYYueDetailActivity.class, bundle);
        } else if (data.equals("10")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", id);
            bundle.putString("witch", "list");
            UIUtils.openActivity(mContext, OrderDetailsActivity.class, bundle);
        } else if (data.equals("3") || data.equals("6")) {
            isLoginAndDoctor(SignedListActivity.class, true);
        } else if (data.equals("7")) {
            Bundle b = new Bundle();
            b.putString("id", id);
            UIUtils.openActivity(mContext, SignHistoryDetailActivity.class, b);
        } else if (data.equals("11")) {
            // Handled by weichuliMessage in this same activity, which calls tiaoZhuan with tab 2
            // and argument 1.
            BusProvider.getBus().post(new WeiChuLiMessageEvent());

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit; presses at t=0 and t=1500 exit, while at t=0 and t=2500
        // the second press only shows the hint again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            UIUtils.showShortToast("再按一次退出程序");
        } else {
            // The exit steps run on a new thread: the analytics session is closed through
            // MobclickAgent.onKillProcess before AppManager ends the app.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UIUtils.cancelToast();
                    MobclickAgent.onKillProcess(mContext);
                    AppManager.getAppManager().AppExit(mContext);
                }
            }).start();

        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void HomeDoctorDialog(HomeDoctorDialogEvent event) {
        // isGo selects tab 4; otherwise only fromWhere 1 returns to tab 0, and any other value
        // leaves the current tab unchanged.
        if (event.isGo) {
            adapter.tiaoZhuan(4, -1);
        } else {
            if (event.fromWhere == 1) {
                adapter.tiaoZhuan(0, -1);
            }
        }
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        // A logout returns the user to the home tab at index 0.
        adapter.tiaoZhuan(0, -1);

    }


    @Subscribe
    public void weichuliMessage(WeiChuLiMessageEvent event) {
        adapter.tiaoZhuan(2, 1);
    }

    @Subscribe
    public void JpushEvent(JpushReceiverEvent result) {
        Log.e("JpushReceiverEvent", "JpushReceiverEvent-----");
        // A push that arrives while the app is running goes through the same routing as one that
        // launched it.
        goToDetail(result.type, result.id);
    }
}
