package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.ui.binding.ToolbarBinding
import com.sydalio.android.Sydalio
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyDefaultInsets
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import functions.ActionConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

abstract class BaseToolbarBehavior<T : ToolbarBinding> : FragmentBehavior<T>() {

    fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    /**
     * Resolved once, on first use; if no toolbar is attached at that moment, the delay stays 0 for
     * the lifetime of this behavior.
     */
    private val debounceDelay by lazy {
        (getToolbar()?.context?.resources?.getInteger(R.integer.standard_debounce) ?: 0).toLong()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getToolbar()?.applyDefaultInsets()
    }

    /**
     * Sets the navigation icon, its click listener and, if given, its content description
     */
    fun setNavigationIcon(
        @DrawableRes icon: Int = R.drawable.ic_arrow_back,
        listener: View.OnClickListener,
        contentDescription: String? = null
    ) {
        // Like the other setters here, this does nothing while no binding is attached.
        getToolbar()?.apply {
            setNavigationIcon(icon)
            setNavigationOnClickListener(listener)
            // A null description leaves any previously set description in place.
            contentDescription?.let {
                setNavigationContentDescription(it)
            }
        }
    }

    fun setNavigationContentDescription(@StringRes id: Int) {
        getToolbar()?.setNavigationContentDescription(id)
    }

    fun setTitle(title: String) {
        getToolbar()?.apply {
            setTitle(title)
            Sydalio.setActionBarTitle(this, title)
        }
    }

    fun setTitleWithStyle(title: String, @StringRes contentDescriptionRes: Int) {
        // The title is set first so that the toolbar's title already holds the new value when the
        // child views are compared below.
        setTitle(title)
        getToolbar()?.apply {
            val toolbarTextViews = ArrayList<TextView>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextView) {
                    toolbarTextViews.add(child)
                }
            }
            // The title view is found by matching its text to the toolbar title; blank text is
            // skipped, so an empty title never matches and no description is set.
            val titleTextView =
                toolbarTextViews.firstOrNull { !it.text.isBlank() && it.text == this.title }

            titleTextView?.setContentDescriptionRes(contentDescriptionRes)
        }
    }

    /**
     * Inflates the menu for the toolbar
     */
    fun inflateMenu(@MenuRes menuRes: Int, listener: Toolbar.OnMenuItemClickListener? = null) {
        getToolbar()?.apply {
            // Clearing first stops repeated calls from stacking duplicate menu items.
            menu.clear()
            inflateMenu(menuRes)
            // A null listener keeps whichever listener was set before.
            listener?.let { setOnMenuItemClickListener(it) }
        }
    }

    fun setMenuItemVisible(@IdRes id: Int, visible: Boolean) {
        getToolbar()?.apply {
            menu.findItem(id).setVisible(visible)
        }
    }

    fun setMenuItemTitle(
        @IdRes id: Int,
        title: String,
        contentDescription: String = "",
        consumer: ActionConsumer<in Unit>? = null
    ) {
        getToolbar()?.menu?.findItem(id)?.run {
            setTitle(title)
            // Menu item content descriptions exist only from API 26; older versions get the title
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setContentDescription(contentDescription)
            }
            if (consumer != null) {
                getToolbar()?.menu?.findItem(id)?.clicks()
                    ?.throttleFirst(debounceDelay, TimeUnit.MILLISECONDS)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(consumer, Functions.ON_ERROR_MISSING)
            }
        }
    }
}

/**
 * The plain toolbar behavior: binds the layout's toolbar (R.id.toolbar). A layout without one
 * leaves the binding null, so every setter does nothing.
 */
open class ToolbarBehavior : BaseToolbarBehavior<ToolbarBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar?>(R.id.toolbar) ?: return
        binding = ToolbarBinding(view, toolbar)
        super.onViewCreated(view, savedInstanceState)
    }

    /** Sets the title, or hides the toolbar title when the text is null or empty. */
    fun setStringOrHide(title: String?) {
        if (title.isNullOrEmpty()) getToolbar()?.title = null else setTitle(title)
    }

    fun setTitle2(title: String) = setTitle(title)

    /**
     * Like setNavigationIcon, but keeps the current icon. A null description leaves any earlier
     * one in place.
     */
    fun setNavigationAction(onClickListener: View.OnClickListener, contentDescription: String? = null) {
        getToolbar()?.apply {
            setNavigationOnClickListener(onClickListener)
            contentDescription?.let { setNavigationContentDescription(it) }
        }
    }
}

/** The toolbar behavior the BehaviorManager adds by default. */
typealias DefaultToolbarBehavior = ToolbarBehavior

/** The app's plain toolbar, as the checklist screens name it. */
typealias AppToolbarBehavior = ToolbarBehavior

/** The toolbar of a dialog fragment's layout. */
typealias DialogToolbarBehavior = ToolbarBehavior
