// Stand-in for the IM SDK's chat manager: keeps each user's conversations in memory on this device,
// sends text messages and hands arriving ones to the registered EMMessageListeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** logged-in user -> (other user -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    /** The conversations are kept in memory, so they are loaded already. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The logged-in user's conversations by the other user's name, in the order they began. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = conversationsByUser.get(EMClient.getInstance().getCurrentUser());
        return conversations == null ? Collections.<String, EMConversation>emptyMap()
                : new LinkedHashMap<String, EMConversation>(conversations);
    }

    /** The conversation with {@code username}, or null while no message was exchanged. */
    public EMConversation getConversation(String username) {
        return getAllConversations().get(username);
    }

    public void sendMessage(EMMessage message) {
        store(message);
    }

    /**
     * The place where the IM server's delivery arrives: a text message from {@code from} to the
     * logged-in user is kept in its conversation and handed to the registered listeners on the
     * calling thread.
     */
    public EMMessage deliverIncomingMessage(String from, String text) {
        EMMessage message = EMMessage.createTxtReceiveMessage(text, from);
        store(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
        return message;
    }

    private synchronized void store(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(message.conversationId());
        if (conversation == null) {
            conversation = new EMConversation(message.conversationId());
            conversations.put(message.conversationId(), conversation);
        }
        conversation.appendMessage(message);
    }
}
