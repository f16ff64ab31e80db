package com.valraren.tda.components.solrotor.mapper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Base for holiday summary mappers. The constructor always sets items and entries to new empty
 * lists, so they start non-null.
 */
public abstract class SolroTorMapper {
    public String title;
    public ArrayList items;
    public ArrayList entries;
    public int tabType;
    public int selectedIndex;
    public String subtitle;

    public SolroTorMapper(
        int mTabType,
        String mTitle
    ) {
        // Starts at -1, not 0, before any index has been chosen.
        this.selectedIndex = -1;
        this.entries = new ArrayList();
        this.title = mTitle;
        this.tabType = mTabType;
        this.items = new ArrayList();
    }

    /**
     * Returns the first argument when tabType is 10, otherwise the second. Either argument may be
     * null and is returned as given.
     */
    @Nullable
    public final String pickByTabType(@Nullable String mProdPickedByType, @Nullable String mPickedByType) {
        String picked;
        if (tabType == 10) {
            picked = mProdPickedByType;
        } else {
            picked = mPickedByType;
        }

        return picked;
    }
}
