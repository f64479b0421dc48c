/*
 * Binds six views of ScreeningListFragment (two TextViews, two ImageViews, the custom list and the
 * multi-state container) by resource id, and unbinds them. inject fills the target's fields from
 * the given source, and reset nulls the same six fields.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;

public class ScreeningListFragment$$ViewInjector {
    /**
     * Each lookup is required, so a missing id raises an error that names the field, and a view of
     * the wrong type fails at its cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.fragment.ScreeningListFragment target, Object source) {
        View view;
        // The field texNoData is filled from the id text_no_data_hint, and the quoted name in the
        // error message follows the field, not the id.
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'texNoData'");
        target.texNoData = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
        target.imgCallback = (ImageView)view;
        view = finder.findRequiredView(source, R.id.ic_top_search_patient, "field 'icTopSearchPatient'");
        target.icTopSearchPatient = (ImageView)view;
        view = finder.findRequiredView(source, R.id.customListView_public, "field 'dataListView'");
        target.dataListView = (CustomListView)view;
        view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
        target.multiStateViewPublic = (MultiStateView)view;
    }

    /**
     * Clears exactly the six fields that inject set.
     */
    public static void reset(com.ralledor.novanephrosisdoctorapp.fragment.ScreeningListFragment target) {
        target.texNoData = null;
        target.tvTitle = null;
        target.imgCallback = null;
        target.icTopSearchPatient = null;
        target.dataListView = null;
        target.multiStateViewPublic = null;
    }
}
