// Stand-in for Play services' GooglePlayServicesNotAvailableException: Play services (here, a
// usable TLS provider) is missing and can't be repaired; errorCode is a ConnectionResult code.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
