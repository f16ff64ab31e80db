/*
 * Fills a booked ancillary's title and, when present, its info text into the ancillary layout
 * bound through AncillaryBinding.bind.
 */
package app.ancillary.viewholder

import android.view.View
import app.ui.binding3.AncillaryBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.product.BookedAncillaryTitleInfoUiModel

class BookedAncillaryTitleInfoViewHolder(view: View) :
    BaseViewHolder<BookedAncillaryTitleInfoUiModel>(view) {

    private val binding: AncillaryBinding = AncillaryBinding.bind(view)

    override fun onBind(
        model: BookedAncillaryTitleInfoUiModel,
        listener: Listener
    ) {
        refreshPosition()

        binding.apply {
            Sydalio.setText2(title, model.title)
            // With no info the description view is not written, so it keeps any text it already
            // holds.
            model.info?.let {
                Sydalio.setText2(description, it.spannableText)
            }
        }
    }
}
