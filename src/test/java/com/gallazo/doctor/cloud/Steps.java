package com.gallazo.doctor.cloud;

import com.gallazo.doctor.harness.Routing;
import com.gallazo.doctor.harness.Session;

import java.io.IOException;

/** Small helpers of the cloud-tab tests: a fresh account. */
final class Steps {
    private Steps() {
    }

    /** A newly registered account, logged in: its appUserId (so no other test shares its records). */
    static String newUser() throws IOException {
        // The low 8 digits of nanoTime, zero-padded after "136", make an 11-digit number: a
        // nanoTime ending in 00012345 gives "13600012345".
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        Routing.call("/account/verification/code/1/generate", "{\"mobilePhone\":\"" + phone + "\"}");
        Routing.call("/account/register", "{\"mobilePhone\":\"" + phone + "\",\"verificationCode\":\"" + Routing.lastCode(phone)
                + "\",\"password\":\"" + Session.PASSWORD_MD5 + "\"}");
        return Session.login(phone).appUserId;
    }
}
