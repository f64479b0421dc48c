/*
 * Binds the thirteen patient-detail TextView fields of PatientInfoFragment to views in its layout,
 * and unbinds them again. inject looks up each view by resource id inside the given source, casts
 * it to TextView, and stores it in the matching field of the target. reset sets those same fields
 * back to null, so the fragment stops holding views once they are gone. Both methods must cover
 * the same set of fields, and each id here has to match the id named in that field's @InjectView
 * annotation.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class PatientInfoFragment$$ViewInjector {
    /**
     * Uses ButterKnife's required lookup for each id, so an id that is absent from the inflated
     * layout raises an error instead of leaving a field null. A view under a listed id that is not
     * a TextView fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.fragment.PatientInfoFragment target, Object source) {
        View view;
        // The quoted text names the field being filled, and ButterKnife puts it in the error
        // message when the id cannot be found.
        view = finder.findRequiredView(source, R.id.tv_patient_hospital, "field 'tvPatientHospital'");
        target.tvPatientHospital = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_idcard, "field 'tvPatientIdcard'");
        target.tvPatientIdcard = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'tvPatientSex'");
        target.tvPatientSex = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_height, "field 'tvPatientHeight'");
        target.tvPatientHeight = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_address, "field 'tvPatientAddress'");
        target.tvPatientAddress = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_nation, "field 'tvPatientNation'");
        target.tvPatientNation = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_marital_status, "field 'tvPatientMaritalStatus'");
        target.tvPatientMaritalStatus = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_education, "field 'tvPatientEducation'");
        target.tvPatientEducation = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
        target.tvPatientPhone = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_job, "field 'tvPatientJob'");
        target.tvPatientJob = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_work_status, "field 'tvPatientWorkStatus'");
        target.tvPatientWorkStatus = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_patient_operator, "field 'tvPatientOperator'");
        target.tvPatientOperator = (TextView)view;
    }

    /**
     * Touches only the fields that inject assigned and finds no views, so it can run after the
     * view hierarchy has been torn down.
     */
    public static void reset(com.ralledor.novanephrosisdoctorapp.fragment.PatientInfoFragment target) {
        target.tvPatientHospital = null;
        target.tvPatientIdcard = null;
        target.tvPatientName = null;
        target.tvPatientSex = null;
        target.tvPatientHeight = null;
        target.tvPatientAddress = null;
        target.tvPatientNation = null;
        target.tvPatientMaritalStatus = null;
        target.tvPatientEducation = null;
        target.tvPatientPhone = null;
        target.tvPatientJob = null;
        target.tvPatientWorkStatus = null;
        target.tvPatientOperator = null;
    }
}
