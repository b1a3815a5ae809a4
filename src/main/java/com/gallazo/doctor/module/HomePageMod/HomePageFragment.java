/*
 * Builds the home screen: an avatar in the header, an ad banner and unread-message badge from one
 * home info request, and a paged article list supplied through BaseListFragment's requestData.
 * initView draws the header, hooks article taps and refreshes the cached doctor approval; initData
 * fetches the banner and badge. The stored preferences appUserId and approvallType decide what
 * each shortcut tap opens. Event bus handlers rerun showHeader or initData after login, logout,
 * avatar or message changes, and witch_read links an opened article to the later ReadedEvent that
 * raises its read count.
 */
package com.gallazo.doctor.module.HomePageMod;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.HomePageNewsAdapter;
import com.gallazo.doctor.bean.BannerBean;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.bean.response.R_HomeBaseInfo;
import com.gallazo.doctor.bean.response.R_TblArticleBean;
import com.gallazo.doctor.bean.response.R_UserBean;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.MyMessageDelectEvent;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.doctor.eventbus.ReadedEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.module.Common.activity.ReadDetailsActivity;
import com.gallazo.doctor.module.Common.base.BaseListFragment;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.module.HomePageMod.Banner.FrescoImageLoader;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestDetailsActivity;
import com.gallazo.doctor.module.HomePageMod.BestRecommend.BestRecommendActivity;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.OnLineTalkActivity;
import com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackListActivity;
import com.gallazo.doctor.module.MainTab.MainActivity;
import com.gallazo.doctor.module.MyMod.HomeDoctor.HomeDoctorActivity;
import com.gallazo.doctor.module.MyMod.MyMessage.MessageListActivity;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Articles are TblArticleBean items rendered by HomePageNewsAdapter; lv, mDatas, mAdapter, total,
 * netManger and mLoadingDialog are inherited from the base list fragment.
 */
public class HomePageFragment extends BaseListFragment<HomePageNewsAdapter, TblArticleBean> {

