/*
 * Keeps the latest scroll values together with a relay that replays the most recent snapshot to
 * each new subscriber.
 */
package com.valraren.tda.landetec.ui.containers

import com.jakewharton.rxrelay2.BehaviorRelay

class ScrollPositionState {
    var verticalScrollPercentage: Float = 0.0f
    var verticalScrollExtent: Float = 0.0f

    /**
     * The seed snapshot is taken at construction from the zero fields, and later writes to the
     * fields reach subscribers only when accept is called.
     */
    val positionRelay: BehaviorRelay<RecyclerViewScrollPosition> = BehaviorRelay.createDefault(
        RecyclerViewScrollPosition(
            verticalScrollPercentage = verticalScrollPercentage,
            verticalScrollExtent = verticalScrollExtent
        )
    )
}
