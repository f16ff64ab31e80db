package viewholders.base

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * [BaseViewHolder.Listener] extension.
 */
abstract class BaseHeaderViewHolder : BaseViewHolder.Listener()
