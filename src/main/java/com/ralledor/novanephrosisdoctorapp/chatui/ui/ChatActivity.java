/*
 * Chat screen for one conversation, identified by the userId extra and titled with the userName
 * extra. refresh reloads every message of that conversation from the IM client into messages. It
 * runs on resume, after each send, and from a listener that is registered only while the screen is
 * resumed. MessageAdapter places sent messages at the end and received ones at the start, labelled
 * with the user's own label or the peer's name.
 */
package com.ralledor.novanephrosisdoctorapp.chatui.ui;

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

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;
import com.ralledor.novanephrosisdoctorapp.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一位患者聊天：显示会话中的消息，发送输入的文字
 */
public class ChatActivity extends BaseActivity {

    /**
     * Static, set in initUtils to the most recently created chat screen.
     */
    public static ChatActivity activityInstance;

    private String userId;
    private String userName;
    private EditText etInput;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initUtils() {
        // initUtils runs before initView, so userName is ready when the title is set.
        activityInstance = this;
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_chat_title)).setText(userName);
        etInput = (EditText) findViewById(R.id.et_chat_input);
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.lv_chat_message)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, and blank input sends nothing.
                String text = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // After sending, the box is cleared and refresh reloads the conversation, so the
                // new message shows at once.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
                etInput.setText("");
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        // Registered after the first refresh and removed in onPause, so updates arrive only while
        // the screen is in the foreground.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    private void refresh() {
        messages.clear();
        // There may be no conversation before the first message; the list then stays empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    private final EMMessageListener messageListener = new ChatHelper.MessageReceivedListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // runOnUiThread keeps the changes to messages and the adapter refresh on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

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
            // Inflates only when there is no view to recycle; the layout's root must be a
            // LinearLayout for the gravity cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_message, parent, false);
            }
            EMMessage message = messages.get(position);
            // The direction sets both the alignment and whether the label is the user's own label
            // or the peer's userName.
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) convertView).setGravity(sent ? Gravity.END : Gravity.START);
            ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(sent ? getString(R.string.chat_me) : userName);
            ((TextView) convertView.findViewById(R.id.tv_chat_text)).setText(message.getText());
            return convertView;
        }
    }
}
