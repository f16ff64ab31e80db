package branerix.board.viewholders

import com.appboy.R
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.board.uimodels.JalbeLiaBoardUiModel
import textpair.TextPairBinding

/**
 * [BoardViewHolder] shows a selectable board option with a title and an optional subtitle.
 */

class BoardViewHolder(view: SelectableCardView) : BaseViewHolder<Any>(view) {

    /**
     * The title view id comes from the com.appboy resources and the subtitle id from com.valraren.tda,
     * so both ids must exist in the inflated card layout or findViewById returns null.
     */
    private val binding = TextPairBinding(
        itemView as SelectableCardView,
        itemView.findViewById(com.valraren.tda.R.id.subtitle),
        itemView.findViewById(R.id.title))

    override fun onBindPayloads(
        item: Any,
        listener: Listener?,
        payloads: List<Any>?
    ) {
        // Throws ClassCastException if the adapter binds any other model type to this holder.
        val model = item as JalbeLiaBoardUiModel
        refreshPosition()

        (itemView as SelectableCardView).bind(model, listener, payloads ?: emptyList())

        Sydalio.setText2(binding.subtitleView, model.title)

        // Visibility is set on every bind because recycled holders keep the previous model's
        // state; a null subTitle hides the view.
        model.subTitle?.let {
            binding.titleView.show()
            Sydalio.setText2(binding.titleView, it)
        } ?: run {
            binding.titleView.hide()
        }
    }

    class Payload
}
