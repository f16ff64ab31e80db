package dialogmodels

import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A dialog described by resource ids: an optional icon, a header, a message, a primary button that
 * runs positiveAction, and an optional secondary button that closes the dialog and runs negativeAction if set.
 */
data class DialogModel(
    @DrawableRes val iconResId: Int?,
    @StringRes val headerResId: Int,
    @StringRes val messageResId: Int,
    @StringRes val primaryButtonTextResId: Int,
    @StringRes val secondaryButtonTextResId: Int?,
    val positiveAction: ((DialogInterface, Int) -> Unit)?,
    val negativeAction: ((DialogInterface, Int) -> Unit)? = null,
)
