/*
 * Event-bus message carrying a single integer number to its subscribers.
 */
package com.gallazo.doctor.eventbus;

public class XinLiTestEvent {
    public int number;
}
