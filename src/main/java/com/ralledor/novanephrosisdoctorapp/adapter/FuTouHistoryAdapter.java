/*
 * List adapter with one row per peritoneal dialysis record: date and time, concentration,
 * infusion, drainage, uf and result. setList stores the caller's list and refreshes the view, and
 * getList hands back that same list. Recycled rows reuse a ViewHolder kept in the view tag, so
 * findViewById runs only when a row is inflated.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.FuTouDataHistoryBean;

import java.util.List;

/**
 * 腹透历史数据 数据适配器：每次记录一行
 */
public class FuTouHistoryAdapter extends BaseAdapter {

    /**
     * Holds the very list passed to setList, not a copy; it stays null until setList is called.
     */
    private List<FuTouDataHistoryBean.InforBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public FuTouHistoryAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list return null instead of throwing.
        return (position < 0 || position >= datas.size()) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the ListView has no view to recycle; otherwise the cached holder is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_futou_history, parent, false);
            holder.tv_futou_time = (TextView) convertView.findViewById(R.id.tv_futou_time);
            holder.tv_futou_concentration = (TextView) convertView.findViewById(R.id.tv_futou_concentration);
            holder.tv_futou_infusion = (TextView) convertView.findViewById(R.id.tv_futou_infusion);
            holder.tv_futou_drainage = (TextView) convertView.findViewById(R.id.tv_futou_drainage);
            holder.tv_futou_uf = (TextView) convertView.findViewById(R.id.tv_futou_uf);
            holder.tv_futou_result = (TextView) convertView.findViewById(R.id.tv_futou_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuTouDataHistoryBean.InforBean dataBean = datas.get(position);
        // Date and time are joined by two spaces, for example jcrq and jcsj become "jcrq  jcsj".
        holder.tv_futou_time.setText(dataBean.getJcrq() + "  " + dataBean.getJcsj());
        holder.tv_futou_concentration.setText(dataBean.getConcentration());
        holder.tv_futou_infusion.setText(dataBean.getInfusionVolume());
        holder.tv_futou_drainage.setText(dataBean.getDrainageVolume());
        holder.tv_futou_uf.setText(dataBean.getUf());
        holder.tv_futou_result.setText(dataBean.getResult());
        // Only the exact text "正常" is green; anything else, null included, is yellow. Both
        // branches set a colour because a recycled row keeps the colour from its last use.
        if ("正常".equals(dataBean.getResult())) {
            holder.tv_futou_result.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
        } else {
            holder.tv_futou_result.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));
        }
        return convertView;
    }

    /**
     * Keeps the reference without copying; passing null empties the list shown.
     */
    public void setList(List<FuTouDataHistoryBean.InforBean> list) {
        datas = list;
        notifyDataSetChanged();
    }

    public List<FuTouDataHistoryBean.InforBean> getList() {
        return datas;
    }

    /**
     * Caches the six TextViews of one inflated row.
     */
    private class ViewHolder {
        private TextView tv_futou_time;
        private TextView tv_futou_concentration;
        private TextView tv_futou_infusion;
        private TextView tv_futou_drainage;
        private TextView tv_futou_uf;
        private TextView tv_futou_result;
    }
}
