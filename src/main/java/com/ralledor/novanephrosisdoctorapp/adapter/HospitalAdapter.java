/*
 * Lists hospitals with a checkbox each. The checked state always comes from each bean's isCheck,
 * not from the user's tap. A tap on an unchecked hospital sets the box back and hands that bean to
 * the listener, which is expected to change the beans and refresh. setDataList copies the list and
 * stamps each bean with its index.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表 数据适配器，选中的医院打勾
 */
public class HospitalAdapter extends BaseAdapter {

    /**
     * 点击某个医院的勾选框
     */
    public interface onChooseHospitalCheckBoxListener {
        /**
         * Called only for a hospital whose bean is not checked.
         */
        void setChooseHospital(HospitalBean.InforBean databean);
    }

    /**
     * Public and returned as-is by getData, so callers share and can change the adapter's list.
     */
    public List<HospitalBean.InforBean> datas = new ArrayList<>();
    private LayoutInflater m_Inflater = null;
    private onChooseHospitalCheckBoxListener mListener;

    public HospitalAdapter(Context context, onChooseHospitalCheckBoxListener listener) {
        m_Inflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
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
            convertView = m_Inflater.inflate(R.layout.item_hospital, parent, false);
            holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            holder.cb_hospital = (CheckBox) convertView.findViewById(R.id.cb_hospital);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HospitalBean.InforBean dataBean = datas.get(position);
        holder.tv_hospital_name.setText(dataBean.getName());
        // Set on every bind, because a recycled row keeps the checkbox state of its previous
        // hospital.
        holder.cb_hospital.setChecked(dataBean.isCheck());
        // A new listener is made on each bind, capturing this row's bean, so a recycled checkbox
        // acts on the hospital it now shows.
        holder.cb_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 勾选状态以数据为准，由对话框确定后再刷新
                ((CheckBox) v).setChecked(dataBean.isCheck());
                // A tap on an already checked hospital only sets the box back; it cannot be
                // unchecked from here.
                if (!dataBean.isCheck()) {
                    mListener.setChooseHospital(dataBean);
                }
            }
        });
        return convertView;
    }

    public void setDataList(List<HospitalBean.InforBean> list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        for (int i = 0; i < datas.size(); i++) {
            // Stamps the index in this list on the caller's bean objects, for example the third
            // hospital gets 2.
            datas.get(i).setPosition(i);
        }
        notifyDataSetChanged();
    }

    public List<HospitalBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        private TextView tv_hospital_name;
        private CheckBox cb_hospital;
    }
}
