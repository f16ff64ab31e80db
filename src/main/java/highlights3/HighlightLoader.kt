package highlights3

import highlights2.HighlightsState
import io.reactivex.Single

/**
 * One step of the highlights pipeline: fills the cards it owns with data kept on the device.
 */
interface HighlightLoader {
    /** Returns the highlights with this step's cards filled in, or unchanged when it has nothing. */
    fun load(highlights: HighlightsState): Single<HighlightsState>
}
