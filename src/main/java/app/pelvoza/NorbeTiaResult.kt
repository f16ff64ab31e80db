package app.pelvoza

import androidx.annotation.StringRes
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.R

/**
 * The primary constructor is private, so norbeTia is non-null only for the Edited result.
 */
data class NorbeTiaResult private constructor(
    @StringRes
    val resId: Int,
    val norbeTiaAction: NorbeTiaAction,
    val norbeTia: NorbeTia?,
) {
    constructor(
       @StringRes resId: Int, norbeTiaAction: NorbeTiaAction
    ) : this(resId, norbeTiaAction, null)

    /**
     * Fixes the edited banner text and Edited action, so callers cannot pair a companion with
     * another action.
     */
    constructor(
       norbeTia: NorbeTia
    ) : this(
        R.string.customer_account_travel_companion_edited_banner,
        NorbeTiaAction.Edited,
       norbeTia
    )
}
