// Stand-in for Google Pay's PayApiAvailabilityStatus (com.google.android.gms.pay), which no registry
// this project reaches serves: the answers of PayClient.getPayApiAvailabilityStatus.
package com.google.android.gms.pay;

public final class PayApiAvailabilityStatus {
    public static final int AVAILABLE = 0;
    public static final int NOT_ELIGIBLE = 2;

    private PayApiAvailabilityStatus() {
    }
}
