/*
 * Renders a vertical list of complaint issues, each a (category, description) pair. It inflates
 * one row per issue with title, description, delete and edit controls, or a single placeholder row
 * when the list is empty. Every row carries accessibility descriptions that include its index.
 * Delete and edit taps are debounced and routed through action objects that receive this view and
 * the row index. The companion function builds and shows a confirm-delete dialog using the view's
 * lazily created presenter and its string provider.
 */
package com.valraren.tda.components.complaints.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.core.di.resources.ResourceHolder
import complaint.analytics.ComplaintAnalytics
import dialog.DialogModel2
import app.dialogs.DialogBuilderFactory

class ComplaintsSummaryIssuesContainerView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Although it sits in the companion, it can read the private tuiDialog and stringProvider
         * of the passed view because it is inside the class scope. The positive action receives
         * the callback together with the view. The negative action receives the same presenter
         * instance that is shown afterwards.
         */
        fun showDeleteIssueDialog(containerView : ComplaintsSummaryIssuesContainerView,  callback: () -> Unit) {
            val dialogPresenter = containerView.tuiDialog
            dialogPresenter.buildDialog(
                DialogModel2.fromStrings(
                    title = containerView.stringProvider.getString(R.string.complaints_summary_screen_delete_issue_title),
                    message = containerView.stringProvider.getString(R.string.complaints_summary_screen_delete_issue_message),
                    positiveButton = containerView.stringProvider.getString(R.string.Action_label_delete),
                    negativeButton = containerView.stringProvider.getString(R.string.Action_label_cancel),
                    onPositiveClick = YesConfirmAction( containerView, callback),
                    onNegativeClick = NoDismissAction(containerView, dialogPresenter)
                )
            )
            dialogPresenter.show()
        }

    }
    /**
     * Stays null until a caller registers one.
     */
    internal var optionsListener: OptionsListener? = null
    /**
     * Created on first access, so no dialog builder exists until the delete dialog is requested.
     */
    private val tuiDialog: AlertDialogPresenter by lazy { DialogBuilderFactory.createBuilder() }
    /**
     * Comes from the global ResourceHolder at construction rather than from this view's context.
     */
    private val stringProvider: StringProvider = ResourceHolder.getStringProvider()
    internal val analytics = ComplaintAnalytics()

    init {
        // This runs after LinearLayout has read attrs, so it overrides any orientation set in XML.
        orientation = VERTICAL
    }

    fun setOptionsListener(listener: OptionsListener) {
        optionsListener = listener
    }

    fun showIssues(issues: List<Pair<String, String>>) {
        // Clearing first makes each call replace the rows instead of appending duplicates, and
        // indices start again at 0.
        removeAllViews()
        if (issues.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            // Each row's index equals its position in issues; for example, the third pair gets
            // index 2. Rows are inflated with attachToRoot false, so this layout's params apply,
            // and addView attaches them in list order.
            issues.forEachIndexed { index, (category, description) ->
                val view = inflater.inflate(R.layout.complaints_summary_item, this, false)

                val categoryView =
                    view.findViewById<TextView>(R.id.complaints_summary_item_title)
                // Safe calls skip any child the layout lacks, leaving that part unset instead of
                // crashing.
                categoryView?.run {
                    text = category
                    setContentDescriptionIndexed(
                        R.string.complaints_summary_issue_title,
                        index
                    )
                }

                val descriptionView =
                    view.findViewById<TextView>(R.id.complaints_summary_item_description)
                descriptionView?.run {
                    text = description
                    setContentDescriptionIndexed(
                        R.string.complaints_summary_issue_description,
                        index
                    )
                }

                val deleteView =
                    view.findViewById<AppCompatImageView>(R.id.complaints_summary_item_delete)
                deleteView?.run {
                    setContentDescriptionIndexed(R.string.complaints_summary_issue_delete, index)
                    // The delay is given as an integer resource id. The removal action receives
                    // both the row view and its index.
                    setDebouncedClickListener(
                        delay = R.integer.delay_1000_millis,
                        action = ItemRemovalAction(
                            this@ComplaintsSummaryIssuesContainerView,
                            view,
                            index)
                    )
                }

                val editView =
                    view.findViewById<AppCompatImageView>(R.id.complaints_summary_item_edit)
                editView?.run {
                    setContentDescriptionIndexed(R.string.complaints_summary_issue_edit, index)
                    // Unlike delete, edit passes only the index and no row view.
                    setDebouncedClickListener(
                        delay = R.integer.delay_1000_millis,
                        action = IndexCallbackNotifier(this@ComplaintsSummaryIssuesContainerView, index)
                    )
                }

                addView(view)
            }
        } else {
            // An empty list shows one placeholder row with a fixed no-issues title, and no delete
            // or edit controls are wired.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.complaints_summary_empty_item, this, false)
            val titleView =
                view.findViewById<TextView>(R.id.complaints_summary_item_title)
            titleView?.run {
                text = stringProvider.getString(R.string.complaints_summary_screen_no_issues)
                setContentDescriptionRes(R.string.complaints_summary_issue_empty)
            }
            addView(view)
        }
    }
    /**
     * Both methods take the zero-based row position assigned in showIssues.
     */
    interface OptionsListener {
        fun onIssueEdit(index: Int)
        fun onIssueDelete(index: Int)
    }
}
