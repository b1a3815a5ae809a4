/*
 * First step of the record form: collects a name, birthday, street and detailed address and a sex
 * id, and hands them to the host activity when the next button is tapped. initView picks up the
 * host as OnNextClickedListener and tracks the radio group. onClick runs isOk, which reads and
 * checks the views into the string fields, before getValue packs those fields into a map. getValue
 * therefore depends on a successful isOk having run first.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:建档第一个Fragment
 */
public class JianDangFirstFragment extends BaseFragment {
    @Bind(R.id.et_jiandang_name)
    EditText mEtName;
    @Bind(R.id.tv_jiandang_birthday)
    TextView mTvBirthday;
    @Bind(R.id.et_jiandang_jiedao)
    EditText mEtJieDao;
    @Bind(R.id.et_jiandang_xiangxi)
    EditText mEtXiangXi;

    @Bind(R.id.rg_jiandang_sex)
    RadioGroup mSex;

    private String name;
    private String birthday;
    private String jiedao;
    private String xiangxi;
    /**
     * Starts at the id that rb_signjiandang_man selects, so the map carries that id even if the
     * user never touches the radio group.
     */
    private String sex="d5639310-683f-11e7-a274-02004c4f4f50";
    //定义接口回调
    private OnNextClickedListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.jiandang_first_fragment;
    }

    @Override
    protected void initView() {
        // The listener is set only when the host activity implements the interface; otherwise it
        // stays null.
        if (getActivity() instanceof OnNextClickedListener) {
            mListener = (OnNextClickedListener) getActivity();
        }
        mSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == R.id.rb_signjiandang_man){
                    sex="d5639310-683f-11e7-a274-02004c4f4f50";
                }else{
                    sex="eb478d0d-683f-11e7-a274-02004c4f4f50";
                }
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.tv_jiandang_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if(isOk()){
                    // Passes 1 as the step number together with the map of entered values.
                    mListener.onClick(1,getValue());
                }
                break;
            case R.id.tv_jiandang_birthday:
                // mTvBirthday is handed to the picker and is also where isOk reads the birthday
                // from, so the text shown there is what gets submitted.
                DateUtils.showTimePicker(getActivity(), 1, mTvBirthday, DateUtils.getCurrenYear());
                break;
        }
    }

    /**
     * Stops at the first empty required field and shows a toast. The two address fields are
     * optional and may be stored as empty strings.
     */
    private boolean isOk() {
        name = mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            UIUtils.showShortToast("请输入姓名");
            return false;
        }
        birthday = mTvBirthday.getText().toString().trim();
        if(TextUtils.isEmpty(birthday)){
            UIUtils.showShortToast("请选择出生日期");
            return false;
        }
        jiedao = mEtJieDao.getText().toString().trim();
        xiangxi = mEtXiangXi.getText().toString().trim();
        return true;
    }


    private Map<String,Object> getValue() {
        Map<String,Object> params =new HashMap<>();
        params.put("userName",name);
        params.put("birthDay",birthday);
        params.put("userSex",sex);
        params.put("streetAddress",jiedao);
        params.put("detailedAddress",xiangxi);
        return params;
    }
}
