/*
 * Relays a Play services task's cancel and failure callbacks to a coroutine producer. Cancellation
 * cancels the producer's scope with no cause, while a failure closes the channel with the
 * exception so the collecting side receives it.
 */
package com.valraren.tda.landetec.location;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class LocationChannelListener implements OnCanceledListener, OnFailureListener {
    public final ProducerScope<?> channel;

    public LocationChannelListener(ProducerScope<?> channel) {
        this.channel = channel;
    }

    public final void onCanceled() {
        CoroutineScopeKt.cancel(this.channel, null);
    }

    public final void onFailure(Exception e) {
        this.channel.close(e);
    }
}
