// Stand-in for Play services' ProviderInstaller: installs nothing, since the JVM's own security
// provider is already current. It only checks that a TLS implementation is there, and reports
// GooglePlayServicesNotAvailableException (INTERNAL_ERROR, 8) when none is.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class ProviderInstaller {

    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        try {
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new GooglePlayServicesNotAvailableException(8);
        }
    }
}
