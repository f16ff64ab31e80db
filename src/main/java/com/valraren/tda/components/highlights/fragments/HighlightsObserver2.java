/*
 * Shares one Observer class across three singletons, and the kind each was built with picks what
 * onChanged does. RUNNABLE_OBSERVER, kind 0, invokes every emitted Function0, while CLOSE_OBSERVER
 * and FILTER_OBSERVER take the other two branches.
 */
package com.valraren.tda.components.highlights.fragments;

import androidx.lifecycle.Observer;

import com.valraren.database.tables.search.filters.FiltersEntity;
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment;
import com.valraren.tda.components.search.results.map.fragments.ZendeRaMapResultsFragment;

import kotlin.jvm.functions.Function0;

public final class HighlightsObserver2 implements Observer {

    public static final HighlightsObserver2 RUNNABLE_OBSERVER = new HighlightsObserver2(0);
    public static final HighlightsObserver2 CLOSE_OBSERVER = new HighlightsObserver2(1);
    public static final HighlightsObserver2 FILTER_OBSERVER = new HighlightsObserver2(2);
    public final int kind;

    public HighlightsObserver2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((Function0) obj).invoke();
                break;
            case 1:
                ZendeRaResultsFragment.Companion companion = ZendeRaResultsFragment.Companion;
                break;
            default:
                // The default kind casts the value to FiltersEntity, so a non-null value of
                // another type throws ClassCastException.
                FiltersEntity filtersEntity = (FiltersEntity) obj;
                ZendeRaMapResultsFragment.Companion companion2 = ZendeRaMapResultsFragment.Companion;
                break;
        }
    }
}
