/*
 * Shows one article by id. It reads the id from the launching intent and fetches the article for
 * the stored user or an anonymous one. It then sets the collect icon from the returned keep flag
 * and loads the article's web page when there is one. The title-bar handlers close the screen,
 * toggle the keep status on the server, or open a share sheet with the article's title,
 * description, thumbnail and page link. mBean and isKeep are shared by the fetch, the toggle and
 * the share handlers, and a login event runs the fetch again.
 */
package com.gallazo.doctor.module.Common.activity;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_TblArticleItemBean;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.ReadedEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.Entrance.login.LoginActivity;
import com.gallazo.doctor.utils.SharePopupWindow;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ReadDetailsActivity extends BaseActivity {


    @Bind(R.id.iv_title_bar_left)
    ImageView mLeft;
    @Bind(R.id.iv_title_bar_share)
    ImageView mShare;
    @Bind(R.id.iv_title_bar_collect)
    ImageView mCollect;
    @Bind(R.id.wv_webview)
    WebView mWvWebview;
    /**
     * Mirrors the keep flag from the server. It drives both the icon and the value that the toggle
     * request sends.
     */
    private boolean isKeep;

    //总的Bean
    TblArticleBean mBean;
    String articleId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_read_details;
    }

    @TargetApi(17)
    @Override
    protected void initView() {
        // getExtras() must be non-null, so the screen has to be started with an articleId extra.
        articleId = getIntent().getExtras().getString("articleId");
    }

    @Override
    protected void initData() {
        // The stored user id replaces "anonymous" when present. Either value becomes the last path
        // segment.
        String userid = "anonymous";
        if (PreferencesUtils.getString(mContext, "appUserId") != null) {
            userid = PreferencesUtils.getString(mContext, "appUserId");
        }
        String url = "http://api.doctor-app.example/" + "article/get/" + articleId + "/" + userid;

        netManger.requestGet(ReadDetailsActivity.class, url, null, R_TblArticleItemBean.class, new XinGsonHttpCallBack<R_TblArticleItemBean>() {
            @Override
            public void onSuccess(R_TblArticleItemBean bean, String back) {
                // Stored even when detail is null; changeCollect and the share handler then return
                // early.
                mBean = bean.detail;
                // Only the string "1" counts as kept. Any other value, or a missing detail, shows
                // the plain icon.
                if (bean.detail != null && "1".equals(bean.detail.isKeep)) {
                    isKeep = true;
                    mCollect.setImageResource(R.drawable.navigationbar_icon_collectclick);
                } else {
                    isKeep = false;
                    mCollect.setImageResource(R.drawable.navigationbar_icon_collect);
                }
                mShare.setImageResource(R.drawable.navigationbar_icon_share);
                // The page loads only when detail has a non-empty h5Url; otherwise the web view
                // stays blank.
                if (bean.detail != null && bean.detail.h5Url != null && !TextUtils.isEmpty(bean.detail.h5Url)) {
                    initWebView();
                }
                // Posted after each successful fetch, including the refetch after login.
                BusProvider.getBus().post(new ReadedEvent());
            }

            @Override
            public void onFail( int errno, String errormsg) {

            }
        });
    }

    @OnClick({R.id.iv_title_bar_left, R.id.iv_title_bar_collect, R.id.iv_title_bar_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.iv_title_bar_collect:
                // Without a stored user id the tap opens login instead, and the FinishLoginEvent
                // handler below refetches once login completes.
                if (PreferencesUtils.getString(mContext, "appUserId") != null) {
                    changeCollect();
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_title_bar_share:
                showPopWindow();
                break;

        }
    }


    private void changeCollect() {
        if (mBean == null) {
            return;
        }
        String url = "http://api.doctor-app.example/" + "article/keep/status/change";
        Map<String, Object> params = new HashMap<>();
        params.put("retUserArticleId", mBean.retUserArticleId);
        // Sends the opposite of the current state: when kept (true) it sends "0", and when not
        // kept it sends "1".
        params.put("isKeep", isKeep ? "0" : "1");
        netManger.requestPost(ReadDetailsActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // Local state flips only after the server accepts, so a failed request leaves both
                // the icon and the flag unchanged.
                isKeep = !isKeep;
                UIUtils.showShortToast(isKeep ? "已收藏" : "已取消收藏");
                mCollect.setImageResource(isKeep ? R.drawable.navigationbar_icon_collectclick : R.drawable.navigationbar_icon_collect);
            }

            @Override
            public void failed(int errno, String errormsg) {
                // isKeep still holds the old value here, so the message names the action that was
                // attempted.
                UIUtils.showShortToast(isKeep ? "取消收藏失败" : "收藏失败");
            }
        });
    }

    private void showPopWindow() {
        // The first child of the content frame is the inflated layout root, which anchors the
        // share popup.
        ViewGroup contentView = ((ViewGroup) this.findViewById(android.R.id.content));
        final View parent = contentView.getChildAt(0);
        Log.e("parent", parent.getMeasuredHeight() + "");
        SharePopupWindow popuWindow = new SharePopupWindow(ReadDetailsActivity.this, new SharePopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(String pk_item) {
                // A tap before the article has loaded does nothing.
                if (mBean == null) {
                    return;
                }
                if ("haoyou".equals(pk_item)) {
                    ShareSdkUtil.showShare(ReadDetailsActivity.this, Wechat.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                } else if ("penyouquan".equals(pk_item)) {
                    ShareSdkUtil.showShare(ReadDetailsActivity.this, WechatMoments.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                } else if ("weibo".equals(pk_item)) {
                    // Weibo and QQ first check for the installed client and show a toast when it
                    // is absent; the two WeChat options call showShare directly.
                    if (ShareSdkUtil.isWeiboInstalled(mContext)) {
                        ShareSdkUtil.showShare(ReadDetailsActivity.this, SinaWeibo.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                    } else {
                        UIUtils.showShortToast("未安装新浪微博");
                    }
                } else if ("qq".equals(pk_item)) {
                    if (ShareSdkUtil.isQQClientInstalled(mContext)) {
                        ShareSdkUtil.showShare(ReadDetailsActivity.this, QQ.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                    } else {
                        UIUtils.showShortToast("未安装QQ");
                    }
                }
            }
        });

        popuWindow.showPopupWindow(parent);
    }

    @Override
    public void onBackPressed() {
        mWvWebview.destroy();
        super.onBackPressed();
    }

    private void initWebView() {
        mWvWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoadingDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = mWvWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The loading dialog shown here is dismissed in onPageFinished above.
        mLoadingDialog.show();
        mWvWebview.loadUrl(mBean.h5Url);
    }

    @Override
    protected boolean needEventBus() {
        // Returns true for the base activity's event-bus check; the @Subscribe method below is
        // reached only through the bus.
        return true;
    }

    @Subscribe
    public void finishLogin(FinishLoginEvent event) {
        // Refetches so the request path carries the newly stored user id and the keep icon is set
        // again from the response.
        initData();
    }

}
