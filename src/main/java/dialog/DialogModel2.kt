/*
 * Describes a dialog either by string resource ids or by already-resolved text in DialogParams,
 * with optional positive and negative click callbacks that take an Any and an Int. create and
 * withClickListeners resolve four string resources and pass the text to fromStrings. fromResources
 * instead keeps the ids unresolved in the model's resource fields.
 */
package dialog

import androidx.annotation.StringRes
import app.dialogs.DialogParams
import annotations.ApiAnnotation
import annotations.InjectConstructor
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * Data class describing a dialog.
 */
data class DialogModel2 @InjectConstructor constructor(
    val params: DialogParams? = null,

    @StringRes val iconRes: Int? = null,

    @StringRes val titleRes: Int? = null,

    @StringRes val messageRes: Int? = null,

    @StringRes val positiveButtonRes: Int? = null,

    val onPositiveClick: ((Any, Int) -> Unit)? = null,

    val onNegativeClick: ((Any, Int) -> Unit)? = null,

    val cancelable: Boolean = true,
) {
    /**
     * These are body properties, so equals, hashCode and copy ignore them and callers cannot
     * set them. negativeButtonRes, neutralButtonRes and onDismiss are always null.
     */
    val themeId: Int = R.style.Dialog
    val negativeButtonRes: Int? = null
    val neutralButtonRes: Int? = null
    val onDismiss: ((Any, Int) -> Unit)? = null

    /**
     * Because the companion is named DialogModelFactory, its methods can be called both on
     * DialogModel2 directly and through that name.
     */
    companion object DialogModelFactory {
        /**
         * A two-button dialog from string resources, resolved here through the held string
         * provider, so the negative button gets its text as well. cancelable stays true.
         */
        fun create(
            @StringRes titleRes: Int,
            @StringRes descriptionRes: Int,
            @StringRes positiveButtonTextRes: Int,
            @StringRes negativeButtonTextRes: Int,
            onPositiveAction: ((Any, Int) -> Unit)?,
            onNegativeAction: ((Any, Int) -> Unit)?,
        ): DialogModel2 {
            // All four strings are resolved here, once, so the model holds fixed text rather than
            // resource ids.
            val strings = ResourceHolder.getStringProvider()
            return fromStrings(
                strings.getString(titleRes),
                strings.getString(descriptionRes),
                strings.getString(positiveButtonTextRes),
                strings.getString(negativeButtonTextRes),
                onPositiveAction,
                onNegativeAction
            )
        }

        /**
         * The same dialog as create, under the parameter names the checklist screens use.
         */
        fun withClickListeners(
            @StringRes titleId: Int,
            @StringRes messageId: Int,
            @StringRes positiveButtonTextId: Int,
            @StringRes negativeButtonTextId: Int,
            positiveDefaultMethod: ((Any, Int) -> Unit)?,
            negativeDefaultMethod: ((Any, Int) -> Unit)?,
        ): DialogModel2 = create(
            titleId,
            messageId,
            positiveButtonTextId,
            negativeButtonTextId,
            positiveDefaultMethod,
            negativeDefaultMethod
        )

        /**
         * Keeps ids unresolved and leaves params null. iconRes may be null and the title id is
         * required, while message and positive button fall back to platform string ids when
         * omitted. This path takes no negative button id, only the negative callback.
         */
        @InjectConstructor
        @ApiAnnotation
        fun fromResources(
        @StringRes iconRes: Int? = null,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int? = android.R.string.ok,
        @StringRes positiveButtonRes: Int? = android.R.string.cancel,
        onPositiveClick: ((Any, Int) -> Unit)?,
        onNegativeClick: ((Any, Int) -> Unit)?,
    ): DialogModel2 {
            return DialogModel2(
                iconRes = iconRes,
                titleRes = titleRes,
                messageRes = messageRes,
                positiveButtonRes = positiveButtonRes,
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
            )
        }

        @InjectConstructor
        @ApiAnnotation
        fun fromStrings(
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String,
            onPositiveClick: ((Any, Int) -> Unit)?,
            onNegativeClick: ((Any, Int) -> Unit)?,
        ): DialogModel2 {
            // Builds params from four ready strings. Every resource id field stays null, and
            // cancelable keeps its default of true.
            return DialogModel2(
                params = DialogParams(title, message, positiveButton, negativeButton),
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick
            )
        }
    }
}
