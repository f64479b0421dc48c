/*
 * Adapter for the screening record list that holds PatientBean.InforBean entries and inflates
 * item_screening_record_list rows. Data arrives through setDataList, which replaces the list with
 * a copy, or through addDataList, which appends. Each then calls notifyDataSetChanged. getView
 * creates a row once, caches its message, date-time, hospital, personnel and department TextViews
 * in a ViewHolder kept in the view tag, and returns that row for each position.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛查记录列表 数据适配器
 */

public class ScreeningRecordListAdapter extends BaseAdapter {
    /**
     * Null until the first setDataList or addDataList call; getCount treats null and empty the
     * same way and returns 0.
     */
    public  List<PatientBean.InforBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;
    public ScreeningRecordListAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < 0 || position >= datas.size()) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already hold their ViewHolder in the tag, so inflation and findViewById
        // happen only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_screening_record_list, parent, false);
            holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
            holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.tv_personnel = (TextView) convertView.findViewById(R.id.tv_personnel);
            holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PatientBean.InforBean dataBean = datas.get(position);
        return convertView;
    }

    /**
     * Replaces the contents with a copy of list, so the caller's list can change afterwards
     * without affecting the rows; list must not be null.
     */
    public void setDataList(List<PatientBean.InforBean> list) {
        datas = new ArrayList<PatientBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Falls back to setDataList when no list exists yet, so the first page and later pages can go
     * through the same call.
     */
    public void addDataList(List<PatientBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<PatientBean.InforBean> getData() {
        return datas;
    }

    /**
     * Holder for the row's TextViews, filled once when the row is inflated and reached later
     * through the view tag.
     */
    private class ViewHolder {
        private TextView tv_message;
        private TextView tv_datetime;
        private TextView tv_hospital;
        private TextView tv_personnel;
        private TextView tv_department;
    }
}
