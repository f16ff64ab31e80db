package app.ancillary.adapter

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Adds nothing to Listener; ValleZaAdapter uses it when no listener is passed.
 */
class DefaultViewHolderListener : BaseViewHolder.Listener()
