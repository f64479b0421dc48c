/*
 * Shows urine volume records as one row per measurement, grouped under a date header. setDataList
 * and addDataList take day groups (UrineVolumeDataBean.InforBean), and setBaseList flattens each
 * group's UrineDetailList into separate row beans. Each row bean also carries the group's FUrine
 * as the day total and its DataDate as the title date. getView hides the header on rows whose
 * title date equals the previous row's, so the header appears once at the start of each run of
 * equal dates. It also alternates row backgrounds by position.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.UrineVolumeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿量数据
 */

public class UrineVolumeDataAdapter extends BaseAdapter {

    /**
     * Holds the flattened rows, not the day groups passed in; null until setDataList runs, and
     * getCount returns 0 while null or empty.
     */
    public List<UrineVolumeDataBean.InforBean.UrineDetailListBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public UrineVolumeDataAdapter(Context context) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // View.inflate with a null parent creates the row without a parent's layout params.
            convertView = View.inflate(m_context, R.layout.item_urine_volume_title, null);
            viewHolder.tv_measure_urine_date = (TextView) convertView.findViewById(R.id.tv_measure_urine_date);
            viewHolder.lin_urine_volume_item = (LinearLayout) convertView.findViewById(R.id.lin_urine_volume_item);
            viewHolder.tv_day_urine_volume = (TextView) convertView.findViewById(R.id.tv_day_urine_volume);
            viewHolder.tv_measure_urine_time = (TextView) convertView.findViewById(R.id.tv_measure_urine_time);
            viewHolder.lin_head = (LinearLayout) convertView.findViewById(R.id.lin_head);
            viewHolder.tv_measure_urine_voculme = (TextView) convertView.findViewById(R.id.tv_measure_urine_voculme);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UrineVolumeDataBean.InforBean.UrineDetailListBean dataBean = datas.get(position);
        // Even positions get white and odd positions get list_item_background; both branches run
        // so a recycled row loses its old color.
        if (position % 2 == 0) {
            viewHolder.lin_urine_volume_item.setBackgroundColor(m_context.getResources().getColor(R.color.white));
        } else {
            viewHolder.lin_urine_volume_item.setBackgroundColor(m_context.getResources().getColor(R.color.list_item_background));
        }

        // the day header is shown only on the first entry of each date
        if (position > 0 && dataBean.geTitleDate().equals(datas.get(position - 1).geTitleDate())) {

            viewHolder.lin_head.setVisibility(View.GONE);
        } else {
            viewHolder.lin_head.setVisibility(View.VISIBLE);
        }
        // These four setText calls run for every row, so a recycled row is overwritten even when
        // its header is hidden.
        viewHolder.tv_measure_urine_date.setText(dataBean.geTitleDate());
        viewHolder.tv_day_urine_volume.setText(dataBean.getDayUrine());
        // The time text is Jcrq and Jcsj joined with one space.
        viewHolder.tv_measure_urine_time.setText(dataBean.getJcrq()+" "+dataBean.getJcsj());
        viewHolder.tv_measure_urine_voculme.setText(dataBean.getFUrine());
        return convertView;

    }

    /**
     * Holder for the row's views, created once per inflated row and stored in its tag.
     */
    class ViewHolder {
        private TextView tv_measure_urine_date;
        private LinearLayout lin_urine_volume_item;
        private TextView tv_day_urine_volume;
        private TextView tv_measure_urine_time;
        private LinearLayout lin_head;
        private TextView tv_measure_urine_voculme;
    }

    /**
     * Starts an empty flattened list and fills it from the groups, so any earlier rows are
     * dropped.
     */
    public void setDataList(List<UrineVolumeDataBean.InforBean> list) {
        datas = new ArrayList<UrineVolumeDataBean.InforBean.UrineDetailListBean>();
        setBaseList(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the flattened rows of the new groups after the current ones. The header check
     * compares only neighbouring rows, so a date that continues across pages still shows a single
     * header.
     */
    public void addDataList(List<UrineVolumeDataBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            setBaseList(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: groups A with two details and B with one give rows A1, A2, B1. A1 and A2 both carry
     * A's FUrine and DataDate, and getView shows headers at positions 0 and 2. An empty list adds
     * nothing.
     */
    private void setBaseList(List<UrineVolumeDataBean.InforBean> list) {
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getUrineDetailList().size(); j++) {
                    // Each row is a new bean holding the detail's FCup, FUrine, Jcrq and Jcsj plus
                    // the group's fields, so setDayUrine and setTitleDate leave the group's own
                    // detail objects unchanged.
                    UrineVolumeDataBean.InforBean.UrineDetailListBean urineDetaiBean = new UrineVolumeDataBean.InforBean.UrineDetailListBean();
                    urineDetaiBean.setFCup(list.get(i).getUrineDetailList().get(j).getFCup());
                    urineDetaiBean.setFUrine(list.get(i).getUrineDetailList().get(j).getFUrine());
                    urineDetaiBean.setJcrq(list.get(i).getUrineDetailList().get(j).getJcrq());
                    urineDetaiBean.setJcsj(list.get(i).getUrineDetailList().get(j).getJcsj());
                    urineDetaiBean.setDayUrine(list.get(i).getFUrine());
                    urineDetaiBean.setTitleDate(list.get(i).getDataDate());
                    datas.add(urineDetaiBean);
                }
            }
        }
    }

    public List<UrineVolumeDataBean.InforBean.UrineDetailListBean> getData() {
        return datas;
    }

}
