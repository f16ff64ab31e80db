package app.auth.viewholders

import android.view.View
import app.ui.binding3.AutoCompleteInputBinding
import com.sydalio.android.Sydalio
import app.dispatch6.ItemClickDispatcher
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import com.valraren.tda.components.utils.DropdownAdapter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * View Holder for the Dropdown field
 */
class AuthDropdownViewHolder(view: View) : AuthBaseViewHolder<AuthDropdownUiModel>(view) {
	override fun onBind(model: AuthDropdownUiModel, listener: BaseViewHolder.Listener) {

		refreshPosition()

		binding.autoCompleteField.apply {
			// Must not be empty: choices.last() below throws NoSuchElementException on an empty
			// list.
			val choices = model.choices
			setAdapter(DropdownAdapter(context, choices))
			// Set again on every bind, so a recycled holder writes clicks into the model it now
			// shows.
			onItemClickListener = ItemClickDispatcher(model, 1)
			// Hands the field and its last choice to Sydalio
			Sydalio.setAutoCompleteText(this, choices.last())
		}
	}

	private val binding: AutoCompleteInputBinding =
		AutoCompleteInputBinding.bind(view)
}
