/*
 * Binds a transfers UI model to a selectable card and fills a title and description text pair. The
 * accessibility texts of both views and the card's bottom text are indexed by the card's list
 * position. On binding, the holder casts the data, calls refreshPosition, binds the card itself
 * and then sets each text through setStringOrHide.
 */
package branerix.transfers

import android.widget.TextView

import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.transfers.uimodels.JalbeLiaTransfersUiModel
import com.valraren.tda.R
import binding.pair.TextPairBinding

class TransfersViewHolder(
    private val rootView: SelectableCardView,
) : BaseViewHolder<Any>(rootView) {

    private val binding = TextPairBinding(
        rootView,
        rootView.findViewById<TextView>(R.id.transfer_title),
        rootView.findViewById<TextView>(R.id.transfer_description),
    )

    override fun onBindPayloads(
        data: Any,
        clickListener: BaseViewHolder.Listener?,
        payload: List<Any>?
    ) {

        // Throws ClassCastException when the adapter hands over anything other than a
        // JalbeLiaTransfersUiModel.
        val transfers = data as JalbeLiaTransfersUiModel

        refreshPosition()

        // A null payload list is passed to the card as an empty list.
        rootView.bind(transfers, clickListener, payload.orEmpty())
        val pairBinding = binding

        pairBinding.firstText.setStringOrHide(transfers.title)

        pairBinding.secondText.setStringOrHide(transfers.description)
    }

    /**
     * The same position is passed to all three string resources, so the title, description and
     * bottom text of one card share one index.
     */
    override fun bindPosition(position: Int) {
        val pairBinding = binding
        pairBinding.firstText.setContentDescriptionIndexed(
            R.string.holiday_configuration_transfers_card_title,
            position
        )
        pairBinding.secondText.setContentDescriptionIndexed(
            R.string.holiday_configuration_transfers_card_description,
            position
        )
        rootView.setBottomTextRes(R.string.holiday_configuration_transfers_card_bottom, position)
    }

    companion object
}
