/*
 * Generic base for history lists with one item per day, each holding a table of measurements.
 * Subclasses supply getDate and getRows. getView clears the recycled table and builds one TableRow
 * per String[], colouring the last cell by whether it reads "正常". setDataList replaces the data
 * with a copy, and addDataList appends to it.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 血压、血糖历史数据的数据适配器：每天一行，表格中每次测量一行，最后一格是结论（正常为绿色，否则黄色）
 */
public abstract class HistoryTableAdapter<T> extends BaseAdapter {

    /**
     * The adapter's own list, filled by copying; it stays null until the first setDataList or
     * addDataList.
     */
    private List<T> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;
    /**
     * This layout must contain tableLayout_history_data, whose first child is a header row, and
     * tv_history_date.
     */
    private int layoutId;

    protected HistoryTableAdapter(Context context, int layoutId) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /** 这一天的日期 */
    protected abstract String getDate(T dataBean);

    /** 这一天每次测量的各格文字 */
    protected abstract List<String[]> getRows(T dataBean);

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
            convertView = m_Inflater.inflate(layoutId, parent, false);
            holder.tableLayout_data = (TableLayout) convertView.findViewById(R.id.tableLayout_history_data);
            holder.measureDate = (TextView) convertView.findViewById(R.id.tv_history_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 去掉复用行中的数据行，保留第一行表头
        holder.tableLayout_data.removeViews(1, holder.tableLayout_data.getChildCount() - 1);

        T dataBean = datas.get(position);
        holder.measureDate.setText(getDate(dataBean));
        // Each String[] becomes one TableRow, with one centred TextView per cell and 10 pixels of
        // vertical padding.
        for (String[] cells : getRows(dataBean)) {
            TableRow tableRow = new TableRow(m_context);
            TextView cell = null;
            for (String text : cells) {
                cell = new TextView(m_context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 10, 0, 10);
                cell.setText(text);
                tableRow.addView(cell);
            }
            // After the loop, cell refers to the last TextView, so only the conclusion cell is
            // coloured.
            String result = cells[cells.length - 1];
            cell.setTextColor(m_context.getResources().getColor("正常".equals(result)
                    ? R.color.public_mormal_green_00CE49 : R.color.public_height_yellow_FFB401));
            holder.tableLayout_data.addView(tableRow);
        }
        return convertView;
    }

    /**
     * Copies the list so later changes to the caller's list do not reach the adapter until the
     * next call; list must not be null.
     */
    public void setDataList(List<T> list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<T> list) {
        if (datas == null) {
            // Before any data has been set, this becomes a plain set, so datas is created.
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        private TableLayout tableLayout_data;
        private TextView measureDate;
    }
}
