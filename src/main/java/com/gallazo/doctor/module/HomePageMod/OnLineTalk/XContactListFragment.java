/*
 * Lists the doctor's signed users as contacts sorted by pinyin, with a search box, a letter index
 * and a popup to message or call. initView builds an empty list and an adapter over it. initData
 * then fetches the signed users page by page, turning each one into a SortModel with sort letters,
 * key and token. After each page the whole list is sorted and the adapter refreshed. Search
 * filters mDatas into a new list handed to the adapter, and an empty query hands back mDatas
 * itself.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.bean.response.R_SignedBean;
import com.gallazo.doctor.module.Common.base.BaseFragment;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.ContactsSortAdapter;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.PinyinComparator;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.SortModel;
import com.gallazo.doctor.module.HuanXin.ui.ChatActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity;
import com.gallazo.doctor.utils.XiaLaPopupWindow;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XContactListFragment extends BaseFragment {


    @Bind(R.id.lv_contacts)
    ListView mListView;

    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.ivClearText)
    ImageView ivClearText;

    @Bind(R.id.sidrbar)
    SideBar sideBar;

    @Bind(R.id.dialog)
    TextView dialog;

    /**
     * Adapter over mDatas, or over a filtered copy after a search.
     */
    private ContactsSortAdapter adapter;
    /**
     * Every loaded contact; search results are built from it and never change it.
     */
    private List<SortModel> mDatas;
    private PinyinComparator pinyinComparator;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xcotact_lsit;
    }

    @Override
    protected void initView() {
        // The side bar is given the dialog text view before any touch listener is set.
        sideBar.setTextView(dialog);

        //通讯录
        mDatas = new ArrayList<>();

        //排序
        pinyinComparator = new PinyinComparator();
        // The list is still empty here, so this sort changes nothing; ordering happens after each
        // loaded page.
        Collections.sort(mDatas, pinyinComparator);

        adapter = new ContactsSortAdapter(mContext, mDatas);
        mListView.setAdapter(adapter);

        initListener();
    }

    @Override
    protected void initData() {
        // The dialog is shown once but dismissed on every response, including the first.
        mLoadingDialog.show();
        loadSignedPage(1);
    }

    private void loadSignedPage(final int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The doctor's id is read from preferences under "appUserId".
        params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // Pages of 10 signed users are requested one after another until a short page arrives.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");

        netManger.requestPost(SignedListActivity.class, "http://api.doctor-app.example/signed/user/list", params, R_SignedBean.class, new XinJsonBodyHttpCallBack<R_SignedBean>() {
            @Override
            public void success(R_SignedBean r_signedBean, String response) {
                mLoadingDialog.dismiss();
                if (r_signedBean.list != null) {
                    for (SignedBean rbean : r_signedBean.list) {
                        SortModel bean = new SortModel();
                        bean.bean = rbean;
                        // Sort letters, sort key and token all derive from userName; the token
                        // parser depends on whether the API level is below Lollipop.
                        bean.sortLetters = XEaseCommonUtils.getSortLetterByName(rbean.userName);
                        String sortKey = XEaseCommonUtils.getSortKey(rbean.userName);
                        bean.sortKey = sortKey;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            bean.sortToken = XEaseCommonUtils.parseSortKey(sortKey);
                        } else {
                            bean.sortToken = XEaseCommonUtils.parseSortKeyLollipop(sortKey);
                        }

                        mDatas.add(bean);
                    }
                    // Re-sorting the whole list after each page keeps earlier and new pages in one
                    // order.
                    Collections.sort(mDatas, pinyinComparator);
                    adapter.notifyDataSetChanged();
                    // A full page of 10 asks for the next page. For 23 users, pages 1 and 2 return
                    // 10 each and page 3 returns 3, which stops. For exactly 20 users, page 3
                    // returns 0 and stops. A null list also stops.
                    if (r_signedBean.list.size() >= 10) {
                        loadSignedPage(pageIndex + 1);
                    }
                }
            }

            @Override
            public void failed(int errno, String errormsg) {
                // A failure ends the page chain and keeps the pages already loaded.
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initListener() {
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etSearch.getText().toString();
                // 根据输入的内容更新UI
                if ("".equals(content)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
                if (content.length() > 0) {
                    // The cast holds because search always builds an ArrayList.
                    ArrayList<SortModel> fileterList = (ArrayList<SortModel>) search(content);
                    adapter.updateListView(fileterList);
                } else {
                    adapter.updateListView(mDatas);
                }
                // Jumping back to the top keeps the view from staying scrolled past the end of a
                // shorter list.
                mListView.setSelection(0);
            }
        });

        //通过上下拉动滚动条  速应到联系人
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first char is mapped to an adapter position; -1 means no
                // contact starts with it, and the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row's tag holds the adapter's ViewHolder, whose tvNumber view sizes and
                // anchors the popup.
                ContactsSortAdapter.ViewHolder viewHolder = (ContactsSortAdapter.ViewHolder) view.getTag();
                // The item comes from the adapter, not mDatas, because the position counts the
                // rows the adapter shows.
                SortModel model = adapter.getClickItemData(position);
                showPopupWindow(viewHolder, model);

            }
        });
    }


    /**
     * 发送消息或拨打电话popw
     *
     * @param viewHolder
     * @param model
     */
    private void showPopupWindow(ContactsSortAdapter.ViewHolder viewHolder, final SortModel model) {
        // Option index 0 sends a message; any other index places a call.
        String[] selectData = new String[]{"发送消息", "拨打电话"};
        XiaLaPopupWindow popupWindow = new XiaLaPopupWindow(getActivity(), selectData, viewHolder.tvNumber.getMeasuredWidth(), new XiaLaPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int which) {
                if (which == 0) {
                    //发送消息
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // The chat screen gets the resident's chat user name, display name and icon
                    // from the bean's residents object.
                    intent.putExtra("userId", model.bean.residents.easemobUserName);
                    intent.putExtra("resident_name", model.bean.residents.userName);
                    intent.putExtra("resident_header", model.bean.residents.icoImage);
                    startActivity(intent);
                } else {
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.bean.userPhone));
                    startActivity(intent);
                }
            }
        });
        popupWindow.showPopupWindow(viewHolder.tvNumber);
    }

    /**
     * 联系人查询
     *
     * @param keyword
     */
    private List<SortModel> search(String keyword) {
        // A contact matches when its lowercased name, its sort key with spaces removed, its simple
        // spelling or its whole spelling contains the lowercased keyword. Contacts with a null
        // userName never match.
        List<SortModel> filterList = new ArrayList<SortModel>();
        for (SortModel contact : mDatas) {
            if (contact.bean.userName != null) {
                boolean isNameContains = contact.bean.userName
                        .toLowerCase(Locale.CHINESE)
                        .contains(
                                keyword.toLowerCase(Locale.CHINESE));
                boolean isSortKeyContains = contact.sortKey
                        .toLowerCase(Locale.CHINESE).replace(" ", "")
                        .contains(
                                keyword.toLowerCase(Locale.CHINESE));
                boolean isSimpleSpellContains = contact.sortToken.simpleSpell
                        .toLowerCase(Locale.CHINESE).contains(
                                keyword.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.sortToken.wholeSpell
                        .toLowerCase(Locale.CHINESE).contains(
                                keyword.toLowerCase(Locale.CHINESE));
                if (isNameContains || isSimpleSpellContains
                        || isSortKeyContains || isWholeSpellContains) {
                    // The contains check keeps a contact from being added twice if mDatas holds
                    // the same entry more than once.
                    if (!filterList.contains(contact)) {
                        filterList.add(contact);
                    }
                }
            }
        }
        return filterList;
    }
}
