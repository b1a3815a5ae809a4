/*
 * Edits one text value whose title, initial content, hint and editability come from static fields
 * that editInfo fills right after requesting the launch; initView reads them once the activity is
 * created. Pressing the title bar's right button hides the keyboard and runs isOk, which checks
 * the trimmed input against the rule tied to the current title. Most titles then return the text
 * at once under the extra "info". The institution-name title instead posts the name to the server:
 * a found community leads to showDialog, and error 514 returns the typed name. The "witch" extra
 * tells the caller which of these two paths produced the result.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.CommunityBean;
import com.gallazo.doctor.bean.response.R_CommunityOneBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class EditHomeDcotorActivity extends BaseActivity {

   @Bind(R.id.title_bar)
   TitleBar mTitleBar;
   @Bind(R.id.et_edit_info)
   EditText mEtEditInfo;
   /**
    * Shared by every instance; each editInfo call overwrites them, so the screen shows whatever
    * the latest call set.
    */
   static String mTitle;
   static String mContent = null;
   static String mHideString = null;
   static boolean mIsEdit;

   @Override
   protected int getActivityLayout() {
      return R.layout.my_activity_edit_all;
   }

   @Override
   protected void initView() {
      mTitleBar.setCenterText(mTitle);
      if (mContent != null) {
         mEtEditInfo.setText(mContent);
      }
      if (mHideString != null) {
         mEtEditInfo.setHint(mHideString);
      }
      // A read-only screen disables the field and hides the confirm button, so it can only display
      // the value.
      mEtEditInfo.setEnabled(mIsEdit);
      mTitleBar.mTvRight.setVisibility(mIsEdit?View.VISIBLE:View.GONE);
      initTitle();
   }

   private void initTitle() {
      mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
      mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                     Context.INPUT_METHOD_SERVICE);
            // The clicked view's window token is used, since getCurrentFocus() may return null.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                     InputMethodManager.HIDE_NOT_ALWAYS);
            if (isOk()) {
               // Only this title goes through the server lookup before finishing; the other titles
               // skip the network.
               if ("机构名称".equals(mTitle)) {
                  getJiGou();
               } else {
                  Intent intent = new Intent();
                  intent.putExtra("info", mEtEditInfo.getText().toString().trim());
                  setResult(RESULT_OK, intent);
                  finish();
               }
            }
         }
      });
   }

   /**
    * Returns false after a toast when the trimmed text is empty or longer than the limit tied to
    * the title: 20 or 50 or 200 characters, and no limit for titles not listed. For example, 60
    * characters under the institution-name title fails against the 50 limit, while the same text
    * under an unlisted title passes. Lengths count Java chars.
    */
   private boolean isOk() {
      boolean is = true;
      if (TextUtils.isEmpty(mEtEditInfo.getText().toString().trim())) {
         UIUtils.showShortToast("请输入" + mTitle);
         is = false;
      } else {
         String content = mEtEditInfo.getText().toString().trim();
         if ("发证（批准）机关".equals(mTitle) && content.length() > 20) {
            UIUtils.showShortToast("最多输入20个字");
            is = false;
         } else if ("机构名称".equals(mTitle) && content.length() > 50) {
            UIUtils.showShortToast("最多输入50个字");
            is = false;
         } else if ("机构介绍".equals(mTitle) && content.length() > 200) {
            UIUtils.showShortToast("最多输入200个字");
            is = false;
         } else if ("机构所有科室".equals(mTitle) && content.length() > 200) {
            UIUtils.showShortToast("最多输入200个字");
            is = false;
         } else if ("关联医院".equals(mTitle) && content.length() > 20) {
            UIUtils.showShortToast("最多输入20个字");
            is = false;
         }
      }
      return is;
   }

   /**
    * Posts the trimmed name. A success whose detail is non-null opens the reuse dialog. A success
    * without detail leaves the screen open. Error 514 finishes with the typed name and witch 0.
    * Any other error code leaves the screen open without a message.
    */
   private void getJiGou() {
      String url = "http://api.clinic.example/community/get";
      Map<String, Object> map = new HashMap<>();
      map.put("name",mEtEditInfo.getText().toString().trim());
      netManger.requestPost(EditHomeDcotorActivity.class, url, map,
               R_CommunityOneBean.class, new XinJsonBodyHttpCallBack<R_CommunityOneBean>() {
                  @Override
                  public void success(R_CommunityOneBean R_CommunityOneBean, String response) {
                     Log.e("机构", response);
                     if (R_CommunityOneBean.detail != null){
                        showDialog(R_CommunityOneBean.detail);
                     }

                  }

                  @Override
                  public void failed(int errno, String errormsg) {
                     // 514: no existing community with this name
                     if (errno == 514){
                        Intent intent = new Intent();
                        intent.putExtra("info", mEtEditInfo.getText().toString().trim());
                        intent.putExtra("witch", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                     }
                  }
               });

   }

   /**
    * Cancel only dismisses, so the user stays on the edit screen. Continue returns the existing
    * community wrapped in a Bundle under "info" with witch 1, so callers must read "info" as a
    * Bundle here but as a String on the other result paths.
    */
   private void showDialog(final CommunityBean bean) {
      final AllDialog dialog = new AllDialog(mContext, "温馨提示");
      dialog.setContentStr("该社区已存在，是否使用已有社区");
      dialog.setLeftStr("取消").setRightStr("继续")
              .setLeftOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
         }
      }).setRightOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean",bean);
            intent.putExtra("info", bundle);
            intent.putExtra("witch", 1);
            setResult(RESULT_OK, intent);
            finish();
         }
      }).shows();
   }

   /**
    * Requests the launch with requestCode, then fills the statics from showTextView. Both fields
    * are reset first so no value from an earlier call survives. Empty trimmed text becomes a hint
    * built from the title; otherwise the text becomes the prefilled content.
    */
   public static void editInfo(Context context, TextView showTextView, String title,
                               int requestCode, boolean isEdit) {
      UIUtils.openActivityForResult(context, EditHomeDcotorActivity.class, requestCode);
      mContent = null;
      mHideString = null;
      mTitle = title;
      Log.e("----------",showTextView.getText().toString().trim()+"----");
      if (TextUtils.isEmpty(showTextView.getText().toString().trim())){
         mHideString = "请输入"+title;
      }else {
         mContent = showTextView.getText().toString().trim();
      }
      mIsEdit = isEdit;
      Log.e("mContent",mContent+"****");
      Log.e("mHideString",mHideString+"****");
   }


}
