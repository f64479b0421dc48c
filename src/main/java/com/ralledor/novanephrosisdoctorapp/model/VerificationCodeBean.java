/*
 * Carries a returned validation code in a public field on a BaseResultBean.
 */
package com.ralledor.novanephrosisdoctorapp.model;

public class VerificationCodeBean extends BaseResultBean {
    public String validateCode;
}
