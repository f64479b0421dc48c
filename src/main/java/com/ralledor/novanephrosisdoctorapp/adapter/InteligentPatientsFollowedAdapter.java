/*
 * Binds a list of patient follow-up beans to ListView rows through the BaseAdapter contract.
 * Callers load rows with setDataList, which replaces the list with a fresh copy, or with
 * addDataList, which appends; both call notifyDataSetChanged so the list asks again for getCount
 * and getView. getView inflates a row only when no recycled row is offered, caches the row's child
 * views in a ViewHolder kept as the row's tag, and hands the holder to setData. setData fills the
 * text fields, maps the executive-mode code to a label and stripes the background. The type given
 * at construction decides whether the last follow-up date column appears.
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
import com.ralledor.novanephrosisdoctorapp.model.InterlligentPatientsFollowedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：智能设备 -患者预约随访列表适配器
 */
public class InteligentPatientsFollowedAdapter extends BaseAdapter {

    /**
     * Executive-mode codes from the bean. "1" is shown as APD and "2" as CAPD; any other code, or
     * none, clears the label.
     */
    private static final String ZLFS_APD = "1";//1、APD";
    private static final String ZLFS_CAPD = "2";//2、CAPD";

    /**
     * Backing list, null until the first setDataList or addDataList. getCount treats null as zero
     * rows, and getData returns this same list, not a copy.
     */
    public List<InterlligentPatientsFollowedBean.InforBean> datas;
    private LayoutInflater m_Inflater = null;
    private Context m_context;
    /**
     * Fixed for the life of the adapter: only the value 1 shows the last follow-up date, and any
     * other value hides it with GONE so it takes no space.
     */
    private int type;// 0 使明天，  1 患者预约随访列表的2种type

    public InteligentPatientsFollowedAdapter(Context context, int type) {
        m_context = context;
        this.type = type;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null and empty both give zero, so the list can be shown before any data arrives.
        if (datas == null || datas.isEmpty()) return 0;
        return datas.size();
    }

    @Override
    public InterlligentPatientsFollowedBean.InforBean getItem(int position) {
        // An out-of-range position gives null instead of an exception.
        if (position < 0 || position >= datas.size()) return null;
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot in the list rather than a particular
        // patient.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its children
        // are looked up once. attachToRoot is false because the ListView attaches the row itself.
        // A recycled row already carries its holder in its tag, which skips the findViewById
        // calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater
                    .inflate(R.layout.list_patientsfollowed_item, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSex = (TextView) convertView.findViewById(R.id.tvSex);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvTreatment = (TextView) convertView
                    .findViewById(R.id.tvTreatment);

            holder.tvFollowDate = (TextView) convertView
                    .findViewById(R.id.tvFollowDate);

            holder.tvLastTimeFollowDate = (TextView) convertView
                    .findViewById(R.id.tvLastTimeFollowDate);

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

        // Visibility is set on every bind, not only on inflate, because a recycled row keeps
        // whatever state it was last given.
        if (1 == this.type) {
            holder.tvLastTimeFollowDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvLastTimeFollowDate.setVisibility(View.GONE);
        }
        InterlligentPatientsFollowedBean.InforBean dataBean = datas.get(position);
        holder.tvName.setText(dataBean.getName());
        holder.tvSex.setText(dataBean.getSex());
        holder.tvAge.setText(dataBean.getAge());

        holder.tvPhone.setText(dataBean.getMobilePhone());

        holder.tvLastTimeFollowDate.setText(dataBean.getLastTimeFollowData());

        // Every branch sets the text, so a recycled row never shows the previous patient's
        // treatment. For example, code "2" shows CAPD, while "3" or an empty code shows nothing.
        if (!TextUtils.isEmpty(dataBean.getExecutiveMode())) {
            if (ZLFS_APD.equals(dataBean.getExecutiveMode())) {
                holder.tvTreatment.setText("APD");
            } else if (ZLFS_CAPD.equals(dataBean.getExecutiveMode())) {
                holder.tvTreatment.setText("CAPD");
            } else {
                holder.tvTreatment.setText("");
            }
        } else {
            holder.tvTreatment.setText("");
        }
        holder.tvFollowDate.setText(dataBean.getPlanChecklistFollowDate());

        // Zebra striping by position: rows 0, 2 and 4 are white, and rows 1, 3 and 5 take
        // light_gray_item. Both branches set a colour, so a recycled row cannot keep the wrong
        // one.
        if (position % 2 == 0) {
            holder.linearBg.setBackgroundColor(Color.WHITE);
        } else {
            holder.linearBg.setBackgroundColor(ContextCompat.getColor(m_context,
                    R.color.light_gray_item));
        }
    }

    public void setDataList(List<InterlligentPatientsFollowedBean.InforBean> list) {
        // The caller's list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach the adapter, and addDataList appends to the adapter's own list.
        datas = new ArrayList<InterlligentPatientsFollowedBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<InterlligentPatientsFollowedBean.InforBean> list) {
        // With no list yet, appending is the same as replacing. Otherwise the rows are added at
        // the end and the view is refreshed.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }


    public List<InterlligentPatientsFollowedBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvSex;
        TextView tvAge;
        TextView tvPhone;
        TextView tvTreatment;
        TextView tvFollowDate;
        LinearLayout linearBg;
        TextView tvLastTimeFollowDate;
    }

}
