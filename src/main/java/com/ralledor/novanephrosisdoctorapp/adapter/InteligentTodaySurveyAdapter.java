/*
 * Shows each patient's readings for the day in a ListView and marks the out-of-range values.
 * setDataList or addDataList load the beans and notify the list, and getView recycles rows through
 * a ViewHolder before calling setData. setData builds a systolic/diastolic pair, then passes heart
 * rate, weight, glucose and ultrafiltration, each with its own alert flag, to setUnnormalData. A
 * flag of "1" is rendered as HTML in a coloured font through LUtils.setHtmlText. Rows alternate
 * between white and list_item_background.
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
import com.ralledor.novanephrosisdoctorapp.model.InterlligentTodaySurveyBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：智能设备 -今日数据列表适配器
 */
public class InteligentTodaySurveyAdapter extends BaseAdapter {

    /**
     * Alert flag values. Only FLAG_UNNORMAL is ever compared, so any flag other than "1" is shown
     * unmarked.
     */
    private static final String FLAG_NORMAL = "0";
    private static final String FLAG_UNNORMAL = "1";

    private static final String ZLFS_APD = "1";// 1、APD";
    private static final String ZLFS_CAPD = "2";// 2、CAPD";

    /**
     * Null until data is set, in which case getCount reports zero. getData returns this same list.
     */
    public List<InterlligentTodaySurveyBean.InforBean> datas;
    private LayoutInflater m_Inflater = null;
    private Context m_context;

    public InteligentTodaySurveyAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas == null || datas.isEmpty())
            return 0;
        return datas.size();
    }

    @Override
    public InterlligentTodaySurveyBean.InforBean getItem(int position) {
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
        // Inflates only when no recycled row is offered. Otherwise it reuses the holder stored in
        // the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.list_todaysurvey_item,
                    parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSex = (TextView) convertView.findViewById(R.id.tvSex);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvXueYa = (TextView) convertView.findViewById(R.id.tvXueYa);
            holder.tvHeart = (TextView) convertView.findViewById(R.id.tvHeart);

            holder.tvWeight = (TextView) convertView
                    .findViewById(R.id.tvWeight);

            holder.tvDryWeight = (TextView) convertView
                    .findViewById(R.id.tvDryWeight);

            holder.tvCLL = (TextView) convertView.findViewById(R.id.tvCLL);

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

        InterlligentTodaySurveyBean.InforBean dataBean = datas.get(position);
        holder.tvName.setText(dataBean.getName());
        holder.tvSex.setText(dataBean.getSex());
        holder.tvAge.setText(dataBean.getAge());

        holder.tvPhone.setText(dataBean.getMobilePhone());

        // Blood pressure is built only when a systolic value exists; otherwise the cell is
        // cleared. For example, sbp "150" with alert "1" and dbp "90" with alert "0" gives <font
        // color="#FE463C">150 </font>/90.
        if (!TextUtils.isEmpty(dataBean.getSbp())) {
            String strXueYa = "";
            if (!TextUtils.isEmpty(dataBean.getSbpAlert())) {
                if (FLAG_UNNORMAL.equals(dataBean.getSbpAlert())) {

                    strXueYa = "<font color=\"#FE463C\">" + dataBean.getSbp()
                            + " </font>";
                } else {

                    strXueYa = dataBean.getSbp();
                }
            } else {
                strXueYa = dataBean.getSbp();
            }
            // Diastolic marking is decided apart from systolic, so either half can be coloured on
            // its own.
            if (!TextUtils.isEmpty(dataBean.getDbpAlert())) {
                if (FLAG_UNNORMAL.equals(dataBean.getDbpAlert())) {

                    strXueYa += "/<font color=\"#FE463C\">" + dataBean.getDbp()
                            + " </font>";
                } else {

                    strXueYa += "/" + dataBean.getDbp();
                }
            } else {
                strXueYa += "/" + dataBean.getDbp();
            }
            // Passing the string through LUtils.setHtmlText makes the font tags render instead of
            // showing as literal text.
            holder.tvXueYa.setText(LUtils.setHtmlText(strXueYa));
        } else {
            holder.tvXueYa.setText("");
        }

        setUnnormalData(holder.tvHeart, dataBean.getHr(), dataBean.getHralert());

        setUnnormalData(holder.tvWeight, dataBean.getRelWeight(),
                dataBean.getWeightAlert());

        // The glucose reading and its flag are written into tvDryWeight, and the ultrafiltration
        // value goes into tvCLL.
        setUnnormalData(holder.tvDryWeight, dataBean.getGlucose(),
                dataBean.getGlucoseAlert());

        setUnnormalData(holder.tvCLL, dataBean.getUf(), dataBean.getUfAlert());

        // Even rows are white and odd rows use list_item_background. Both branches set a colour so
        // a recycled row is always restyled.
        if (position % 2 == 0) {
            holder.linearBg.setBackgroundColor(Color.WHITE);
        } else {
            holder.linearBg.setBackgroundColor(ContextCompat.getColor(
                    m_context, R.color.list_item_background));
        }
    }

    /**
     * 设置 （可能含有异常标识）数据显示
     *
     * @param tvText
     * @param data
     * @param flagData
     */
    private void setUnnormalData(TextView tvText, String data, String flagData) {
        // An empty value clears the view and ignores the flag.
        if (TextUtils.isEmpty(data)) {
            tvText.setText("");
            return;
        }
        // There are three cases. No flag shows plain text. Flag "1" wraps the value in a coloured
        // font tag, so data "72" gives <font color="#FE463C">72 </font>. Any other flag still goes
        // through setHtmlText but without styling.
        if (TextUtils.isEmpty(flagData)) {
            tvText.setText(data);
        } else if (FLAG_UNNORMAL.equals(flagData)) {

            tvText.setText(LUtils.setHtmlText("<font color=\"#FE463C\">" + data
                    + " </font>"));

        } else {

            tvText.setText(LUtils.setHtmlText(data));
        }
    }

    public void setDataList(List<InterlligentTodaySurveyBean.InforBean> list) {
        // The rows are copied into a new ArrayList owned by the adapter before the view is
        // notified.
        datas = new ArrayList<InterlligentTodaySurveyBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<InterlligentTodaySurveyBean.InforBean> list) {
        // This appends to the existing list, or replaces it through setDataList when none exists
        // yet.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<InterlligentTodaySurveyBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvSex;
        TextView tvAge;
        TextView tvPhone;
        TextView tvXueYa;
        TextView tvHeart;
        TextView tvWeight;
        TextView tvDryWeight;
        TextView tvCLL;
        LinearLayout linearBg;
    }

}
