// Stand-in for Google Pay's PayClient (com.google.android.gms.pay), which no registry this project
// reaches serves: whether the Pay API can be used for a kind of request.
package com.google.android.gms.pay;

import com.google.android.gms.tasks.Task;

public interface PayClient {
    /** The kinds of request whose availability can be asked. */
    final class RequestType {
        public static final int SAVE_PASSES = 1;
        public static final int SAVE_PASSES_JWT = 2;

        private RequestType() {
        }
    }

    /** Answers a PayApiAvailabilityStatus value for [requestType]. */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);
}
