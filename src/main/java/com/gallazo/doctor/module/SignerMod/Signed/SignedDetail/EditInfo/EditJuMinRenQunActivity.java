/*
 * Lets the user edit which population groups a signed resident belongs to. initView takes signedId
 * from the signed record of the "bean" extra. Tapping complete calls OnClick, which rebuilds the
 * selection from the six toggle views through getLable. An empty selection gets a toast; otherwise
 * savePeople posts signedId and the chosen ids, and on success sends the matching name and id
 * pairs on the event bus and closes. peopleIds and peoples are shared between getLable and the
 * network callback.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.UpdataPeoplesEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.JianDang.SignJianDangFinishedActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditJuMinRenQunActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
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
     * Taken from bean.signed.signedId in initView and sent with every save request.
     */
    String signedId;
    /**
     * Dictionary ids of the selected groups, in the order getLable checks the views; sent to the
     * server under peopleIds.
     */
    List<String> peopleIds = new ArrayList<>();
    /**
     * Holds the same selection as peopleIds in the same order, with each view's label as the name;
     * used only to build the success event.
     */
    List<DictionaryBean> peoples = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_editjumin_renqun;
    }

    @Override
    protected void initView() {
        // Requires the "bean" extra with a non-null signed field; otherwise initView throws and
        // the screen cannot start.
        AppUserBean bean= (AppUserBean) getIntent().getExtras().getSerializable("bean");
        signedId=bean.signed.signedId;

        initTitle();
    }
    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // collects the selected population groups with their dictionary ids
    private void getLable() {
        // Both lists are cleared first so repeated taps on complete rebuild the selection instead
        // of piling duplicates onto an earlier attempt.
        peopleIds.clear();
        peoples.clear();
        // Separate ifs, not else-if, so any number of groups can be selected. The check order sets
        // the list order; for example, with mTNB and mJK selected, peopleIds holds the TNB id and
        // then the JK id. mQT is checked before mJK.
        if (mGXY.getSelectStatus()){
            peopleIds.add("5da002e1-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mGXY.getText().toString().trim();
            dictionaryBean.dictionaryId="5da002e1-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }if (mTNB.getSelectStatus()){
            peopleIds.add("63cd4eb2-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mTNB.getText().toString().trim();
            dictionaryBean.dictionaryId="63cd4eb2-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }if (mJSB.getSelectStatus()){
            peopleIds.add("7caeff00-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mJSB.getText().toString().trim();
            dictionaryBean.dictionaryId="7caeff00-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }if (mYCF.getSelectStatus()){
            peopleIds.add("8c02d94d-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mYCF.getText().toString().trim();
            dictionaryBean.dictionaryId="8c02d94d-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }if (mQT.getSelectStatus()){
            peopleIds.add("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mQT.getText().toString().trim();
            dictionaryBean.dictionaryId="9c6b1fd5-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }if (mJK.getSelectStatus()){
            peopleIds.add("a998af4c-6ad4-11e7-a274-02004c4f4f50");
            DictionaryBean dictionaryBean=new DictionaryBean();
            dictionaryBean.name=mJK.getText().toString().trim();
            dictionaryBean.dictionaryId="a998af4c-6ad4-11e7-a274-02004c4f4f50";
            peoples.add(dictionaryBean);
        }
    }
    @OnClick(R.id.btn_complete)
    public void OnClick(View v){
        getLable();
        // An empty selection never reaches the server; only the toast is shown.
        if (peopleIds.size()>0){
            savePeople();
        }else {
            UIUtils.showShortToast("至少选择一类人群");
        }
    }

    private void savePeople() {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callback.
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("signedId", signedId);
        map.put("peopleIds", peopleIds);

        netManger.requestPost(SignJianDangFinishedActivity.class, "https://api.clinic.example/signed/people/save", map, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {

            @Override
            public void success(R_BaseBean r_baseBean, String reponse) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("修改成功");
                UpdataPeoplesEvent updataPeoplesEvent=new UpdataPeoplesEvent();
                // The event gets its own new list filled from peoples, so a later getLable
                // clearing peoples does not empty the list subscribers received.
                updataPeoplesEvent.peoples=new ArrayList<>();
                updataPeoplesEvent.peoples.addAll(peoples);
                BusProvider.getBus().post(updataPeoplesEvent);
                finish();

            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure only the loading dialog is closed. No message is shown, and the
                // screen stays open so the user can try again.
                mLoadingDialog.dismiss();

            }
        });
    }
}
