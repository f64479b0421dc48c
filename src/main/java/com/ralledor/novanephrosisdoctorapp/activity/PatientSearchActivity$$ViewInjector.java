/*
 * Binds the five views of the patient search screen to PatientSearchActivity's fields and clears
 * them again: inject looks up each id in source through the finder and casts the result to the
 * field's type, and reset sets the same five fields back to null.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;

public class PatientSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.PatientSearchActivity target, Object source) {
    View view;
    // findRequiredView stops with an error naming the given field when the id is absent from
    // source, so every id here must exist in the layout being injected.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_search_patient, "field 'etSearchPatient'");
    target.etSearchPatient = (EditText) view;
    view = finder.findRequiredView(source, R.id.ic_top_search_patient, "field 'icSearchPatient'");
    target.icSearchPatient = (ImageView) view;
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'dataListView'");
    target.dataListView = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
    target.multiStateViewPublic = (MultiStateView) view;
  }

  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.PatientSearchActivity target) {
    target.imgCallback = null;
    target.etSearchPatient = null;
    target.icSearchPatient = null;
    target.dataListView = null;
    target.multiStateViewPublic = null;
  }
}
