/*
 * Carries a string key and an optional string value between senders and receivers; both fields are
 * public and mutable.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * EventBus 传递的公共事件：eventKey 区分事件，eventValue 携带数据
 */
public class PublicEventBean {

    public String eventKey;
    public String eventValue;

    /**
     * Leaves eventValue null, so receivers of key-only events must not assume a payload.
     */
    public PublicEventBean(String eventKey) {
        this.eventKey = eventKey;
    }

    public PublicEventBean(String eventKey, String eventValue) {
        this.eventKey = eventKey;
        this.eventValue = eventValue;
    }
}
