/*
 * Event-bus message with a single phone string field as its payload.
 */
package com.gallazo.doctor.eventbus;

public class UpdataPhoneEvent {
    public String phone;
}
