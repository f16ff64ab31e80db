/*
 * Sealed set of banner actions, each object carrying the string resource id of its message.
 */
package app.brarenia

import com.valraren.tda.R

sealed class BrareNiaBannerAction(val messageRes: Int) {
    object Add : BrareNiaBannerAction(R.string.brarenia_banner_add)
    object Edit : BrareNiaBannerAction(R.string.brarenia_banner_edit)
    object Delete2 : BrareNiaBannerAction(R.string.brarenia_banner_delete)
}
