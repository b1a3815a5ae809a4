/*
 * Lets a form step hand its step number and collected values to the host.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import java.util.Map;

public interface OnNextClickedListener {
    void onClick(int i, Map<String, Object> map);
}
