/*
 * Activity presenter base: the generic MVP presenter bound to an empty view contract for activity
 * views.
 */
package com.valraren.tda.landetec.base.activities;

import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter;

public class BaseActivityPresenter extends BaseMvpPresenter<BaseActivityPresenter.ActivityView> {

    public interface ActivityView extends ActivityContract2 {
    }
}
