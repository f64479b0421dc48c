/*
 * Binds a list of PatientBean.InforBean records to patient rows in an AdapterView. setDataList
 * replaces the backing list with a fresh copy and addDataList appends to it. Both call
 * notifyDataSetChanged, so the list view asks again for getCount and getView. getView reuses
 * recycled rows through a ViewHolder stored in the row's tag, then writes the name, sex and age,
 * treatment mode, sign state, phone and CKD stage into it.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;

import java.util.ArrayList;
import java.util.List;

public class PatientAdapter extends BaseAdapter {

    /**
     * Backing list, null until setDataList or addDataList first runs; getCount reports 0 while it
     * is null or empty. It is public and returned by getData, so outside edits show up in the list
     * only after notifyDataSetChanged.
     */
    public List<PatientBean.InforBean> datas;
    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public PatientAdapter(Context context) {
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
        // Ids are positions, so an id points to a different record after setDataList replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: item_patient is inflated with
        // parent used only for layout params, and its TextViews are cached in the tag so later
        // reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_patient, parent, false);
            holder.tv_patient_name = (TextView) convertView.findViewById(R.id.tv_patient_name);
            holder.tv_patient_sex = (TextView) convertView.findViewById(R.id.tv_patient_sex);
            holder.tv_patient_treat_methods = (TextView) convertView.findViewById(R.id.tv_patient_treat_methods);
            holder.tv_patient_sign_state = (TextView) convertView.findViewById(R.id.tv_patient_sign_state);
            holder.tv_patient_phone = (TextView) convertView.findViewById(R.id.tv_patient_phone);
            holder.tv_patient_ckd = (TextView) convertView.findViewById(R.id.tv_patient_ckd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PatientBean.InforBean dataBean = datas.get(position);
        holder.tv_patient_name.setText(dataBean.getName());

        // Sex and age are joined only from the parts that are present: sex "F" and age "30" give
        // "F  30岁", an empty sex gives "30岁", and when both are empty the view is hidden.
        String str_sex = "";
        str_sex += TextUtils.isEmpty(dataBean.getSex()) ? "" : dataBean.getSex() + "  ";
        str_sex += TextUtils.isEmpty(dataBean.getAge()) ? "" : dataBean.getAge() + "岁";
        // Visibility is set in both branches because a recycled row may still carry GONE or
        // VISIBLE from the item it showed before; the same holds for the treatment-mode view
        // below.
        if (TextUtils.isEmpty(str_sex)) {
            holder.tv_patient_sex.setVisibility(View.GONE);
        } else {
            holder.tv_patient_sex.setVisibility(View.VISIBLE);
            holder.tv_patient_sex.setText(str_sex);
        }

        if (TextUtils.isEmpty(dataBean.getExecutiveMode())) {
            holder.tv_patient_treat_methods.setVisibility(View.GONE);
        } else {
            holder.tv_patient_treat_methods.setVisibility(View.VISIBLE);
            holder.tv_patient_treat_methods.setText(dataBean.getExecutiveMode());
        }

        holder.tv_patient_sign_state.setText(dataBean.getQyzt());
        // The "CKD " prefix is always shown, and the stage and its suffix are added only when
        // present: ckd "3" gives "CKD 3期", while an empty ckd gives "CKD ".
        holder.tv_patient_ckd.setText("CKD " + (TextUtils.isEmpty(dataBean.getCkd()) ? "" : dataBean.getCkd() + "期"));
        holder.tv_patient_phone.setText(dataBean.getPhone());

        return convertView;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list are not
     * seen here; list must not be null.
     */
    public void setDataList(List<PatientBean.InforBean> list) {
        datas = new ArrayList<PatientBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or creates it through setDataList on the first call, so callers
     * can page in results without tracking whether data was set yet.
     */
    public void addDataList(List<PatientBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<PatientBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        private TextView tv_patient_ckd;
        private TextView tv_patient_name;
        private TextView tv_patient_phone;
        private TextView tv_patient_sex;
        private TextView tv_patient_sign_state;
        private TextView tv_patient_treat_methods;
    }
}
