/*
 * Runs offline signing registration as three fragment steps inside one activity, with a step
 * indicator at the top. Step fragments report back through OnNextClickedListener.onClick. Step 1
 * adds the step-2 fragment and merges its values into params, and step 2 merges its values and
 * saves. A successful save adds the step-3 fragment with the returned sex and signedId.
 * witchFagment tracks the visible step and drives back handling, and params collects values across
 * steps, with a later value replacing an earlier one under the same key.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_SaveJianDangBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SignJianDangActivity1 extends BaseActivity implements
    OnNextClickedListener {

  @Bind(R.id.title_bar)
  TitleBar mTitleBar;
  @Bind(R.id.iv_one)
  ImageView mIvOne;
  @Bind(R.id.tv_one)
  TextView mTvOne;
  @Bind(R.id.iv_two)
  ImageView mIvTwo;
  @Bind(R.id.tv_two)
  TextView mTvTwo;
  @Bind(R.id.iv_three)
  ImageView mIvThree;
  @Bind(R.id.tv_three)
  TextView mTvThree;
  @Bind(R.id.tv_line_one)
  TextView mTvLineOne;
  @Bind(R.id.tv_line_two)
  TextView mTvLineTwo;
  @Bind(R.id.fragment_jiandang)
  FrameLayout mContentFragment;

  int witchFagment = 1; //当前显示的Fragment索引
  JianDangFirstFragment firstFragment;
  JianDangTwoFragment twoFragment;
  JianDangThreeFragment threeFragment;
  /**
   * Never cleared, so going back to step 1 and forward again merges the new values over the old
   * ones.
   */
  Map<String, Object> params = new HashMap<>(); //参数集合

  @Override
  protected int getActivityLayout() {
    return R.layout.sig_activity_signjiandang1;
  }

  @Override
  protected void initView() {
    initTopView(1);
    initTitle();
    firstFragment = new JianDangFirstFragment();
    addFragment(firstFragment, "firstFragment");
  }

  /**
   * 初始化标题栏
   */
  private void initTitle() {
    mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goBack();
      }
    });
  }

  /**
   * 初始化顶部小圆点布局
   */
  private void initTopView(int witch) {
    // For witch 2, the first dot shows lable_true, the second lable_22 and the third lable_3. The
    // step-two text and the first line take #42a6b9, while the step-three text and the second line
    // stay #cfcfcf.
    mIvOne.setBackgroundResource(
        witch == 1 ? R.drawable.lable_1 : R.drawable.lable_true);
    mIvTwo.setBackgroundResource(
        witch == 1 ? R.drawable.lable_2 : witch == 2 ? R.drawable.lable_22
            : R.drawable.lable_true);
    mIvThree.setBackgroundResource(
        witch != 3 ? R.drawable.lable_3 : R.drawable.lable_33);
    mTvTwo.setTextColor(Color.parseColor(witch == 1 ? "#cfcfcf" : "#42a6b9"));
    mTvThree.setTextColor(Color.parseColor(witch == 3 ? "#42a6b9" : "#cfcfcf"));
    mTvLineOne.setBackgroundColor(
        Color.parseColor(witch == 1 ? "#cfcfcf" : "#42a6b9"));
    mTvLineTwo.setBackgroundColor(
        Color.parseColor(witch == 3 ? "#42a6b9" : "#cfcfcf"));
  }


  @Override
  public void onClick(int witch, Map<String, Object> value) {
    // Fragments are added on top of each other in one container rather than replaced, so step 1
    // stays underneath step 2.
    if (witch == 1) {
      //显示第二页
      twoFragment = new JianDangTwoFragment();
      addFragment(twoFragment, "twoFragment");
      initTopView(2);
      witchFagment = 2;
      params.putAll(value);
    }

    // Values other than 1 and 2 are ignored.
    if (witch == 2) {
      params.putAll(value);
      saveInfo();
    }
  }

  /**
   * 保存建档信息
   */
  private void saveInfo() {
    // Both callbacks dismiss the loading dialog, so every response ends it.
    mLoadingDialog.show();
    params.put("doctorAppUserId",
        PreferencesUtils.getString(mContext, "appUserId"));
    netManger.requestPost(SignJianDangActivity.class,
        "https://api.xyzj.top-doctors.net/signed/offline/save", params,
        R_SaveJianDangBean.class,
        new XinJsonBodyHttpCallBack<R_SaveJianDangBean>() {
          @Override
          public void success(R_SaveJianDangBean r_baseBean, String response) {
            mLoadingDialog.dismiss();
            Bundle bundle = new Bundle();  //添加bundle.
            bundle.putString("sex", r_baseBean.detail.userSex);
            bundle.putString("signedId", r_baseBean.detail.signedId);
            threeFragment = new JianDangThreeFragment();
            threeFragment.setArguments(bundle);
            addFragment(threeFragment, "threeFragment");
            initTopView(3);
            witchFagment = 3;
            // twoFragment was set when step 1 finished. Its timer is stopped once the save
            // succeeds.
            twoFragment.mTimer.cancel();
            // Hides the back arrow on step 3, where goBack also takes no action.
            mTitleBar.mIvLeft.setVisibility(View.GONE);
          }

          @Override
          public void failed(int errno, String errormsg) {
            mLoadingDialog.dismiss();
            UIUtils.showShortToast(errormsg);
          }
        });
  }

  //显示fragment
  private void addFragment(Fragment fragment, String fragmentTag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // add, not replace, so earlier fragments remain in the container under the new one.
    fragmentTransaction.add(R.id.fragment_jiandang, fragment, fragmentTag);
    fragmentTransaction.commit();
  }

  private void removeFragment(String fragmentTag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Looks the fragment up by the tag given to addFragment, so the two tags must match exactly.
    Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
    beginTransaction.remove(fragment);
    beginTransaction.commit();

  }

  @Override
  public void onBackPressed() {
    // The system back key takes the same path as the title bar's back button instead of closing
    // the activity directly.
    goBack();
  }

  /**
   * 点击返回按钮时处理
   */
  private void goBack() {
    if (witchFagment == 1) {
      finish();
    } else if (witchFagment == 2) {
      // Going from step 2 to step 1 removes only the step-2 fragment, which leaves the step-1
      // fragment showing in the container.
      witchFagment--;
      initTopView(1);
      removeFragment("twoFragment");
    } else if (witchFagment == 3) {
    }
  }
}
