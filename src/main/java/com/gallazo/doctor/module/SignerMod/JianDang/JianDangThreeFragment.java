/*
 * Final step of the record form: shows group labels the user can toggle, gathers the selected ones
 * into a list of ids and posts them with the signedId from the fragment arguments. initView must
 * run first, because it reads the arguments and creates peopleIds. OnClick rebuilds the list on
 * each tap before deciding whether to save. A successful save finishes the host activity.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:建档的第3个Fragment
 */
public class JianDangThreeFragment extends BaseFragment {
    @Bind(R.id.tv_jiandanpeople_gxy)
    PressedTextView mGXY;
    @Bind(R.id.tv_jiandanpeople_tnb)
    PressedTextView mTNB;
    @Bind(R.id.tv_jiandanpeople_jsb)
    PressedTextView mJSB;
    @Bind(R.id.tv_jiandanpeople_ycf)
    PressedTextView mYCF;
    @Bind(R.id.tv_jiandanpeople_jk)
    PressedTextView mJK;
    @Bind(R.id.tv_jiandanpeople_qt)
    PressedTextView mQT;
    /**
     * Holds the ids of the currently selected labels; getLable fills it afresh on each complete
     * tap.
     */
    List<String> peopleIds;
    String signedId;
    @Override
    protected int getLayoutId() {
        return R.layout.jiandang_three_fragment;
    }

    @Override
    protected void initView() {
        signedId = getArguments().getString("signedId");
        String sex = getArguments().getString("sex");
        // When the sex argument is the id the first step uses for rb_signjiandang_man, mYCF is
        // hidden.
        if("d5639310-683f-11e7-a274-02004c4f4f50".equals(sex)){
            mYCF.setVisibility(View.GONE);
        }
        // mJK starts selected, so a user who changes nothing still submits one id and passes the
        // at-least-one check.
        mJK.setSelected(true);
        peopleIds=new ArrayList<>();
    }
    private void getLable(){
         // Clearing first keeps ids from an earlier tap from piling up as duplicates.
         peopleIds.clear();
        if(mGXY.getSelectStatus()){
            peopleIds.add("5da002e1-6ad4-11e7-a274-02004c4f4f50");
        }
        if(mTNB.getSelectStatus()){
            peopleIds.add("63cd4eb2-6ad4-11e7-a274-02004c4f4f50");
        }
        if(mJSB.getSelectStatus()){
            peopleIds.add("7caeff00-6ad4-11e7-a274-02004c4f4f50");
        }
        if(mYCF.getSelectStatus()){
            peopleIds.add("8c02d94d-6ad4-11e7-a274-02004c4f4f50");
        }
        // The order of these checks sets the order of ids in the list. For example, selecting mGXY
        // and mJK gives the mGXY id first and the mJK id second.
        if(mQT.getSelectStatus()){
            peopleIds.add("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50");
        }
        if(mJK.getSelectStatus()){
            peopleIds.add("a998af4c-6ad4-11e7-a274-02004c4f4f50");
        }
    }

    @OnClick(R.id.btn_complete)
    public void OnClick(View view){
        getLable();
        if(peopleIds.size()>0){
            savePeople();
        }else{
            UIUtils.showShortToast("至少选择一类人群");
        }
    }
    private void savePeople(){
        Map<String,Object> params=new HashMap<>();
        params.put("signedId",signedId);
        params.put("peopleIds",peopleIds);
        netManger.requestPost(SignJianDangFinishedActivity.class, "https://api.service.example/signed/people/save", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                getActivity().finish();
            }
            @Override
            public void failed(int errno, String errormsg) {
            }
        });
    }

}
