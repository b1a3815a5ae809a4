/*
 * Empty event; CloudFragment reloads its header avatar from preferences on receiving it.
 */
package com.gallazo.doctor.eventbus;

public class FinishLoginEvent {
}
