/*
 * Consultation tab listing every IM conversation, newest first. refresh takes a fresh snapshot of
 * all conversations on resume and whenever the message listener fires; the listener is registered
 * only between onResume and onPause. Tapping a row opens ChatActivity with that conversation's id
 * and display name.
 */
package com.ralledor.novanephrosisdoctorapp.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 咨询：会话列表，最近的会话在前，点击进入聊天
 */
public class ConversationListFragment extends Fragment {

    /**
     * Kept in the same order the adapter shows, so a click position indexes it directly.
     */
    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        listView.setEmptyView(view.findViewById(R.id.tv_conversation_empty));
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The conversation id is the peer's account, which is passed to ChatActivity as
                // userId.
                String userId = conversations.get(position).conversationId();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", userId);
                // The name is looked up at click time, so it reflects the latest saveUserInfo.
                intent.putExtra("userName", ChatHelper.getInstance().getDisplayName(userId));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    /**
     * Rebuilt from scratch each time, so conversations removed from the client disappear too.
     */
    private void refresh() {
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b before a gives descending time; for example, last messages at 100
                // and 250 put the 250 conversation first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    private final EMMessageListener messageListener = new ChatHelper.MessageReceivedListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Safe to use getActivity here because the listener is registered only while the
            // fragment is resumed.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no view to recycle.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
            }
            // Each row shows the display name and the text of the conversation's last message.
            EMConversation conversation = conversations.get(position);
            ((TextView) convertView.findViewById(R.id.tv_conversation_name))
                    .setText(ChatHelper.getInstance().getDisplayName(conversation.conversationId()));
            ((TextView) convertView.findViewById(R.id.tv_conversation_message))
                    .setText(conversation.getLastMessage().getText());
            return convertView;
        }
    }
}
