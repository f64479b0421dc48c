/*
 * Holds the system message list response; each message (id, title, content, send time, read state)
 * can be written to and rebuilt from an Android Parcel.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 系统消息列表
 */
public class MessageListBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    /**
     * Parcelable, so a message can be handed to MessageInfoActivity in an intent.
     */
    public static class InforBean implements Parcelable {

        private String id;//消息id
        private String title;//标题
        private String content;//内容
        private String sendTime;//发送时间
        /**
         * Kept as a string code, so check for "0" or "1" rather than for a boolean.
         */
        private String isRead;//0:未读,1:已读

        /**
         * Reads fields in exactly the order writeToParcel writes them (id, title, content,
         * sendTime, isRead); reordering either side without the other would put values into the
         * wrong fields.
         */
        protected InforBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            content = in.readString();
            sendTime = in.readString();
            isRead = in.readString();
        }

        /**
         * Required by Parcelable: the system uses it to rebuild single messages and arrays of them
         * when unparcelling.
         */
        public static final Creator<InforBean> CREATOR = new Creator<InforBean>() {
            @Override
            public InforBean createFromParcel(Parcel in) {
                return new InforBean(in);
            }

            @Override
            public InforBean[] newArray(int size) {
                return new InforBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because the message holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(sendTime);
            dest.writeString(isRead);
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
