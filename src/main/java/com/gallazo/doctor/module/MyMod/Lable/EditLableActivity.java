/*
 * Screen that creates a new label or edits an existing one, each label being a name plus a
 * six-digit hex color. initView checks the intent extras: a passed label prefills the form and
 * sets flag, so the title bar's right button calls updateLabel; with no extras it calls saveLabel.
 * The color view opens a palette popup and stores the pick in colorStr. Both requests send the
 * current titleStr and colorStr. On success they post an AddLabelEvent or UpdataLabelEvent on the
 * shared bus so the list screen can update, then close this screen.
 */
package com.gallazo.doctor.module.MyMod.Lable;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.response.R_LabelAddBean;
import com.gallazo.doctor.eventbus.AddLabelEvent;
import com.gallazo.doctor.eventbus.UpdataLabelEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 说明:EditLableActivity---------标签编辑
 */

public class EditLableActivity  extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_editlable_title)
    EditText mEtTitle;
    @Bind(R.id.tv_editlable_color)
    TextView mTvColor;
    String titleStr;
    /**
     * Palette shown in the popup; every entry is "#RRGGBB" with a leading '#', which showPopColor
     * strips before storing.
     */
    String[] colors = {"#980101", "#fe0100", "#fe9b00", "#ffff00",
            "#00ff01", "#00ffff", "#4987e7", "#0001fe",  "#9a01fd", "#ff01fd","#dc7f6b","#ea9999","#f9cc9d",
            "#fee699", "#b5d9a8", "#1b4686", "#264f13", "#7e6100",  "#d9d9d9", "#000000"};
    /**
     * Label being edited; it stays null when the screen is opened without extras, which is add
     * mode.
     */
    LableBean mBean;
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_editlable;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Any non-null extras bundle counts as edit mode, and mBean's fields are read at once, so
        // callers must put a LableBean under "bean".
        if(bundle!=null){
            mBean = (LableBean)bundle.getSerializable("bean");
            mEtTitle.setText(mBean.labelName);
            // Stored colors carry no '#', so one is prepended before parsing; for example "fe0100"
            // becomes "#fe0100".
            mTvColor.setBackgroundColor(Color.parseColor("#"+mBean.labelColor));
            titleStr = mBean.labelName;
            colorStr = mBean.labelColor;
            flag = true;

        }
        initTitle();
        mTvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopColor();
            }
        });
    }
    /**
     * Black without '#', sent when the user saves a new label without picking a color.
     */
    String colorStr = "000000";
    private void showPopColor() {
        final ColorPopupWindow popupWindow = new ColorPopupWindow(this, Arrays.asList(colors), new ColorPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(String str) {
                mTvColor.setBackgroundColor(Color.parseColor(str));
                // Drops the '#', for example "#4987e7" becomes "4987e7", matching the form
                // initView expects when it prepends '#'.
                colorStr = str.substring(1) ;
            }
        });
        popupWindow.showPopupWindow(mTvColor);
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only name count as empty, so a toast asks for a name
                // and no request is sent.
                titleStr = mEtTitle.getText().toString().trim();
                if(TextUtils.isEmpty(titleStr)){
                    UIUtils.showShortToast("请输入标签名称");
                }else {
                    if(flag){
                        updateLabel();
                    }else {
                        saveLabel();
                    }
                }
            }
        });
    }

    /**
     * False means add; initView sets it to true only after mBean is loaded, so updateLabel always
     * has a label id to send.
     */
    boolean flag  = false;
    private void saveLabel() {
        // Both callbacks dismiss the dialog, so it never stays up after a reply.
        mLoadingDialog.show();
        Map<String,Object> params = new HashMap<>();
        params.put("doctorAppUserId",PreferencesUtils.getString(mContext,"appUserId"));
        params.put("labelName",titleStr);
        params.put("labelColor",colorStr);

        netManger.requestPost(EditLableActivity.class, "http://api.labelservice.example/label/add"
                ,params,R_LabelAddBean.class,new XinJsonBodyHttpCallBack<R_LabelAddBean>(){
                    @Override
                    public void success(R_LabelAddBean r_labelAddBean, String response) {
                        mLoadingDialog.dismiss();
                        UIUtils.showShortToast("添加成功");
                        // Builds the list row locally from the values just sent plus the
                        // server-assigned id, so the list can insert it without reloading.
                        AddLabelEvent addLabelEvent = new AddLabelEvent();
                        addLabelEvent.bean = new LableBean();
                        addLabelEvent.bean.doctorAppUserId = PreferencesUtils.getString(mContext, "appUserId");
                        addLabelEvent.bean.labelColor = colorStr;
                        addLabelEvent.bean.labelName = titleStr;
                        addLabelEvent.bean.labelId = r_labelAddBean.id;
                        BusProvider.getBus().post(addLabelEvent);
                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // On failure the screen stays open with the input intact, so the user can
                        // try again.
                        mLoadingDialog.dismiss();
                    }
                }
        );
    }

    private void updateLabel() {
        mLoadingDialog.show();
        Map<String,Object> params = new HashMap<>();
        params.put("doctorAppUserId",PreferencesUtils.getString(mContext,"appUserId"));
        params.put("labelName",titleStr);
        params.put("labelColor",colorStr);
        // Identifies which stored label to change.
        params.put("labelId",mBean.labelId);

        netManger.requestPost(EditLableActivity.class, "http://api.labelservice.example/label/update"
                ,params,R_LabelAddBean.class,new XinJsonBodyHttpCallBack<R_LabelAddBean>(){
                    @Override
                    public void success(R_LabelAddBean r_labelAddBean, String response) {
                        mLoadingDialog.dismiss();
                        UIUtils.showShortToast("修改成功");
                        UpdataLabelEvent event = new UpdataLabelEvent();
                        event.bean = new LableBean();
                        event.bean.doctorAppUserId = PreferencesUtils.getString(mContext, "appUserId");
                        event.bean.labelColor = colorStr;
                        event.bean.labelName = titleStr;
                        // LableActivity's handler copies only the color and name from this bean,
                        // and finds the row by its own saved position.
                        event.bean.labelId = r_labelAddBean.id;
                        BusProvider.getBus().post(event);
                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                    }
                }
        );
    }
}
