/*
 * Common fields of a server reply, filled from JSON by Gson and read through getters; subclasses
 * add their own infor or object payload.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 所有接口返回结果的基类：是否成功、提示信息、总页数
 */
public class BaseResultBean {

    private boolean success;
    private String msg;
    private int pageCount;//列表的总页数

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageCount() {
        return pageCount;
    }
}
