/*
 * Holds the bind step and helpers shared by social login rows. Subclasses call super.bind to
 * refresh the position and apply the model's padding, converted through dipToPixels, before they
 * set up their own views.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginUiModel
import com.valraren.utils.RecyclerViewUtils

abstract class SocialLoginViewHolder(view: View) : BaseViewHolder<AuthSocialLoginUiModel>(view) {

    override fun bind(model: AuthSocialLoginUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()

        with(model) {
            itemView.setPadding(
                paddingConverter.invoke(padding.start),
                paddingConverter.invoke(padding.top),
                paddingConverter.invoke(padding.end),
                paddingConverter.invoke(padding.bottom)
            )
        }
    }

    fun resolveText(model: AuthSocialLoginUiModel): String {
        // An id of -1 means there is no string resource, so the plain title is used; any other id
        // is resolved through getResString.
        return if (model.titleId == -1) model.title else getResString(model.titleId)
    }

    val paddingConverter: (Int) -> Int = { padding: Int ->
        RecyclerViewUtils.dipToPixels(padding, view.context.resources)
    }
}
