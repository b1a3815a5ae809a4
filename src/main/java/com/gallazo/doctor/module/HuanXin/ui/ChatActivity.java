/*
 * Runs a one-to-one text chat with a resident through the chat SDK. initView reads the resident's
 * chat name, display name and avatar URL from the intent and wires the send button. initData opens
 * or creates the conversation, or disables sending when no chat name was given. Each send or
 * refresh copies the conversation's messages into messages, which MessageAdapter shows aligned
 * left or right, and then scrolls to the newest message.
 */
package com.gallazo.doctor.module.HuanXin.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 与签约居民的单聊。extras：userId（居民的环信用户名）、resident_name、resident_header（头像url）
 */
public class ChatActivity extends BaseActivity {

    /**
     * The resident's chat account; when it is null or empty, chat is unavailable and sending is
     * ignored.
     */
    private String toChatUsername;
    private String residentName;

    private ListView mListView;
    private EditText mEtInput;
    private EMConversation conversation;
    /**
     * A snapshot rebuilt by refreshList, and the only data MessageAdapter reads.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // A missing extra leaves this null, and initData and sendTextMessage both check for that.
        toChatUsername = getIntent().getStringExtra("userId");
        residentName = getIntent().getStringExtra("resident_name");
        String header = getIntent().getStringExtra("resident_header");

        findViewById(R.id.ll_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_chat_name)).setText(residentName);
        SimpleDraweeView ivHeader = (SimpleDraweeView) findViewById(R.id.iv_chat_header);
        if (!TextUtils.isEmpty(header)) {
            ivHeader.setImageURI(Uri.parse(header));
        }

        mListView = (ListView) findViewById(R.id.lv_chat_messages);
        mEtInput = (EditText) findViewById(R.id.et_chat_input);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);

        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and is not sent.
                sendTextMessage(mEtInput.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(toChatUsername)) {
            UIUtils.showShortToast("该居民暂未开通在线沟通");
            findViewById(R.id.btn_chat_send).setEnabled(false);
            return;
        }
        // Passing true creates the conversation if none exists, so a first chat still has one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        refreshList();
    }

    private void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Status is read right after sendMessage returns. Only a failure already recorded by then
        // shows the toast, and in that case the input keeps its text.
        if (message.status() == EMMessage.Status.FAIL) {
            UIUtils.showShortToast("消息发送失败");
        } else {
            mEtInput.setText("");
        }
        // Refreshes in both cases, so the new message appears with whatever status it has.
        refreshList();
    }

    private void refreshList() {
        messages.clear();
        // Fetches the conversation if initData has not, but never for an empty chat name.
        if (conversation == null && !TextUtils.isEmpty(toChatUsername)) {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                    EMConversation.EMConversationType.Chat, true);
        }
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls to the last index, for example 9 of 10. An empty list is skipped because the
        // index would be -1.
        if (!messages.isEmpty()) {
            mListView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused without a holder, so the three lookups run for every row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false);
            }
            LinearLayout llMessage = (LinearLayout) convertView.findViewById(R.id.ll_chat_message);
            TextView tvFrom = (TextView) convertView.findViewById(R.id.tv_chat_message_from);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
            EMMessage message = messages.get(position);
            // Messages the doctor sent align right under the label 我; received ones align left
            // under the resident's name.
            boolean isSend = message.direct() == EMMessage.Direct.SEND;
            llMessage.setGravity(isSend ? Gravity.RIGHT : Gravity.LEFT);
            tvFrom.setText(isSend ? "我" : residentName);
            EMMessageBody body = message.getBody();
            // Non-text messages, such as images, show a placeholder instead of their content.
            if (body instanceof EMTextMessageBody) {
                tvContent.setText(((EMTextMessageBody) body).getMessage());
            } else {
                tvContent.setText("[暂不支持的消息]");
            }
            return convertView;
        }
    }
}
