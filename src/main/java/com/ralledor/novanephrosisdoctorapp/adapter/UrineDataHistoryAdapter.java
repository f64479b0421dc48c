/*
 * Shows a history of urine test results, one UrineDataBean.InforListBean per row. Lists come in
 * through setDataList, which replaces the data with a copy, or addDataList, which appends; each is
 * followed by notifyDataSetChanged. getView inflates item_urine_data_history once per row view and
 * builds a ViewHolder whose TextViews ButterKnife fills by id. It keeps that holder in the tag,
 * then calls setDataZs to copy the record's values into the twelve fields.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.UrineDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测数据 数据适配器
 */

public class UrineDataHistoryAdapter extends BaseAdapter {
    /**
     * Null until data is set; getCount returns 0 for null or empty.
     */
    public List<UrineDataBean.InforListBean> datas;

    private Context m_context;
    private LayoutInflater m_Inflater = null;
    public UrineDataHistoryAdapter(Context context) {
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
        final ViewHolder vh;
        // New rows get a holder built from the inflated view, while recycled rows reuse the one in
        // their tag, so ButterKnife injection runs once per row view.
        if (convertView == null) {

            convertView = m_Inflater.inflate(R.layout.item_urine_data_history, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final UrineDataBean.InforListBean dataBean = datas.get(position);

        setDataZs(dataBean,vh);
        return convertView;
    }

    /**
     * Copies list into a fresh ArrayList, dropping any earlier rows; list must not be null.
     */
    public void setDataList(List<UrineDataBean.InforListBean> list) {
        datas = new ArrayList<UrineDataBean.InforListBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends when a list exists, otherwise delegates to setDataList so the first call also
     * creates the list.
     */
    public void addDataList(List<UrineDataBean.InforListBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<UrineDataBean.InforListBean> getData() {
        return datas;
    }

    /**
     * Fields stay package-private because the ViewInjector class in this package assigns them
     * directly.
     */
    class ViewHolder {
        @InjectView(R.id.tv_measure_date)
        TextView tvMeasureDate;
        @InjectView(R.id.urine_dbz)
        TextView urineDbz;
        @InjectView(R.id.urine_dhs)
        TextView urineDhs;
        @InjectView(R.id.urine_yxsy)
        TextView urineYxsy;
        @InjectView(R.id.urine_ptt)
        TextView urinePtt;
        @InjectView(R.id.urine_ph)
        TextView urinePh;
        @InjectView(R.id.urine_vc)
        TextView urineVc;
        @InjectView(R.id.urine_bxb)
        TextView urineBxb;
        @InjectView(R.id.urine_bz)
        TextView urineBz;
        @InjectView(R.id.urine_ndy)
        TextView urineNdy;
        @InjectView(R.id.urine_qx)
        TextView urineQx;
        @InjectView(R.id.urine_tt)
        TextView urineTt;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Every field is overwritten on each call, which keeps a recycled row from showing values of
     * the record it held before.
     */
    private void setDataZs(UrineDataBean.InforListBean dataBean,ViewHolder vh){

        // Read date and read time are joined with two spaces.
        vh.tvMeasureDate.setText(dataBean.getReadDate() +"  "+dataBean.getReadTime());
        vh.urineDbz.setText(dataBean.getPro());
        vh.urineDhs.setText(dataBean.getBil());
        vh.urineYxsy.setText(dataBean.getNit());
        vh.urinePtt.setText(dataBean.getGlu());
        vh.urinePh.setText(dataBean.getPh());
        vh.urineVc.setText(dataBean.getVc());
        vh.urineBxb.setText(dataBean.getLeu());
        vh.urineBz.setText(dataBean.getSg());
        vh.urineNdy.setText(dataBean.getUro());
        vh.urineQx.setText(dataBean.getBld());
        vh.urineTt.setText(dataBean.getKet());

    }

}
