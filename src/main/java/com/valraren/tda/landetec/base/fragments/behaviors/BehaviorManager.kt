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
open class BehaviorManager : Iterable<FragmentBehavior<*>> {

    /**
     * Kept in insertion order; each lifecycle call visits behaviors in the order they were added.
     */
    val behaviors = arrayListOf<FragmentBehavior<*>>()

    /** The same list under the names screens use for it. */
    val items: ArrayList<FragmentBehavior<*>>
        get() = behaviors

    val behaviorList: ArrayList<FragmentBehavior<*>>
        get() = behaviors

    val list: ArrayList<FragmentBehavior<*>>
        get() = behaviors

    override fun iterator(): Iterator<FragmentBehavior<*>> = behaviors.iterator()

    fun add(behavior: FragmentBehavior<*>) = behaviors.add(behavior)

    fun clear() = behaviors.clear()

    /**
     * Leaves the toolbar alone, the one behavior the menu dialogs look up. setupDialog runs each
     * time a dialog is built, so clearing first keeps a single toolbar.
     */
    fun reset() {
        behaviors.clear()
        addToolbarBehavior()
    }

    /** The same as [reset], under the name the language menu uses. */
    fun setUp() = reset()

    /** The same as [reset], under the name the dialog screens use. */
    fun setup() = reset()

    /** The first behavior of type [T], or null. */
    inline fun <reified T : FragmentBehavior<*>> findBehavior(): T? =
        behaviors.firstOrNull { it is T } as T?

    /** The same as [findBehavior], under the name the login screen uses. */
    inline fun <reified T : FragmentBehavior<*>> withBehavior(): T? = findBehavior<T>()

    @Suppress("UNCHECKED_CAST")
    fun <T : FragmentBehavior<*>> getBehaviorOf(type: kotlin.reflect.KClass<T>): T? =
        behaviors.firstOrNull { type.isInstance(it) } as T?

    /**
     * Adds the standard set: toolbar, loading, empty state and messages. Each one binds only the
     * views its layout has.
     */
    fun initialize() {
        behaviors.add(ToolbarBehavior3())
        addLoadingBehavior()
        behaviors.add(EmptyStateBehavior2(ResourceHolder.getStringProvider()))
        addSnackbarBehavior()
    }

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

    /** The loading and error state behaviors under the short names some screens use. */
    fun addLoading() = addLoadingBehavior()

    fun addErrorState() = addErrorBehavior()

    fun addTabsBehavior() = behaviors.add(TabsBehavior())

    fun addCarouselHeaderBehavior() =
        behaviors.add(CarouselHeaderBehavior(ResourceHolder.getStringProvider()))

    /** The screen header is the image carousel header; screens look it up as CarouselHeaderBehavior. */
    fun addHeaderBehavior() = addCarouselHeaderBehavior()

    fun addToolbarBehavior() = behaviors.add(ToolbarBehavior())

    fun addNavigationBehavior() = behaviors.add(NavigationBehavior())

    fun addDismissBehavior() = behaviors.add(DismissBehavior())

    /** The toolbar and empty state of the standard set, added one by one. */
    fun addToolbar() = behaviors.add(ToolbarBehavior3())

    fun addToolbarBehavior3() = addToolbar()

    fun addEmptyState() = behaviors.add(EmptyStateBehavior2(ResourceHolder.getStringProvider()))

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
