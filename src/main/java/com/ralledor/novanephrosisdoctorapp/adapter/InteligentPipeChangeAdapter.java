/*
 * Feeds a ListView with pipe-change request rows, one per bean, following the usual BaseAdapter
 * pattern. setDataList copies in a list, addDataList appends to it, and both notify the view.
 * getView inflates list_pipechange_item only when no row can be recycled, keeps the row's children
 * in a ViewHolder tag, and calls setData. setData writes name, sex, age, phone, the three pipe
 * dates and the treatment label, then alternates the row colours. There is no display type, so
 * every row has the same columns.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.InterlligentPipeChangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：智能设备 -患者主管的换管请求列表适配器
 */
public class InteligentPipeChangeAdapter extends BaseAdapter {

    /**
     * Executive-mode codes: "1" shows APD and "2" shows CAPD. Other codes, or none, blank
     * the label.
     */
    private static final String ZLFS_APD = "1";//1、APD";
    private static final String ZLFS_CAPD = "2";//2、CAPD";

    /**
     * Null until data is set, which getCount treats as empty. getData hands out this list itself
     * rather than a copy.
     */
    public List<InterlligentPipeChangeBean.InforBean> datas;
    private LayoutInflater m_Inflater = null;
    private Context m_context;

    public InteligentPipeChangeAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null and empty both report zero rows.
        if (datas == null || datas.isEmpty()) return 0;
        return datas.size();
    }

    @Override
    public InterlligentPipeChangeBean.InforBean getItem(int position) {
        // The bounds check returns null for any position outside the list.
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
        // Inflating only when no recycled view is offered, and caching the lookups in the tag,
        // keeps scrolling from repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater
                    .inflate(R.layout.list_pipechange_item, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSex = (TextView) convertView.findViewById(R.id.tvSex);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvTreatment = (TextView) convertView
                    .findViewById(R.id.tvTreatment);

            holder.tvSczgrq = (TextView) convertView.findViewById(R.id.tvSczgrq);
            holder.tvShczgrq = (TextView) convertView.findViewById(R.id.tvShczgrq);
            holder.tvYzgrq = (TextView) convertView.findViewById(R.id.tvYzgrq);

            holder.linearBg = (LinearLayout) convertView
                    .findViewById(R.id.linearBg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(position, holder);
        return convertView;
    }

    /**
     * 数据处理
     *
     * @param position
     * @param holder
     */
    private void setData(int position, ViewHolder holder) {
        InterlligentPipeChangeBean.InforBean dataBean = datas.get(position);
        holder.tvName.setText(dataBean.getName());
        holder.tvSex.setText(dataBean.getSex());
        holder.tvAge.setText(dataBean.getAge());

        holder.tvPhone.setText(dataBean.getMobilePhone());

        // The three dates go into tvSczgrq, tvShczgrq and tvYzgrq in order: the establishing date,
        // the last change date and this change date.
        holder.tvSczgrq.setText(dataBean.getEstablishingPipeDate());

        holder.tvShczgrq.setText(dataBean.getLastTimeChangePipeDate());

        holder.tvYzgrq.setText(dataBean.getThisChangePipeDate());

        // Unknown or empty codes clear the label explicitly, so a recycled row loses its old text.
        // "1" gives APD and "2" gives CAPD.
        if (!TextUtils.isEmpty(dataBean.getExecutiveMode())) {
            if (ZLFS_APD.equals(dataBean.getExecutiveMode())) {
                holder.tvTreatment.setText("APD");
            } else if (ZLFS_CAPD.equals(dataBean.getExecutiveMode())) {
                holder.tvTreatment.setText("CAPD");
            } else {
                holder.tvTreatment.setText("");
            }
        } else {
            holder.tvTreatment.setText("");
        }

        // Even positions are white and odd positions take light_gray_item. For example, position 3
        // gives 3 % 2 == 1, which is the gray branch.
        if (position % 2 == 0) {
            holder.linearBg.setBackgroundColor(Color.WHITE);
        } else {
            holder.linearBg.setBackgroundColor(ContextCompat.getColor(m_context,
                    R.color.light_gray_item));
        }
    }

    public void setDataList(List<InterlligentPipeChangeBean.InforBean> list) {
        // A fresh ArrayList holds a copy, so the adapter owns its rows apart from the caller's
        // list.
        datas = new ArrayList<InterlligentPipeChangeBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<InterlligentPipeChangeBean.InforBean> list) {
        // When no list exists yet this defers to setDataList. Otherwise it appends at the end and
        // notifies the view.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }


    public List<InterlligentPipeChangeBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvSex;
        TextView tvAge;
        TextView tvPhone;
        TextView tvTreatment;
        TextView tvSczgrq;
        TextView tvShczgrq;
        TextView tvYzgrq;
        LinearLayout linearBg;
    }

}
