/*
 * View contract for screens that can show and hide a progress indicator.
 */
package com.valraren.tda.landetec.base.fragments;

import com.valraren.tda.landetec.base.activities.ActivityContract2;

public interface ProgressView extends ActivityContract2 {

    void showProgress();

    void hideProgress();
}
