/*
 * Turns one day of blood pressure records into table rows for HistoryTableAdapter. The label is
 * jcrq, and each reading becomes four cells: time, pressure, heart rate and conclusion, with the
 * conclusion last for the base class to colour.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BloodPressureHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压历史数据 数据适配器：时间、收缩压/舒张压、心率、结论
 */
public class BloodPressureHistoryAdapter extends HistoryTableAdapter<BloodPressureHisBean.InforBean> {

    public BloodPressureHistoryAdapter(Context context) {
        super(context, R.layout.item_bloodpressure_history);
    }

    @Override
    protected String getDate(BloodPressureHisBean.InforBean dataBean) {
        return dataBean.getJcrq();
    }

    @Override
    protected List<String[]> getRows(BloodPressureHisBean.InforBean dataBean) {
        List<String[]> rows = new ArrayList<>();
        for (BloodPressureHisBean.InforBean.BloodListBean bloodListBean : dataBean.getBloodList()) {
            // Systolic and diastolic are joined with a slash, for example 120 and 80 become
            // "120/80". String concatenation turns a null side into "null".
            rows.add(new String[]{bloodListBean.getJcsj(),
                    bloodListBean.getFSystolic() + "/" + bloodListBean.getFDiastolic(),
                    bloodListBean.getFHeartrate(), bloodListBean.getResult()});
        }
        return rows;
    }
}
