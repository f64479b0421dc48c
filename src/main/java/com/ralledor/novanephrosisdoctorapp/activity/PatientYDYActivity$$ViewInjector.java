/*
 * Binds the twenty-one views of the patient detail screen to PatientYDYActivity's fields and
 * clears them again. inject finds each id in source through the finder, in a fixed order, and
 * casts the view to the field's declared type: two ImageViews, eighteen TextViews and one Button.
 * reset sets the same twenty-one fields to null, so the activity no longer holds the views.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class PatientYDYActivity$$ViewInjector {
  /**
   * The finder decides how source is searched, so this one method serves whatever kind of source
   * the finder handles.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity target, Object source) {
    View view;
    // Each lookup is required: an id absent from source stops injection with an error naming the
    // field, and no later field in this method is set.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // If the view at this id is not an ImageView, the cast throws ClassCastException, so each id
    // and field type must match in the layout.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_sign_state, "field 'tvPatientSignState'");
    target.tvPatientSignState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
    target.tvPatientSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
    target.tvPatientPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_ckd, "field 'tvPatientCkd'");
    target.tvPatientCkd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_treat_methods, "field 'tvPatientTreatMethods'");
    target.tvPatientTreatMethods = (TextView) view;
    // The three patitent views are bound as TextViews; the activity uses them as click targets
    // that open other screens.
    view = finder.findRequiredView(source, R.id.patitent_info, "field 'patitentInfo'");
    target.patitentInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.patitent_suifang, "field 'patitentSuifang'");
    target.patitentSuifang = (TextView) view;
    view = finder.findRequiredView(source, R.id.patitent_tijian, "field 'patitentTijian'");
    target.patitentTijian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_jjlxr, "field 'tvPatientJjlxr'");
    target.tvPatientJjlxr = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_homeaddress, "field 'tvPatientHomeaddress'");
    target.tvPatientHomeaddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_signdoctor, "field 'tvPatientSigndoctor'");
    target.tvPatientSigndoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_yfz, "field 'tvPatientYfz'");
    target.tvPatientYfz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_bfz, "field 'tvPatientBfz'");
    target.tvPatientBfz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_hbz, "field 'tvPatientHbz'");
    target.tvPatientHbz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_zgrq, "field 'tvPatientZgrq'");
    target.tvPatientZgrq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_marital_txfs, "field 'tvPatientMaritalTxfs'");
    target.tvPatientMaritalTxfs = (TextView) view;
    // The last lookup and the only Button; the activity starts chat from it.
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage'");
    target.sendMessage = (Button) view;
  }

  /**
   * Clears the fields in the same order as inject; after reset, any use of these fields before the
   * next inject gets null.
   */
  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.imgPhoto = null;
    target.tvPatientName = null;
    target.tvPatientSignState = null;
    target.tvPatientSex = null;
    target.tvPatientPhone = null;
    target.tvPatientCkd = null;
    target.tvPatientTreatMethods = null;
    target.patitentInfo = null;
    target.patitentSuifang = null;
    target.patitentTijian = null;
    target.tvPatientJjlxr = null;
    target.tvPatientHomeaddress = null;
    target.tvPatientSigndoctor = null;
    target.tvPatientYfz = null;
    target.tvPatientBfz = null;
    target.tvPatientHbz = null;
    target.tvPatientZgrq = null;
    target.tvPatientMaritalTxfs = null;
    target.sendMessage = null;
  }
}
