package com.valraren.tda.components.checklist.viewmodels.listitems;

import androidx.arch.core.util.Function;

import java.util.List;

public final class ChecklistItemMapper implements Function {

    public final int mapperType;
    public final ChecklistItemsViewModel mapper;

    public ChecklistItemMapper(ChecklistItemsViewModel mapper, int mapperType) {
        this.mapperType = mapperType;
        this.mapper = mapper;
    }

    /**
     * Every mapperType maps the list through ChecklistItemsViewModel.toUiModels. An input that is
     * not a List throws ClassCastException.
     */
    @Override
    public final Object apply(Object item) {
        switch (this.mapperType) {
            default:
                return this.mapper.toUiModels((List) item);
        }
    }
}
