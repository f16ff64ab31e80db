/*
 * Configures an AppCompat SearchView to open expanded, with a custom hint, padding, accessibility
 * labels and close behaviour. It also supplies a query listener that waits for typing to pause
 * before reporting text. setupSearchView wires the view once, and DebouncingQueryTextListener ties
 * its pending work to a Lifecycle so a queued callback is dropped on destroy.
 */
package com.valraren.tda.components.utils

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.datepicker2.ViewFocusListener
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.utils.RecyclerViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewUtils {

    fun setupSearchView(
        view: SearchView,
        context: Context,
        queryHint: String,
        queryListener: SearchView.OnQueryTextListener,
        function: (v: SearchView) -> Unit
    ) {
        // The cast below assumes the edit frame sits in a LinearLayout, which holds for the
        // AppCompat search layout these IDs come from.
        val editFrame: LinearLayout = view.findViewById(R.id.search_edit_frame)
        val searchText: TextView? = view.findViewById(R.id.search_src_text)

        // Both calls are needed: the first expands the view now, the second keeps it from
        // collapsing back to an icon.
        view.isIconified = false
        view.setIconifiedByDefault(false)
        val layoutParams = editFrame.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 0
        // If the text field is absent, the padding, hint, focus clearing and content description
        // are all skipped.
        searchText?.run {
            val padding = context.resources
                .getDimension(R.dimen.padding_hint_icon_text_search_view)
                .toInt()
            setPadding(padding, 0, 0, 0)
            view.queryHint = queryHint
            view.clearFocus()
            setContentDescriptionRes(R.string.search_view_text)
        }
        // Hidden after focus was cleared so the keyboard does not open on setup.
        RecyclerViewUtils.hideKeyboard(context, view)
        val closeBtn = view.findViewById<ImageView>(R.id.search_close_btn)
        // While the search view has focus the query listener gets what is typed; on regaining
        // focus, the current query is sent again so results refresh for text already typed.
        view.setOnQueryTextFocusChangeListener { v, hasFocus ->
            ViewFocusListener(view, queryListener, 1).onFocusChange(v, hasFocus)
            if (hasFocus) {
                queryListener.onQueryTextChange(view.query.toString())
            }
        }
        // Setting this listener replaces SearchView's own close handling, so function alone
        // decides what the close button does.
        closeBtn.setOnClickListener {
            function(view)
        }
        closeBtn.setContentDescriptionRes(R.string.search_view_close)
        view.setContentDescriptionRes(R.string.search_view)
    }

    /**
     * Delivers the query to callback only after debounceMillis pass with no further change. It
     * observes the given lifecycle from construction.
     */
    class DebouncingQueryTextListener(
        lifecycle: Lifecycle,
        private val debounceMillis: Long,
        private val callback: (String) -> Unit
    ) : SearchView.OnQueryTextListener, LifecycleObserver {

        /**
         * Launching on Dispatchers.Main runs callback on the main thread.
         */
        private val scope = CoroutineScope(Dispatchers.Main)
        private var job: Job? = null

        init {
            lifecycle.addObserver(this)
        }

        /**
         * Cancelling on destroy stops a queued callback from firing after the lifecycle owner is
         * destroyed.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            job?.cancel()
        }

        override fun onQueryTextChange(s: String?): Boolean {
            // Each change cancels the pending job first. With debounceMillis 300, typing "a" at 0
            // ms and "ab" at 100 ms cancels the first job, and callback("ab") runs at 400 ms.
            job?.cancel()
            job = scope.launch {
                // A null query still cancels any pending callback but schedules none.
                if (s != null) {
                    delay(debounceMillis)
                    callback(s)
                }
            }
            // Returning false lets SearchView also apply its default handling of the change.
            return false
        }

        /**
         * Submit is not handled, so SearchView performs its default submit action.
         */
        override fun onQueryTextSubmit(s: String?) = false
    }
}
