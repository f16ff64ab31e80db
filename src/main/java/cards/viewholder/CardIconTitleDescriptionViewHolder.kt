package cards.viewholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.CardIconTitleDescriptionViewModel

@StabilityInferred(parameters = 0)
class CardIconTitleDescriptionViewHolder(view: View) :
    com.valraren.tda.landetec.ui.viewholders.CardIconTitleDescriptionViewHolder(view) {

    override fun onBind(model: CardIconTitleDescriptionViewModel, listener: BaseViewHolder.Listener) {
        super.onBind(model, listener)
        // Clicks anywhere on the card report its model to the listener, on top of the base
        // binding.
        itemView.setOnClickListener { listener.onModelAction(model) }
    }
}
