/*
 * Wraps one of two deferred database writes in an RxJava Action, so the write happens only when
 * run() is called. Each public constructor fixes the kind and the objects that kind needs, and
 * run() casts them back. Kind 0 cancels a booked excursion through the repository's DAO; any other
 * kind hands a viewed excursion to the recently viewed interactor.
 */
package obdetra.order

import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionDto
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractorImpl
import com.valraren.tda.data.models.Status

class ExcursionTask : io.reactivex.functions.Action {

    constructor(
        repo: ExcursionOrderRepository,
        p1: String,
        p2: String,
        p3: List<String>
    ) : this(0, repo, p1, p2, p3)

    constructor(
        viewedRepo: RecentlyViewedExcursionsInteractorImpl,
        excursion: RecentlyViewedExcursionDto,
        location: String,
        language: String?
    ) : this(1, viewedRepo, location, language, excursion)

    // 0: marks the booked excursion as cancelled, otherwise stores a viewed excursion
    private val kind: Int

    private val owner: Any

    private val p1: String

    private val p2: String?

    private val p3: Any

    /**
     * Both public constructors delegate here. Owner, p2 and p3 must match the kind, because run()
     * casts them without checks and a mismatch throws.
     */
    private constructor(
        kind: Int,
        owner: Any,
        p1: String,
        p2: String?,
        p3: Any
    ) {
        this.kind = kind
        this.owner = owner
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    override fun run() {
        when (kind) {
            0 -> {
                this.owner as ExcursionOrderRepository
                this.p2 as String
                val p3Casted = p3 as List<String>
                // The items are stored as JSON from the repository's scheduler.toJson, the same
                // call OrderResponseConsumer uses for this booked excursion.
                owner.bookedExcursionsDao.updateStatus(
                    p1,
                    p2,
                    owner.scheduler.toJson(p3Casted),
                    Status.CANCELLED.statusId
                )
            }
            else -> {
                this.owner as RecentlyViewedExcursionsInteractorImpl
                val excursionDto = p3 as RecentlyViewedExcursionDto
                // Here p1 is the location and p2 the language, in the order the second public
                // constructor stored them.
                owner.insertViewedExcursion(excursionDto, p1, p2)
            }
        }
    }
}
