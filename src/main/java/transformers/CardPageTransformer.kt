package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks the cards beside the current one, so the centred card stands out. position is the
 * page's offset from the centre in pages: 0 keeps full size, and a page one or more pages away is
 * drawn at [MIN_SCALE] of its height.
 */
class CardPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = min(abs(position), 1f)
        page.scaleY = 1f - (1f - MIN_SCALE) * distance
    }

    private companion object {
        const val MIN_SCALE = 0.9f
    }
}
