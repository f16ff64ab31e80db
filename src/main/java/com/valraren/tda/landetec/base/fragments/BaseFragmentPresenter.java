/*
 * Fragment presenter base: the generic MVP presenter bound to an empty view contract that fragment
 * views implement.
 */
package com.valraren.tda.landetec.base.fragments;

import com.valraren.tda.landetec.base.activities.ActivityContract2;
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter;

public class BaseFragmentPresenter extends BaseMvpPresenter<BaseFragmentPresenter.FragmentView>{

    public interface FragmentView extends ActivityContract2 {
    }

}
