package com.gallazo.doctor.harness;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part for Fresco: Robolectric's ApplicationInfo has no nativeLibraryDir for SoLoader. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * Both init overloads do nothing, so Fresco's startup never looks for native libraries.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }
}
