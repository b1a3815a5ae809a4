/*
 * Event-bus message carrying one phone number string as its only field.
 */
package com.gallazo.doctor.eventbus;

public class UpdataJuMinPhoneEvent {
    public String phoneNumber;
}
