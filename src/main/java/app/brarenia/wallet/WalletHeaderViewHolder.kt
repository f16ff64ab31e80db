/*
 * Binds a wallet header model to a single text view: the model's description is set through
 * setSpannedOrHide with links enabled, and bindPosition gives the view a content description
 * indexed by the row's position.
 */
package app.brarenia.wallet

import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.brarenia.models.BrareNiaWalletHeaderUIModel
import databinding.MaterialTextPairBinding

class WalletHeaderViewHolder(view: View) : BaseViewHolder<BrareNiaWalletHeaderUIModel>(view) {

    /**
     * The root view is cast to MaterialTextView, so the inflated layout's root must be one or
     * construction throws.
     */
    val binding: MaterialTextPairBinding =
        MaterialTextPairBinding(view as MaterialTextView, view)

    override fun onBind(model: BrareNiaWalletHeaderUIModel, listener: Listener) {
        refreshPosition()

        binding.disclaimerBanner.run {
            setSpannedOrHide(model.description)
            enableLinks()
        }
    }

    override fun bindPosition(position: Int) {
        binding.disclaimerBanner.setContentDescriptionIndexed(
            R.string.travel_safety_wallet_header_description,
            position
        )
    }
}
