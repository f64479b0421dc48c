/*
 * Lists messages with a read or unread icon, a title, a friendly send time and the content. Taps
 * on each row's tv_warm view are forwarded to a WarmClickListener supplied at construction. The
 * adapter itself is the click listener for every tv_warm view, and it stores the row position in
 * that view's tag. The listener can read getTag() to find which message was tapped. Data arrives
 * through setDataList and addDataList, both of which notify the list.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.MessageListBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Null until data is set, and getCount then reports zero. getData returns this list itself.
	 */
	private List<MessageListBean.InforBean> datas;
	private LayoutInflater mInflater = null;
	private Context mContext;

	/**
	 * Receives every tv_warm click. It is set once in the constructor.
	 */
	private WarmClickListener mListener;

	public MessageListAdapter(Context context, WarmClickListener listener) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is passed on unchanged, and its tag holds the row position as an
		// Integer.
		mListener.clickListener(v);
	}

	@Override
	public int getCount() {
		if (datas == null || datas.isEmpty())
			return 0;
		return datas.size();
	}

	@Override
	public MessageListBean.InforBean getItem(int position) {
		if (position < 0 || position >= datas.size())
			return null;
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated only when none is recycled, and the child lookups are cached in the
		// row's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_message, parent,
					false);
			holder.ivRead = (ImageView) convertView.findViewById(R.id.iv_read);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tvSendDate = (TextView) convertView
					.findViewById(R.id.tv_send_date);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tvWarm = (TextView) convertView.findViewById(R.id.tv_warm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageListBean.InforBean dataBean = datas.get(position);
		String isRead = dataBean.getIsRead();
		holder.tvContent.setText(dataBean.getContent());
		// Only an isRead of exactly "0" shows the unread icon. Any other value, including null,
		// shows the read icon.
		if ("0".equals(isRead)){
			holder.ivRead.setImageResource(R.drawable.weidu_icon);
		}else {
			holder.ivRead.setImageResource(R.drawable.yidu_icon);
		}
		holder.tvSendDate.setText(LUtils.friendlyDatatime(dataBean.getSendTime()));
		holder.tvTitle.setText(dataBean.getTitle());
		// The tag and listener are set on every bind, because a recycled row's tv_warm would
		// otherwise keep the position of the row it last showed.
		holder.tvWarm.setTag(position);

		holder.tvWarm.setOnClickListener(this);

		return convertView;
	}

	public void setDataList(List<MessageListBean.InforBean> list) {
		// The rows are copied into a new ArrayList before the view is notified.
		datas = new ArrayList<MessageListBean.InforBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	public void addDataList(List<MessageListBean.InforBean> list) {
		// This appends to the current list, or replaces it through setDataList when none exists.
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<MessageListBean.InforBean> getData() {
		return datas;
	}

	private class ViewHolder {
		ImageView ivRead;
		TextView tvTitle;
		TextView tvSendDate;
		TextView tvContent;
		TextView tvWarm;
	}

	/**
	 * Callback for tv_warm taps. The view passed in carries its message's position as an Integer
	 * tag.
	 */
	public interface WarmClickListener {
		void clickListener(View view);
	}
}
