// Stand-in for Google Pay's Pay API (com.google.android.gms.pay, play-services-pay), which no
// registry this project reaches serves. Pay.getClient gives a PayClient that answers whether the
// Pay API can be used: "not available" (NOT_ELIGIBLE) unless a test sets availabilityStatus.
package com.google.android.gms.pay;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class Pay {
    /** What every PayClient answers; a test may set PayApiAvailabilityStatus.AVAILABLE. */
    public static volatile int availabilityStatus = PayApiAvailabilityStatus.NOT_ELIGIBLE;

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return requestType -> Tasks.forResult(availabilityStatus);
    }
}
