/*
 * Replaces a missing FiltersEntity with a new one built from filterType, which the only
 * constructor fixes at 0.
 */
package com.valraren.tda.components.filters;

import androidx.arch.core.util.Function;

import com.valraren.database.tables.search.filters.FiltersEntity;

public final class SearchFilterDefaultMapper implements Function<FiltersEntity, FiltersEntity> {
    public final int filterType;

    public SearchFilterDefaultMapper() {
        this.filterType = 0;
    }

    @Override
    public final FiltersEntity apply(FiltersEntity value) {
        int i = this.filterType;
        FiltersEntity filtersEntity = value;
        // A non-null value passes through unchanged, while null yields new FiltersEntity(0).
        return filtersEntity == null ? new FiltersEntity(i) : filtersEntity;
    }
}
