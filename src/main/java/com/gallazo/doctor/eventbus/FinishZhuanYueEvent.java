/*
 * Field-less event-bus signal; only its type tells subscribers what happened.
 */
package com.gallazo.doctor.eventbus;

public class FinishZhuanYueEvent {
}
