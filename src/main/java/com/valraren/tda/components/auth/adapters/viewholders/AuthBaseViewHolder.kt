/*
 * Generic base for view holders that bind auth UI models, typed by the model they display. Its
 * nested listener adds auth-specific callbacks to the base Listener, each a no-op by default, so a
 * subclass overrides only the events it handles. Holders in this package reach these callbacks by
 * casting the Listener they are given to this type.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.viewmodels.AuthBaseUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaUiModel

/**
 * Base view holder for the auth module.
 */

abstract class AuthBaseViewHolder<T : AuthBaseUiModel>(
    view: View
) : BaseViewHolder<T>(view) {

    /**
     * Because holders use safe casts or type checks, a plain Listener that is not this type
     * silently receives none of these callbacks.
     */
    open class AuthBaseViewHolderListener : Listener() {

        open fun onLinkCtaClicked(model: AuthLinkCtaUiModel) = Unit

        open fun onCtaClicked() = Unit

        /** The call to action of a notification banner was tapped; the model carries its url. */
        open fun onCompositeNotificationClick(model: AuthErrorUiModel) = Unit

        /**
         * AuthEditTextTextWatcher passes a copy of the bound model holding the trimmed new text,
         * with isInputValid set to false.
         */
        open fun onInputChanged(textView: EditText, model: AuthEditTextUiModel) = Unit

        open fun onCountrySelected(country: String) = Unit

        open fun onClearClicked() = Unit

        open fun onTouch(event: MotionEvent) = Unit

        /**
         * Fired by the text watcher only for clearable fields whose text has become empty.
         */
        open fun onEmptyInput() = Unit

        /**
         * AuthEditTextFocusListener passes the surrounding TextInputLayout as view, not the
         * focused EditText.
         */
        open fun onFocusChanged(
            view: View,
            model: BaseViewModel,
            hasFocus: Boolean
        ) = Unit
    }
}
