/*
 * Shows weight history, one row per WeightHistoryBean.InforBean day, with that day's measurements
 * as table rows. setDataList replaces the list with a copy and addDataList appends, each followed
 * by notifyDataSetChanged. getView reuses the row's ViewHolder and strips every table child past
 * the first left by an earlier item. It then sets the day's Jcrq text and builds one TableRow per
 * WeightListBean, with three centered cells for time, weight and result.
 */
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
import com.ralledor.novanephrosisdoctorapp.model.WeightHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重数据 数据适配器
 */

public class WeightHistoryAdapter extends BaseAdapter {
    /**
     * Null until data is set; getCount returns 0 for null or empty.
     */
    public List<WeightHistoryBean.InforBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public WeightHistoryAdapter(Context context) {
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
            convertView = m_Inflater.inflate(R.layout.item_weight_history, parent, false);
            holder.tableLayout_weight_data = (TableLayout) convertView.findViewById(R.id.tableLayout_weight_data);
            holder.measureDate = (TextView) convertView.findViewById(R.id.tv_measure_weight_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // drop the rows of a recycled view, keeping the first child
        int childCount = holder.tableLayout_weight_data.getChildCount();
        // Removing index 1 childCount-1 times empties everything after child 0. With 4 children,
        // children 1, 2 and 3 are removed in turn, each removal shifting the next one to index 1.
        // Without this, rows from earlier items would pile up on each reuse.
        if (childCount > 1) {
            for (int i = 1; i < childCount; i++) {
                try {
                    holder.tableLayout_weight_data.removeViewAt(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final WeightHistoryBean.InforBean dataBean = datas.get(position);
        holder.measureDate.setText(dataBean.getJcrq());
        // Views are created per measurement on every getView call, so a day with three
        // measurements adds three TableRows here.
        for (WeightHistoryBean.InforBean.WeightListBean weightListBean : dataBean.getWeightList()) {
            TableRow tableRow = new TableRow(m_context);
            TextView date = new TextView(m_context);
            TextView tizhong = new TextView(m_context);
            TextView zongjie = new TextView(m_context);

            // Each cell has weight 1.0 in a row with weightSum 3.0, so the three cells share the
            // row width equally.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            TableRow.LayoutParams lp3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            date.setLayoutParams(lp);
            tizhong.setLayoutParams(lp2);
            zongjie.setLayoutParams(lp3);
            date.setGravity(Gravity.CENTER);
            tizhong.setGravity(Gravity.CENTER);
            zongjie.setGravity(Gravity.CENTER);
            date.setText(weightListBean.getJcsj());
            tizhong.setText(weightListBean.getFWeight());
            zongjie.setText(weightListBean.getResult());
            // Only a result equal to the literal "正常" gets the public_mormal_green_00CE49 color,
            // and any other value, including null, gets public_height_yellow_FFB401. The literal
            // is the receiver of equals, so a null result does not throw.
            if("正常".equals(weightListBean.getResult())){
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
            }else {
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));

            }
            tableRow.setWeightSum(3.0f);
            TableLayout.LayoutParams trP = new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
            tableRow.setLayoutParams(trP);
            tableRow.addView(date);
            tableRow.addView(tizhong);
            tableRow.addView(zongjie);

            // Sets margins of 15 left and right and 10 top and bottom on trP, the same params
            // object already given to setLayoutParams.
            trP.setMargins(15,10,15,10);
            holder.tableLayout_weight_data.addView(tableRow);

        }

        return convertView;
    }

    /**
     * Copies the list so later changes to the caller's list are not seen; list must not be null.
     */
    public void setDataList(List<WeightHistoryBean.InforBean> list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends, or creates the list through setDataList on the first call.
     */
    public void addDataList(List<WeightHistoryBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<WeightHistoryBean.InforBean> getData() {
        return datas;
    }

    /**
     * Holds the table that receives the per-measurement rows and the view showing the day's date.
     */
    private class ViewHolder {
        private TableLayout tableLayout_weight_data;
        private TextView measureDate;
    }


}
