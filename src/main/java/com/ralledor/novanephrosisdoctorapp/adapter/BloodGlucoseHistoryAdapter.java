/*
 * Turns one day of blood glucose records into table rows for HistoryTableAdapter. The day label is
 * jcrq, and each glucose entry becomes four cells: time, meal period, value and conclusion, with
 * the conclusion last so the base class colours it.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BloodGlucoseHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖历史数据 数据适配器：时间、测量时段（11空腹，12餐后2小时，其余随机）、血糖值、结论
 */
public class BloodGlucoseHistoryAdapter extends HistoryTableAdapter<BloodGlucoseHistoryBean.InforBean> {

    public BloodGlucoseHistoryAdapter(Context context) {
        super(context, R.layout.item_bloodglucose_history);
    }

    @Override
    protected String getDate(BloodGlucoseHistoryBean.InforBean dataBean) {
        return dataBean.getJcrq();
    }

    @Override
    protected List<String[]> getRows(BloodGlucoseHistoryBean.InforBean dataBean) {
        List<String[]> rows = new ArrayList<>();
        for (BloodGlucoseHistoryBean.InforBean.GlucoseListBean glucoseListBean : dataBean.getGlucoseList()) {
            // Iseat "11" maps to 空腹 and "12" to 餐后2小时; any other value, null included, maps to 随机.
            // Calling equals on the literal keeps a null Iseat from throwing.
            rows.add(new String[]{glucoseListBean.getJcsj(),
                    "11".equals(glucoseListBean.getIseat()) ? "空腹"
                            : "12".equals(glucoseListBean.getIseat()) ? "餐后2小时" : "随机",
                    glucoseListBean.getFGlucose(), glucoseListBean.getResult()});
        }
        return rows;
    }
}
