/*
 * Lists news items. Each row shows an icon loaded from the bean's icon value, a title, the
 * content, and a send date turned into friendly text by LUtils. Data comes in through setDataList,
 * which replaces the list with a copy, or addDataList, which appends; both call
 * notifyDataSetChanged. getView recycles rows with a ViewHolder tag and binds them directly, with
 * no background striping.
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
import com.ralledor.novanephrosisdoctorapp.model.ListNewsBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新闻列表
 */
public class ListNewsAdapter extends BaseAdapter {


    /**
     * Null until data is set, and getCount then reports zero. getData returns this list itself.
     */
    public List<ListNewsBean.InforBean> datas;
    private LayoutInflater m_Inflater = null;
    private Context m_context;

    public ListNewsAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas == null || datas.isEmpty()) return 0;
        return datas.size();
    }

    @Override
    public ListNewsBean.InforBean getItem(int position) {
        if (position < 0 || position >= datas.size()) return null;
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated only when none is recycled, and the view lookups are cached in the
        // row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater
                    .inflate(R.layout.item_list_news, parent, false);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.tv_icon);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_content);

            holder.tvSendDate = (TextView) convertView
                    .findViewById(R.id.tv_send_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image loader from LUtils.getHeadBitmapUtils uses loading_icon as the placeholder
        // both while the icon loads and if loading fails.
        ListNewsBean.InforBean dataBean = datas.get(position);
        //加载图标
        LUtils.getHeadBitmapUtils(m_context)
                .configDefaultLoadingImage(R.drawable.loading_icon)
                .configDefaultLoadFailedImage(R.drawable.loading_icon)
                .display(holder.ivIcon, dataBean.getIcon());

        // The send date goes through LUtils.friendlyDatatime instead of being shown raw.
        holder.tvSendDate.setText(LUtils.friendlyDatatime(dataBean.getSendDate()));
        holder.tvContent.setText(dataBean.getContent());
        holder.tvTitle.setText(dataBean.getTitle());
        return convertView;
    }

    public void setDataList(List<ListNewsBean.InforBean> list) {
        // The rows are copied into a new ArrayList so the adapter's list is separate from the
        // caller's.
        datas = new ArrayList<ListNewsBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<ListNewsBean.InforBean> list) {
        // When nothing is loaded yet, appending behaves like setDataList.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<ListNewsBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvSendDate;
    }

}
