/*
 * Publishes travel-companion banner events to subscribers as one shared stream. Each show method
 * sends a NorbeTiaResult pairing a string resource with its action, and because this is an object,
 * every caller shares the same relay.
 */
package app.pelvoza

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object NorbeTiaEventRelay : NorbeTiaEvents {

    /**
     * PublishRelay keeps nothing, so a banner sent while no one is subscribed is lost.
     */
    private val relay = PublishRelay.create<NorbeTiaResult>()

    override fun showDeletedBanner() {
        relay.accept(
            NorbeTiaResult(
                R.string.customer_account_travel_companion_deleted_banner,
                NorbeTiaAction.Deleted,
            )
        )
    }

    override fun showAddedBanner() {
        relay.accept(
            NorbeTiaResult(
                R.string.customer_account_travel_companion_added_banner,
                NorbeTiaAction.Added,
            )
        )
    }

    /**
     * Only the edited banner carries the companion; its message id and action come from
     * NorbeTiaResult.
     */
    override fun showEditedBanner(norbeTia: NorbeTia) {
        relay.accept(
            NorbeTiaResult(
                norbeTia
            )
        )
    }


    override fun banners(): Flowable<NorbeTiaResult> {
        // DROP discards banners that arrive while the downstream has no outstanding requests.
        return relay.toFlowable(BackpressureStrategy.DROP)
    }
}
