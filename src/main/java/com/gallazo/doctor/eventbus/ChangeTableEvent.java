/*
 * Carries an integer witch index; CloudFragment refreshes its header when it equals 3.
 */
package com.gallazo.doctor.eventbus;

public class ChangeTableEvent {
    public int witch;
}
