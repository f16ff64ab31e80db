package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * This BehaviorManager can be extended to add every component or feature, divided in behaviors
 * each behavior is part of the fragment to make it cleaner to maintain and divide the needs of each fragment
 *
 * [BehaviorManager] is going to trigger each of the [FragmentBehavior] is added to [behaviors] when [onViewCreated] is triggered
 */
open class BehaviorManager {

    /**
     * Kept in insertion order; each lifecycle call visits behaviors in the order they were added.
     */
    private val behaviors = arrayListOf<FragmentBehavior<*>>()

    /**
     * Nothing stops the same kind being added twice; each call creates a separate instance that
     * receives every lifecycle call.
     */
    fun addEmptyStateBehavior() =
        behaviors.add(EmptyStateBehavior(ResourceHolder.getStringProvider()))

    fun addErrorBehavior() =
        behaviors.add(ErrorBehavior(ResourceHolder.getStringProvider()))

    fun addProgressBehavior() = behaviors.add(ProgressBehavior())

    fun addSnackbarBehavior() =
        behaviors.add(SnackbarBehavior(ResourceHolder.getStringProvider()))

    open fun addFooterBehavior() = behaviors.add(FooterBehavior())

    fun addLoadingBehavior() = behaviors.add(LoadingBehavior())

    fun addTabsBehavior() = behaviors.add(TabsBehavior())

    fun addToolbarBehavior() = behaviors.add(DefaultToolbarBehavior())

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        behaviors.forEach {
            it.onViewCreated(view, savedInstanceState)
        }
    }

    /**
     * Releases each behavior's binding but keeps the behaviors, so a later onViewCreated binds
     * them again.
     */
    fun onDestroyView() {
        behaviors.forEach {
            it.onDestroyView()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        behaviors.forEach {
            it.onSaveInstanceState(outState)
        }
    }
}