    @Bind(R.id.iv_title_left)
    SimpleDraweeView mIvTitleLeft;
    @Bind(R.id.iv_title_right_icon)
    ImageView mIvTitleIcon;
    @Bind(R.id.banner)
    Banner mBanner;
    /**
     * Reused on every refresh and cleared before refilling, so a repeated initData does not
     * duplicate banner images.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Position in mDatas of the article most recently opened from the list; it starts at 0 and is
     * read by readed.
     */
    int witch_read;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        showHeader();
        lv.setOnItemClickListener(new LvOnItemClick());
        isHomeDoctor();
    }

    @Override
    protected void initData() {
        // userId is sent only when an id is stored, so a logged-out request carries just
        // clientType.
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "1");
        if (PreferencesUtils.getString(mContext, "appUserId") != null) {
            params.put("userId", PreferencesUtils.getString(mContext, "appUserId"));
        }

        netManger.requestPost(
                HomePageFragment.class, "http://api.clinic.example/page/home/base/get", params,
                R_HomeBaseInfo.class,
                new XinJsonBodyHttpCallBack<R_HomeBaseInfo>() {
                    @Override
                    public void success(R_HomeBaseInfo r_homeBaseInfo, String t) {
                        initBanner(r_homeBaseInfo);
                    }

                    // A failure is ignored, so the banner and badge keep whatever the last
                    // successful response set.
                    @Override
                    public void failed(int errno, String errormsg) {
                    }
                });
    }

    /**
     * The URLs are added in the same order as bannerAds, so the click position given by the banner
     * indexes straight back into bannerAds for the title and page URL. The badge shows only for a
     * count above zero; zero hides it.
     */
    private void initBanner(final R_HomeBaseInfo r_homeBaseInfo) {
        setBannerSize();
        bannerUrls.clear();
        for (BannerBean bean : r_homeBaseInfo.bannerAds) {
            bannerUrls.add(bean.imageUrl);
        }
        mBanner.setImageLoader(new FrescoImageLoader());
        mBanner.setImages(bannerUrls);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", r_homeBaseInfo.bannerAds.get(position).bannerTitle);
                bundle.putString("url", r_homeBaseInfo.bannerAds.get(position).htmlUrl);
                bundle.putString("witch", "banner");
                UIUtils.openActivity(mContext, BestDetailsActivity.class, bundle);
            }
        });
        // start is called last, after the loader, images and click listener are in place.
        mBanner.start();
        if (r_homeBaseInfo.unreadMessageCount > 0) {
            mIvTitleIcon.setVisibility(View.VISIBLE);
        } else {
            mIvTitleIcon.setVisibility(View.GONE);
        }
    }

    private void setBannerSize() {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // The height is half the screen width, giving a 2:1 banner; for a 1080 px wide screen the
        // banner is 540 px tall.
        layoutParams.height = AppUtils.getScreenWith(getActivity()) / 2;
        mBanner.setLayoutParams(layoutParams);
    }

    @Override
    protected HomePageNewsAdapter getAdapter() {
        return new HomePageNewsAdapter(mContext, mDatas, R.layout.hp_item_homepage_news);
    }

    /**
     * pageSize is fixed at 10. A non-empty page is appended to mDatas rather than replacing it,
     * and total changes only then. callBack.success still runs on a null or empty response, so the
     * list's loading state ends either way.
     */
    @Override
    protected void requestData(int page, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "1");
        params.put("pageIndex", page);
        params.put("pageSize", "10");
        // Shown for every page request and dismissed in both the success and failure branches.
        mLoadingDialog.show();
        netManger.requestPost(
                HomePageFragment.class, "http://api.clinic.example/page/home/article/list", params,
                R_TblArticleBean.class,
                new XinJsonBodyHttpCallBack<R_TblArticleBean>() {
                    @Override
                    public void success(R_TblArticleBean r_homeBaseListBean, String t) {
                        mLoadingDialog.dismiss();
                        if (r_homeBaseListBean != null && r_homeBaseListBean.list != null && r_homeBaseListBean.list.size() > 0) {
                            total = r_homeBaseListBean.total;
                            mDatas.addAll(r_homeBaseListBean.list);
                            mAdapter.notifyDataSetChanged();

                        }
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        callBack.fail();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Runs only when a user id is stored and approvallType is not already "1". A server reply
     * marking the doctor approved caches "1". This method never writes any other value, so once
     * cached the check is skipped on later opens.
     */
    private void isHomeDoctor() {
        /*如果已登陆而且不是官方认证用户就查询是否认证*/
        if (PreferencesUtils.getString(mContext, "appUserId") != null && !"1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
            String url = "http://api.clinic.example/user/get/" + PreferencesUtils.getString(mContext, "appUserId");
            netManger.requestGet(HomeDoctorActivity.class, url, null, R_UserBean.class, new XinGsonHttpCallBack<R_UserBean>() {
                @Override
                public void onSuccess(R_UserBean r_userBean, String back) {
                    if (r_userBean.detail != null && r_userBean.detail.doctor != null && "1".equals(r_userBean.detail.doctor.approvallType)) {
                        PreferencesUtils.putString(mContext, "approvallType", "1");
                    }
                }

                @Override
                public void onFail(int errno, String errormsg) {
                    Log.e("r_userBean", errormsg);
                }
            });
        }

    }

    @OnClick({
            R.id.ll_homepage_zaixianjiaoyu,
            R.id.ll_homepage_fuwubao,
            R.id.ll_homepage_jinpingtuijian,
            R.id.ll_homepage_zaixiangoutong,
            R.id.ll_homepage_jinriyuyue,
            R.id.ll_homepage_qianyuejiandang,
            R.id.ll_homepage_xiaoxituisong,
            R.id.ll_title_left,
            R.id.rl_title_right,
    })
    public void OnClick(View v) {
        // The recommendation screen opens without any check, and the appointment shortcut goes
        // through goToJimRiYuYue. Every other target passes through isLoginAndDoctor: with true
        // for service packs, online talk, signed list and push news, and false for profile,
        // messages and education.
        switch (v.getId()) {
            case R.id.ll_title_left:
                isLoginAndDoctor(PersonInfoResetActivity.class, false);
                break;
            case R.id.rl_title_right:
                isLoginAndDoctor(MessageListActivity.class, false);
                break;
            case R.id.ll_homepage_zaixianjiaoyu:
                isLoginAndDoctor(OnLineEducationActivity.class, false);
                break;
            case R.id.ll_homepage_fuwubao:
                isLoginAndDoctor(ServicePackListActivity.class, true);
                break;
            case R.id.ll_homepage_jinpingtuijian:
                UIUtils.openActivity(mContext, BestRecommendActivity.class);
                break;
            case R.id.ll_homepage_zaixiangoutong:
                isLoginAndDoctor(OnLineTalkActivity.class, true);
                break;
            case R.id.ll_homepage_jinriyuyue:
                goToJimRiYuYue();
                break;
            case R.id.ll_homepage_qianyuejiandang:
                isLoginAndDoctor(SignedListActivity.class, true);
                break;
            case R.id.ll_homepage_xiaoxituisong:
                isLoginAndDoctor(MyPushNewsActivity.class, true);
                break;
            default:
                break;

        }
    }

    /**
     * There are three outcomes. A logged-in, approved user is switched to a tab of the hosting
     * MainActivity instead of a new activity being opened; a logged-in user who is not approved
     * sees the approval dialog; anyone else is sent to login. The cast requires the fragment to be
     * hosted by MainActivity.
     */
    private void goToJimRiYuYue() {
        if (PreferencesUtils.getString(mContext, "appUserId") != null) {
            /*已登陆且认证*/
            if ("1".equals(PreferencesUtils.getString(mContext, "approvallType"))) {
                ((MainActivity) getActivity()).adapter.tiaoZhuan(2, 1);
                /*已登陆但未认证*/
            } else {
                showGoToDoctorDialog();
            }
        } else {
            UIUtils.openActivity(mContext, LoginActivity.class);
        }
    }

    private void showHeader() {
        // Skipped when the fragment has no context, since the stored avatar URL cannot be read
        // without it.
        if (mContext != null) {
            String header_url = PreferencesUtils.getString(mContext, "appUserHeader");
            if (header_url != null) {
                mIvTitleLeft.setImageURI(Uri.parse(header_url));
            } else {
                // Replaces any earlier avatar so that after logout the default icon set as the
                // background is shown.
                mIvTitleLeft.setImageURI("");
                mIvTitleLeft.setBackgroundResource(R.drawable.home_navigationbar_icon_mine);
            }
        }
    }

    private class LvOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is recorded before the detail screen opens so readed can find the same
            // article when the event comes back.
            witch_read = position;
            Bundle bundle = new Bundle();
            bundle.putString("articleId", mDatas.get(position).articleId);
            UIUtils.openActivity(mContext, ReadDetailsActivity.class, bundle);
        }
    }

    @Override
    protected boolean needEventBus() {
        // Opting in makes the @Subscribe methods below receive events.
        return true;
    }

    /**
     * After login the avatar, the userId request parameter and the unread badge all change, so the
     * header and home info are rebuilt.
     */
    @Subscribe
    public void finishLogin(FinishLoginEvent finishLoginEvent) {
        showHeader();
        initData();
    }

    @Subscribe
    public void readed(ReadedEvent readedEvent) {
        // readCount is stored as a string, so it is parsed, incremented and written back: "12"
        // becomes 13 and is stored as "13". A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        int num = Integer.valueOf(mDatas.get(witch_read).readCount) + 1;
        mDatas.get(witch_read).readCount = num + "";
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        showHeader();
        initData();
    }

    @Subscribe
    public void changeTable(ChangeTableEvent changeTableEvent) {
        // Only a switch to tab 0 redraws the header.
        if (changeTableEvent.witch == 0) {
            showHeader();
        }
    }

    @Subscribe
    public void updataHead(UpdataHeadEvent updataHeadEvent) {
        showHeader();
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent myMessageReadEvent) {
        // Reloading home info refreshes unreadMessageCount, so the badge hides once no unread
        // messages remain.
        initData();
    }

    @Subscribe
    public void messageDelect(MyMessageDelectEvent myMessageDelectEvent) {
        initData();
    }
}
