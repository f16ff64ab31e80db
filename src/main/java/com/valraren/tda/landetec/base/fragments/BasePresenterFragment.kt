/*
 * Base for list screens backed by an ItemPresenter: onViewCreated requires the layout to provide
 * error, recycler and progress views, attaches the adapter with a grid layout manager, then
 * restores presenter state or asks the presenter to read the fragment arguments.
 * onSaveInstanceState writes the presenter's credentials, item id and item type, plus the dataSet
 * flag, under the companion keys that onViewCreated reads back. A shared TouchBlocker is added to
 * the list when the view is destroyed and removed when a view is created again.
 */
package com.valraren.tda.landetec.base.fragments

import app.adapters.BaseRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.basemvp.BaseMvpFragment
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.presenters.ItemPresenter
import com.valraren.tda.landetec.ui.containers.TuiGridLayoutManager
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.serialization.JsonUtils

/**
 * Base fragment which should be extended for fragments that
 * have to display lists of data.
 */

abstract class BasePresenterFragment<T : ItemPresenter<V>, V : ItemPresenter.ItemView> :
    BaseMvpFragment<T, V>(),
    ItemPresenter.ItemView {

    /**
     * Automation key prefix, each client app must set it
     * otherwise the app will crash
     */
    abstract val automationKeyPrefix: String

    /**
     * An instance of [StringProvider] can be used to fetch string resources from strings.xml
     */
    val stringProvider: StringProvider = ResourceHolder.getStringProvider()

    /**
     * One instance is kept so that the same listener object added in attachTouchInterceptor can
     * later be removed in onViewCreated.
     */
    private val touchBlocker = TouchBlocker()

    /**
     * Saved and restored under KEY_DATASET so the flag survives configuration changes.
     */
    private var dataSet = false

    /** The error screen of the layout, bound from base_error_container. */
    var errorView: View? = null

    /** The list adapter shown in base_recycler_list. */
    abstract val adapter: BaseRecyclerAdapter<BaseViewModel>

    /** True lays the list out in two columns. */
    open val isScrollBarEnabled: Boolean = false

    fun getPresenter(): T = fragmentPresenter

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView = view.findViewById(R.id.base_error_container)

        when {
            // The null check on get keeps the stored false default when the key was never saved.
            savedInstanceState != null &&
                    savedInstanceState.get(KEY_DATASET) != null -> {
                dataSet = savedInstanceState.getBoolean(KEY_DATASET)
            }
        }

        // Each check throws IllegalStateException with the given message, so a layout missing one
        // of these ids fails here.
        checkNotNull(errorView) {
            "Error view is null, " +
                    "please include view_error_screen with " +
                    "base_error_container as id into your layout"
        }

        checkNotNull(recyclerView) {
            "Recycler view is null, please make sure the id is base_recycler_list "
        }

        checkNotNull(progressView) {
            "ProgressBar view is null," +
                    " please make sure the id is base_progress "
        }

        recyclerView!!.attachAdapter(
            adapterProducer = { adapter },
            newLayoutManager = TuiGridLayoutManager(
                activity,
                isScrollBarEnabled
            ),
            onPostBind = null
        )
        // Undoes the blocker added in onDestroyView, so a recreated view accepts touches on the
        // list again.
        recyclerView!!.removeOnItemTouchListener(touchBlocker)

        if (savedInstanceState != null) {
            getPresenter().restoreCredentials(savedInstanceState)
            // KEY_ID is present only when onSaveInstanceState ran, which also writes
            // KEY_ITEM_TYPE, so reading the type here is paired with it.
            if (savedInstanceState.containsKey(KEY_ID)) {
                val id =
                    savedInstanceState.getInt(KEY_ITEM_TYPE)
                val itemId = savedInstanceState.getString(KEY_ID)
                // The saved item is restored only when it matches the arguments: saved "A12" with
                // type 3 and arguments "a12" with type 3 pass, since the id comparison ignores
                // case; without arguments the type compares against -1.
                if (itemId.isNullOrEmpty().not() && itemId.equals(
                        arguments?.getString(
                            KEY_ID
                        ) ?: "", true
                    ) &&
                    (arguments?.getInt(KEY_ITEM_TYPE) ?: -1) == id
                ) {
                    getPresenter().itemId = savedInstanceState.getString(KEY_ID)
                    getPresenter().itemType = savedInstanceState.getInt(KEY_ITEM_TYPE)
                }
            }
        }

        val adapter: BaseRecyclerAdapter<*>? = this.adapter

        // Arguments are read only for an empty list, so an adapter that still holds items keeps
        // them instead of being reloaded.
        if (adapter != null && adapter.isListEmpty()) {
            getPresenter().readItemArguments(arguments)
        }

        requireActivity().setStatusBarColor2(R.color.status_bar_scrim_translucent_light)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Because this override is final and throws, the view must come from the superclass flow
        // rather than this method.
        throw IllegalArgumentException("missing layout id to inflate the view")
    }

    /**
     * Touch interaction with the list is blocked while the view is destroyed
     */
    final override fun onDestroyView() {
        // The blocker is added before the superclass tears the view down, so touches reaching the
        // list in that window are intercepted.
        attachTouchInterceptor()
        super.onDestroyView()
    }

    @CallSuper
    final override fun onStartHook() {
        // Throws IllegalArgumentException when the prefix is blank or empty.
        require(automationKeyPrefix.isNotBlank()) {
            "Please set Automation Key Prefix"
        }
        // Builds the progress view's description as prefix, underscore and the master_progress
        // string.
        progressView?.contentDescription =
            (automationKeyPrefix + "_" +
                    stringProvider.getString(R.string.master_progress))
    }

    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val presenter = getPresenter()
        try {
            // A serialization failure is logged and only the credentials entry is skipped; the id,
            // type and dataSet entries below are still written.
            outState.putString(KEY_CREDENTIALS, JsonUtils.toJson(presenter.credentials))
        } catch (ex: JsonProcessingException) {
            presenter.logger.logError(ex.toString(), ex)
        }
        outState.putString(KEY_ID, presenter.itemId)
        outState.putInt(KEY_ITEM_TYPE, presenter.itemType)
        outState.putBoolean(KEY_DATASET, dataSet)
    }

    /**
     * Block every user touch interaction with the recycler view
     */
    class TouchBlocker : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        /**
         * Returning true claims every touch event for this listener, and onTouchEvent ignores it,
         * so the list receives none.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            event: MotionEvent,
        ) {
        }
    }

    fun attachTouchInterceptor() {
        recyclerView?.addOnItemTouchListener(touchBlocker)
    }

    /**
     * Constants used on this class
     */
    companion object {
        private const val KEY_CREDENTIALS = "CREDNATIALS"
        private const val KEY_ID = "id"
        private const val KEY_ITEM_TYPE = "ITEM_TYPE"
        private const val KEY_DATASET = "DATA_SET"
    }
}
