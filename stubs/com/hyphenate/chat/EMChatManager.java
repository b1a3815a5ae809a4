/*
 * Stand-in for the Easemob SDK's EMChatManager. There is no chat server: a sent message is stored
 * in the conversation with its receiver, per logged-in user, in memory for the process.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    /** current user -> conversation id -> conversation */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations are already in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> mine = mine();
        EMConversation conversation = mine.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            mine.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true);
        conversation.add(message);
        // Status is set at once here; the Easemob SDK sends in the background and sets it later.
        message.setStatus(client.getCurrentUser() == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS);
    }

    private Map<String, EMConversation> mine() {
        String user = client.getCurrentUser() == null ? "" : client.getCurrentUser();
        Map<String, EMConversation> mine = conversations.get(user);
        if (mine == null) {
            mine = new HashMap<String, EMConversation>();
            conversations.put(user, mine);
        }
        return mine;
    }
}
