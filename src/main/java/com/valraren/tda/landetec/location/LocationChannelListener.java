package com.valraren.tda.landetec.location;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.a2_2;
import kotlinx.coroutines.w0_2;

/**
 * Ends the channel from a Play Services task: a failure closes it with the exception.
 */
public final class LocationChannelListener implements OnCanceledListener, OnFailureListener {
    public final a2_2 channel;

    public LocationChannelListener(a2_2 channel) {
        this.channel = channel;
    }

    public final void onCanceled() {
        w0_2.c(this.channel);
    }

    public final void onFailure(Exception e) {
        this.channel.close(e);
    }
}
