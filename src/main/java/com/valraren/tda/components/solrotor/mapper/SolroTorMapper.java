package com.valraren.tda.components.solrotor.mapper;

import androidx.annotation.Nullable;

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel;
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel;

import java.util.ArrayList;

/**
 * Base for holiday summary mappers. It collects the title, icon, detail rows and images of one
 * product while a mapper matches and maps it. The constructor always sets the lists to new empty
 * lists, so they start non-null.
 */
public abstract class SolroTorMapper {
    /** Null until a mapper has matched a product. */
    @Nullable
    public String title;
    public final ArrayList<BaseViewModel> items;
    public ArrayList entries;
    public int tabType;
    public int selectedIndex;
    public String subtitle;
    /**
     * Starts as the requested item id. A mapper may replace it after a match (for example with the
     * product subtype); the requested id stays available as searchId.
     */
    public String itemId;
    /** The drawable of the matched product; 0 (no icon) until a mapper sets it. */
    public int iconRes;
    public final ArrayList<CarouselImageViewModel> carouselImages;
    private final String searchId;

    public SolroTorMapper(
        int mTabType,
        String mItemId
    ) {
        // Starts at -1, not 0, before any index has been chosen.
        this.selectedIndex = -1;
        this.entries = new ArrayList();
        this.tabType = mTabType;
        this.items = new ArrayList<>();
        this.carouselImages = new ArrayList<>();
        this.itemId = mItemId;
        this.searchId = mItemId;
        this.iconRes = 0;
    }

    /**
     * The item id the mapper was built for, unchanged by later assignments to itemId.
     */
    public final String getSearchId() {
        return searchId;
    }

    /**
     * The key a product is looked up by: the requested id may name a product by its service id or
     * by its unique data id. Returns [id] when the requested id equals it (ignoring case),
     * otherwise [uniqueId], so comparing the requested id with the result matches either form.
     */
    @Nullable
    public final String buildKey(@Nullable String id, @Nullable String uniqueId) {
        if (id != null && id.equalsIgnoreCase(searchId)) {
            return id;
        }
        return uniqueId;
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
