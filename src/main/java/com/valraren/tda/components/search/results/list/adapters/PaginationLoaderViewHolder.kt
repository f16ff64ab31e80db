/*
 * Holds the loader row that PagingResultsAdapter appends while loading; the adapter creates it but
 * never binds it.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaResultsPaginationLoaderUiModel

class PaginationLoaderViewHolder(view: View) : BaseViewHolder<ZendeRaResultsPaginationLoaderUiModel>(view) {

    companion object {
    }
}
