package listeners

import app.viewholder.BaseViewHolder

/**
 * Listener of the header with actions: a shortlist tap reports the shortlist id through
 * onItemIdAssigned, and a tap on the fully shown header image calls [onImageActionClick]. Both do
 * nothing unless overridden.
 */
abstract class HeaderActionsListener : BaseViewHolder() {

    open fun onImageActionClick() {}
}
