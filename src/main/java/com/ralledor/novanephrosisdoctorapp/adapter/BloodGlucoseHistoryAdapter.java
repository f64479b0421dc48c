package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BloodGlucoseHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖历史数据 数据适配器：每天一行，表格中每次测量一行
 */
public class BloodGlucoseHistoryAdapter extends BaseAdapter {

    public List<BloodGlucoseHistoryBean.InforBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public BloodGlucoseHistoryAdapter(Context context) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_bloodglucose_history, parent, false);
            holder.tableLayout_data = (TableLayout) convertView.findViewById(R.id.tableLayout_history_data);
            holder.measureDate = (TextView) convertView.findViewById(R.id.tv_history_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 去掉复用行中的数据行，保留第一行表头
        holder.tableLayout_data.removeViews(1, holder.tableLayout_data.getChildCount() - 1);

        BloodGlucoseHistoryBean.InforBean dataBean = datas.get(position);
        holder.measureDate.setText(dataBean.getJcrq());
        for (BloodGlucoseHistoryBean.InforBean.GlucoseListBean glucoseListBean : dataBean.getGlucoseList()) {
            TableRow tableRow = new TableRow(m_context);
            addCell(tableRow, glucoseListBean.getJcsj());
            addCell(tableRow, "11".equals(glucoseListBean.getIseat()) ? "空腹"
                    : "12".equals(glucoseListBean.getIseat()) ? "餐后2小时" : "随机");
            addCell(tableRow, glucoseListBean.getFGlucose());
            TextView zongjie = addCell(tableRow, glucoseListBean.getResult());
            if ("正常".equals(glucoseListBean.getResult())) {
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
            } else {
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));
            }
            holder.tableLayout_data.addView(tableRow);
        }
        return convertView;
    }

    private TextView addCell(TableRow tableRow, String text) {
        TextView cell = new TextView(m_context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 10, 0, 10);
        cell.setText(text);
        tableRow.addView(cell);
        return cell;
    }

    public void setDataList(List<BloodGlucoseHistoryBean.InforBean> list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<BloodGlucoseHistoryBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<BloodGlucoseHistoryBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        private TableLayout tableLayout_data;
        private TextView measureDate;
    }
}
