/*
 * Turns the complaint submit screen into its finished state when invoked. It looks up the toolbar
 * and progress-footer behaviours on the receiver fragment and clears the toolbar's navigation
 * icon. It then swaps the footer's progress bar for a progress image, with a done button and four
 * info texts.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.ProgressFooterBehavior

internal class DisplayDataFunction2(private val receiver: ComplaintsSubmitFragment) : Function0<Unit> {
    override fun invoke() {
        // Behaviours are matched on their exact class, subclasses do not count
        val toolbar = receiver.behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no behaviour of that exact class is registered, the safe calls skip that step without
        // error.
        toolbar?.getToolbar()?.navigationIcon = null
        val footer = receiver.behaviors.items.firstOrNull { it::class == ProgressFooterBehavior::class } as? ProgressFooterBehavior
        footer?.apply {
            showContinueButton(receiver.stringProvider.getString(R.string.Action_label_done), SubmitActionLambda(receiver))
            setInfoTexts(
                    receiver.stringProvider.getString(R.string.complaints_submitting_submitted_header),
                    receiver.stringProvider.getString(R.string.complaints_submitting_received),
                    receiver.buildConfirmationMessage(),
                    receiver.stringProvider.getString(R.string.complaints_email_updates_message)
            )
            hideProgressBar()
            showProgressImage()
        }
    }
}
