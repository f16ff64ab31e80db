package com.valraren.tda.components.filters;

import androidx.arch.core.util.Function;

import com.valraren.database.tables.search.filters.FiltersEntity;

public final class SearchFilterDefaultMapper implements Function {
    public final int filterType;

    public SearchFilterDefaultMapper() {
        this.filterType = 0;
    }

    @Override
    public final Object apply(Object value) {
        int i = this.filterType;
        FiltersEntity filtersEntity = (FiltersEntity) value;
        // A null entity is replaced by a new FiltersEntity built from filterType, which is always
        // 0 here.
        return filtersEntity == null ? new FiltersEntity(i) : filtersEntity;
    }
}
