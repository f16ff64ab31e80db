/*
 * Declares a paging DataSource.Factory keyed by Integer positions for ExcursionEntity items.
 */
package com.valraren.database.tables.excursions.list;

import androidx.paging.DataSource;

class ExcursionListDataSourceFactory extends DataSource.Factory<Integer, ExcursionEntity> {
    @Override
    public final DataSource create() {
        throw null;
    }
}
