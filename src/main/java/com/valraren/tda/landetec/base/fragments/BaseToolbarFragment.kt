/*
 * Abstract MVP fragment that inflates a shared layout with a toolbar on top and manages that
 * toolbar's back arrow and title. The title property is observable, so each assignment writes the
 * text into the toolbar_title TextView through Sydalio.setText2. onViewCreated sets the status bar
 * colour, adds the back arrow when showNavigationIcon is true, applies insets and writes a
 * non-empty title again. restoreState reads the title from a bundle under KEY_TITLE, and
 * onSaveInstanceState stores it under the same key.
 */
package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.basemvp.BaseMvpFragment
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.landetec.extensions.applyDefaultInsets
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.core.di.resources.ResourceHolder
import app.base.BaseScreen
import kotlin.properties.Delegates

/**
 * It creates the common fragment layout. It will be a container with a toolbar on top of it.
 *
 * It also listens for changes of a [title] property, so that the title in the toolbar will be
 * automatically updated accordingly
 */
abstract class BaseToolbarFragment<T : BaseMvpPresenter<V>, V : BaseScreen> :
        BaseMvpFragment<T, V>(),
    BaseScreen {

    private val binding: BaseToolbarFragmentBinding by viewBinding { BaseToolbarFragmentBinding.bind(it) }

    /**
     * Read only in onViewCreated, so it must be set before the view is created; changing it later
     * does not alter a toolbar that is already set up.
     */
    var showNavigationIcon = true

    val toolbar: Toolbar
        get() = binding.toolbarBinding.toolbar

    /**
     * Fires on every assignment, even with an unchanged value, and reaches the TextView through
     * toolbar and binding, so an assignment needs the layout to be bound.
     */
    var title: String by Delegates.observable("") { _, _, name ->
        Sydalio.setText2(toolbar.findViewById<TextView>(R.id.toolbar_title), name)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the binding delegate above builds
        // BaseToolbarFragmentBinding from this view.
        return inflater.inflate(R.layout.base_toolbar_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor2(R.color.brand_primary_dark)
        if (showNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener {
                // Does nothing when the fragment has no activity, because of the safe call.
                activity?.onBackPressed()
            }
        }
        toolbar.applyDefaultInsets()
        // An empty title is skipped, so the TextView keeps whatever text it already has.
        if (title.isNotEmpty()) {
            Sydalio.setText2(toolbar.findViewById<TextView>(R.id.toolbar_title), title)
        }
    }

    // Sets the title from the given bundle
    final override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A bundle without the key leaves the current title unchanged; a null string stored
            // under the key becomes "", which still triggers the observer.
            if (it.containsKey(KEY_TITLE)) {
                title = it.getString(KEY_TITLE) ?: ""
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Puts the title into the given bundle
        outState.putString(KEY_TITLE, title)
    }

    companion object {
        private const val KEY_TITLE = "title"
    }

    /**
     * Fetched once from ResourceHolder on first use and then reused.
     */
    val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }
}
