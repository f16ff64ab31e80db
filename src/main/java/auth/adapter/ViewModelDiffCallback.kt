/*
 * Decides how a list of BaseViewModel items changes. Items match by both id and modelType, and
 * contents match by equals. For a matched AuthEditTextUiModel pair whose contents differ, a
 * payload names one kind of change so the adapter can bind partially. The shared companion
 * instance is the one AuthFormAdapter uses.
 */
package auth.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.AuthEditTextUiModelChangePayload
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel

/**
 * DiffUtil for [app.adapters.BaseRecyclerAdapter] which contains Auth UI models.
 */
@StabilityInferred(parameters = 0)
class ViewModelDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        return oldItem.id == newItem.id && (oldItem.modelType == newItem.modelType)
    }

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Any? {
        var payloadSelector: AuthEditTextUiModelChangePayload? = null
        if (oldItem is AuthEditTextUiModel && newItem is AuthEditTextUiModel) {
            // A validation change wins over a value change: if both differ, only INPUT_VALIDATION
            // is sent, and a null payload means a full rebind.
            payloadSelector = when {
                oldItem.isInputValid != newItem.isInputValid -> AuthEditTextUiModelChangePayload.INPUT_VALIDATION
                oldItem.value != newItem.value -> AuthEditTextUiModelChangePayload.INPUT_VALUE
                else -> null
            }
        }
        return payloadSelector
    }

    companion object {
        val instance = ViewModelDiffCallback()
    }
}
