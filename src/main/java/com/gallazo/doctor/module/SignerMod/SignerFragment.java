/*
 * Signing home fragment: four entry areas and the avatar area each open a screen through the base
 * class's isLoginAndDoctor check. The header image shows the avatar URI stored in preferences
 * under appUserHeader. The header is drawn in initView, and the @Subscribe handlers redraw it
 * after a login, a logout, an avatar update, or a tab change event whose witch is 1.
 */
package com.gallazo.doctor.module.SignerMod;

import android.net.Uri;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.eventbus.ChangeTableEvent;
import com.gallazo.doctor.eventbus.FinishLoginEvent;
import com.gallazo.doctor.eventbus.LoginOutEvent;
import com.gallazo.doctor.eventbus.UpdataHeadEvent;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity;
import com.gallazo.doctor.module.SignerMod.History.SignHistoryActivity;
import com.gallazo.doctor.module.SignerMod.JianDang.SignJianDangActivity1;
import com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.squareup.otto.Subscribe;

public class SignerFragment extends BaseFragment {

    @Bind(R.id.iv_title_left)
    SimpleDraweeView mIvTitleLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signer;
    }

    @Override
    protected void initView() {
        showHeader();
    }

    @OnClick({R.id.rl_fragment_signer_yiqianyue,R.id.rl_fragment_signer_qianyuejiandang
            ,R.id.rl_fragment_signer_xiaoxituisong,R.id.rl_fragment_signer_lishiqianyue,R.id.ll_title_left})
    public void OnClick(View v){
        // The switch uses the clicked view's id, which the binder passes through from each
        // registered listener.
        switch (v.getId()){
            case R.id.rl_fragment_signer_yiqianyue:
                //判断否登录和为医生
                isLoginAndDoctor(SignedListActivity.class,true);
                break;
            case R.id.rl_fragment_signer_qianyuejiandang:
                //判断否登录和为医生
                isLoginAndDoctor(SignJianDangActivity1.class,true);
                break;
            case R.id.rl_fragment_signer_xiaoxituisong:
                //判断否登录和为医生
                isLoginAndDoctor(MyPushNewsActivity.class,true);
                break;
            case R.id.rl_fragment_signer_lishiqianyue:
                //判断否登录和为医生
                isLoginAndDoctor(SignHistoryActivity.class,true);
                break;
            case R.id.ll_title_left:
                // The avatar area passes false as the second argument, while the four list entries
                // pass true.
                isLoginAndDoctor(PersonInfoResetActivity.class,false);
                break;

        }
    }
    private void showHeader() {
        // A null mContext skips the whole update, including when an event triggers it.
        if (mContext!=null){
            //获取头像地址
            String header_url = PreferencesUtils.getString(mContext,"appUserHeader");
            // Any non-null stored value is loaded as a URI; only a null value from preferences
            // takes the fallback.
            if (header_url !=null){
                mIvTitleLeft.setImageURI(Uri.parse(header_url));
            }else {
                // The URI is cleared first so a previously loaded avatar does not stay drawn over
                // the default background, as after a logout.
                mIvTitleLeft.setImageURI("");
                mIvTitleLeft.setBackgroundResource(R.drawable.home_navigationbar_icon_mine);
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        // Returning true marks this fragment as needing the event bus, which the @Subscribe
        // handlers below rely on.
        return true;
    }

@Subscribe
public void finishLogin(FinishLoginEvent event){
    showHeader();
}
    @Subscribe
    public void loginOut(LoginOutEvent event){
        showHeader();
    }
    @Subscribe
    public void changeTable(ChangeTableEvent event){
        // Tab change events with any other witch value are ignored.
        if (event.witch == 1){
            showHeader();
        }
    }
    @Subscribe
    public void updataHead(UpdataHeadEvent event){
        showHeader();
    }



}
