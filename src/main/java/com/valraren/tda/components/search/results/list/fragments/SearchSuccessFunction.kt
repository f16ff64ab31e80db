/*
 * When invoked, tells the form fragment's listener that its current form type was edited. Nothing
 * happens if no listener is set.
 */
package com.valraren.tda.components.search.results.list.fragments

class SearchSuccessFunction(private val receiver: ZendeRaFormFragment) : () -> Unit {

    override fun invoke() {
        receiver.listener?.onFormEdited(
            formType = receiver.getFormType()
        )
    }
}
