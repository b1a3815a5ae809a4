/*
 * Shows one item's web page in a WebView and can share the article through a popup. initView reads
 * the intent extras, and the "witch" extra picks the mode. When it is "banner", the page comes
 * from the "url" extra and the share button is hidden. Otherwise the page is the h5Url of the
 * serialized "bean", and the share popup reads its title, description, thumbnail and link.
 * initWebView needs witch and either bannerUrl or mBean set first, so initView fills them before
 * calling it.
 */
package com.gallazo.doctor.module.HomePageMod.BestRecommend;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.TblArticleBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.SharePopupWindow;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class BestDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;

    @Bind(R.id.wv_webview)
    WebView mWebView;

    /**
     * Article passed under "bean"; set only outside banner mode, and the share callbacks read it.
     */
    TblArticleBean mBean;

    String bannerUrl;

    /**
     * Mode flag from the "witch" extra; both initView and initWebView compare it to "banner" to
     * pick the page source.
     */
    String witch;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_best_recommend_details;
    }

    @Override
    protected void initView() {

        initTitle();

        // getExtras() must not be null here, so callers must always start this screen with a
        // bundle.
        witch = getIntent().getExtras().getString("witch");
        if ( witch != null && "banner".equals(witch)){
            mTitleBar.setCenterText(getIntent().getExtras().getString("title")+"");
            bannerUrl = getIntent().getExtras().getString("url");
            // Hiding the right icon removes the share entry point in banner mode, where mBean is
            // never set.
            mTitleBar.getmIvRight().setVisibility(View.GONE);
            initWebView();
        }else {
            mBean = (TblArticleBean) getIntent().getExtras().getSerializable("bean");
            mTitleBar.setCenterText(getIntent().getExtras().getString("title"));
            initWebView();
        }
    }

    private void initWebView(){
        // The dialog stays up until onPageFinished dismisses it.
        mLoadingDialog.show();
        mWebView.setWebViewClient(new WebViewClient() {
            // Loading each clicked link back into the same WebView keeps navigation in this
            // screen; returning true marks the URL as handled.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                mLoadingDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so H5 pages that use scripts or localStorage can
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (witch != null && "banner".equals(witch)){
            mWebView.loadUrl(bannerUrl);
        }else {
            // With a null h5Url nothing is loaded.
            if (mBean.h5Url != null) {
                mWebView.loadUrl(mBean.h5Url);
            }
        }
    }

    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }

    private void showPopWindow() {
        // The first child of the window's content view is used as the popup's anchor view.
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        View parent = view.getChildAt(0);
        Log.e("parent", "" + parent.getMeasuredHeight());
        // The callback switches on the item key string; each branch shares the same four article
        // fields through a different platform, and keys that match no branch do nothing.
        SharePopupWindow popuWindow = new SharePopupWindow(BestDetailsActivity.this,new SharePopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(String pk_item) {
                if ("haoyou".equals(pk_item)) {
                    //分享到微信好友
                    ShareSdkUtil.showShare(BestDetailsActivity.this, Wechat.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                } else if ("penyouquan".equals(pk_item)) {
                    //分享到微信朋友圈
                    ShareSdkUtil.showShare(BestDetailsActivity.this, WechatMoments.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                } else if ("weibo".equals(pk_item)) {
                    //分享到新浪微博
                    if (ShareSdkUtil.isWeiboInstalled(mContext)) {
                        // This platform and the one below first check that its client app is
                        // installed, and show a toast instead of sharing when it is not.
                        ShareSdkUtil.showShare(BestDetailsActivity.this, SinaWeibo.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                    } else {
                        UIUtils.showShortToast("未安装新浪微博");
                    }
                } else if ("qq".equals(pk_item)) {
                    //分享到QQ
                    if (ShareSdkUtil.isQQClientInstalled(mContext)) {
                        ShareSdkUtil.showShare(BestDetailsActivity.this, QQ.NAME, mBean.articleTitle, mBean.description, mBean.thumbnailImageUrl, mBean.h5Url, true);
                    } else {
                        UIUtils.showShortToast("未安装QQ");
                    }
                }
            }
        });
        popuWindow.showPopupWindow(parent);
    }


}
