/*
 * Shows one category of a user's messages as a paged list, with the category and title picked in
 * initView from the "witch" intent extra. requestData fetches pages of 30 into the shared mDatas
 * list that the adapter renders. The title-bar menu marks or deletes the whole category, and a
 * long press deletes one message after confirmation, after which getOneData fetches one item to
 * fill the gap. Each request updates mDatas and the adapter in its callback; read and delete
 * events are posted on the Otto bus, and two subscribers here react to incoming events.
 */
package com.gallazo.doctor.module.MyMod.MyMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.MessageListAdapter;
import com.gallazo.doctor.bean.MstMessageBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_MstMessageBean;
import com.gallazo.doctor.eventbus.MyMessageDelectEvent;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.doctor.eventbus.WeiChuLiMessageEvent;
import com.gallazo.doctor.module.Common.base.BaseListActivity;
import com.gallazo.doctor.utils.MenuPopupWindow;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MessageListChildActivity extends BaseListActivity<MessageListAdapter, MstMessageBean> {
    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;

    /**
     * Category code from the intent; it is also passed on to the detail screen as "witch_in".
     */
    String witch_in;
    /**
     * Server category id sent with every list, mark-all and delete-all request; it stays null if
     * the extra matches none of the three codes.
     */
    String messageClassifyId;
    /**
     * Row index of the last tapped message, read later by messageReaded; it is 0 before any tap.
     */
    int witch_p;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_mymessagelistchild;
    }

    @Override
    protected MessageListAdapter getAdapter() {
        // The adapter is built on mDatas, so every later change to that list shows after
        // notifyDataSetChanged.
        return new MessageListAdapter(mContext, mDatas, R.layout.my_item_mymessage);
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, so the activity has to be started with a bundle holding
        // "witch".
        witch_in = getIntent().getExtras().getString("witch");
        if ("xtxx".equals(witch_in)) {
            messageClassifyId = "7bdc5254-8325-11e7-a274-02004c4f4f51";
            mTitleBar.setCenterText("系统消息");
        } else if ("fwb".equals(witch_in)) {
            messageClassifyId = "7bd477e1-8325-11e7-a274-02004c4f4f51";
            mTitleBar.setCenterText("服务包消息");
        } else if ("ysfw".equals(witch_in)) {
            messageClassifyId = "7bd05955-8325-11e7-a274-02004c4f4f51";
            mTitleBar.setCenterText("医生服务消息");
        }

        initTitle();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so that a read event arriving after the detail screen opens can mark
                // this row.
                witch_p = position;
                Bundle bundle = new Bundle();
                bundle.putString("witch_in", witch_in);
                bundle.putSerializable("bean", mDatas.get(position));
                UIUtils.openActivity(mContext, MessageDetailActivity.class, bundle);
            }
        });

        // Returning true consumes the long press, so the normal item click does not also fire.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                showDelectDialog(position);
                return true;
            }
        });


    }

    @Override
    protected void requestData(final int pageIndex, final RequsetCallBack callBack) {
        // Results are appended and never replace mDatas, so page 2 and later extend the list.
        mLoadingDialog.show();

        String url = "https://api.doctorapp.example/page/message/list";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("messageClassifyId", messageClassifyId);
        // pageIndex comes from the base class's paging; the page size of 30 is fixed here.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 30);


        netManger.requestPost(MessageListChildActivity.class, url, params, R_MstMessageBean.class, new XinJsonBodyHttpCallBack<R_MstMessageBean>() {
            @Override
            public void success(R_MstMessageBean bean, String response) {
                mLoadingDialog.dismiss();
                // total is the server's overall count, not the size of this page.
                total = bean.total;
                if (bean.list != null && bean.list.size() > 0) {
                    mDatas.addAll(bean.list);
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();

            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("获取失败");
                // The failure goes to the base class's callback, and the list is left unchanged.
                callBack.fail();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initTitle() {

        // The left button closes the screen; the right button opens the bulk-action menu.
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();


            }
        });


    }

    /**
     * 点击右侧菜单弹出全部已读，全部删除
     */
    private void showPopupWindow() {
        String[] datas = {"全部已读", "全部删除"};
        int[] icons = {R.drawable.icon_read_pop, R.drawable.icon_delete_pop};
        MenuPopupWindow popupWindow = new MenuPopupWindow(this, datas, icons, new MenuPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // Both actions are skipped on an empty list, so no request is sent when there
                    // is nothing to mark or delete.
                    if (mDatas.size() > 0)
                        allReaded();
                } else if (position == 1) {
                    if (mDatas.size() > 0)
                        allDelect();
                }
            }
        });
        // The menu is anchored to the title bar's right icon, the same control whose listener
        // opened it.
        popupWindow.showPopupWindow(mTitleBar.getmIvRight());
    }

    /**
     * 将当前分类的消息全部标记为已读
     */
    private void allReaded() {
        mLoadingDialog.show();
        String url = "https://api.doctorapp.example/page/message/read/mark/all";
        Map<String, Object> params = new HashMap();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("messageClassifyId", messageClassifyId);


        netManger.requestPost(MessageListChildActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("全部已读");
                // Local rows are flipped to read without calling notifyDataSetChanged here; the
                // posted MyMessageReadEvent also reaches messageReaded in this activity when it is
                // registered on the bus, and that handler refreshes the adapter.
                for (MstMessageBean bean : mDatas) {
                    bean.isRead = "1";
                }
                BusProvider.getBus().post(new MyMessageReadEvent());

            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("标记失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除当前分类的全部消息
     */
    private void allDelect() {
        mLoadingDialog.show();
        String url = "https://api.doctorapp.example/page/message/delete/mark/all";
        Map<String, Object> params = new HashMap();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("messageClassifyId", messageClassifyId);

        netManger.requestPost(MessageListChildActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast("全部删除");
                // The server removed the whole category, so the local list is emptied rather than
                // reloaded.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                BusProvider.getBus().post(new MyMessageDelectEvent());

            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("删除失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 显示删除确认弹框
     */
    private void showDelectDialog(final int position) {
        // The left button only closes the dialog; the right button closes it and starts the delete
        // for the captured position.
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("您确定要删除该消息吗？").setLeftStr("取消").setRightStr("确定");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delectMessage(position);
            }
        }).shows();
    }

    /**
     * 发送请求删除
     */
    private void delectMessage(final int position) {
        mLoadingDialog.show();


        // The message is identified by its recipientId in the URL path, and the body map is sent
        // empty.
        String url = "https://api.doctorapp.example/page/message/delete/" + mDatas.get(position).recipientId;
        Map<String, Object> params = new HashMap();


        netManger.requestPost(MessageListChildActivity.class, url, params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                // The loading dialog stays up here; getOneData dismisses it in both of its
                // callbacks.
                UIUtils.showShortToast("删除成功");
                getOneData(position);
                // getOneData only starts a request, so the deleted row has not been removed yet
                // and mDatas.get(position) is still the deleted message; the delete event is
                // posted only if it was unread ("0").
                if ("0".equals(mDatas.get(position).isRead)) {
                    BusProvider.getBus().post(new MyMessageDelectEvent());
                }


            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("删除失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除成功后获取一条新的数据，填补删除的消息
     */
    private void getOneData(final int position) {
        String url = "https://api.doctorapp.example/page/message/list";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("messageClassifyId", messageClassifyId);
        // This asks for page size 1 with a page index equal to the number of rows still loaded,
        // the deleted row included. Example: with 30 rows loaded and row 5 deleted, it sends
        // pageIndex 30 and pageSize 1. On success, row 5 is removed (29 left) and up to one new
        // row is appended, bringing the list back to 30.
        params.put("pageIndex", mDatas.size());
        params.put("pageSize", 1);


        netManger.requestPost(MessageListChildActivity.class, url, params, R_MstMessageBean.class, new XinJsonBodyHttpCallBack<R_MstMessageBean>() {
            @Override
            public void success(R_MstMessageBean bean, String response) {
                mLoadingDialog.dismiss();
                /**
                 * 删除之前的位置上的数据
                 */
                mDatas.remove(position);

                // If the server returns nothing more, the list simply shrinks by one.
                if (bean.list != null && bean.list.size() > 0) {
                    mDatas.addAll(bean.list);
                }
                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
                // The deleted row is removed even when the refill fails, since the server delete
                // already succeeded.
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
                UIUtils.showShortToast("获取失败,请刷新列表");
            }
        });
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent event) {
        // The bounds check guards against witch_p pointing past a list that has since shrunk
        // through deletes.
        if (witch_p >= 0 && witch_p < mDatas.size()) {
            mDatas.get(witch_p).isRead = "1";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void weichuliMessage(WeiChuLiMessageEvent event) {
        // Any WeiChuLiMessageEvent closes this screen.
        finish();

    }


    @Override
    protected boolean needEventBus() {
        return true;
    }
}
