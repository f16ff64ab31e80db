/*
 * Subclasses the Paging DataSource.Factory to produce Int-keyed data sources of BaseViewModel
 * items. A nested private function type takes ZendeRaListResultDataSourceModel values and keeps a
 * late-set reference to its factory.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.DataSource
import com.valraren.tda.components.search.results.list.models.datasource.ZendeRaListResultDataSourceModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class PaginationDataSourceFactory :
    DataSource.Factory<Int, BaseViewModel>() {

    private class DataSourceModelConsumer : Function1<ZendeRaListResultDataSourceModel, Unit> {
        override fun invoke(dataSourceModel: ZendeRaListResultDataSourceModel) {
            throw NullPointerException()
        }

        /**
         * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var factory: PaginationDataSourceFactory
    }

    override fun create(): DataSource<Int, BaseViewModel> {
        throw NullPointerException()
    }
}
