/*
 * Paging state for section card UI models that also carries an optional listener for page config
 * changes; because the listener is a fun interface, a lambda can be assigned to it.
 */
package jalbelia.pagination

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PagingState

class JalbeLiaPager: PagingState<BaseJalbeLiaSectionCardUiModel>() {

    @JvmField
    var pageConfigListener: PageConfigListener? = null

    fun interface PageConfigListener {
        fun onConfigChanged(config: PageConfig)
    }
}
