package app.forms.field

import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import app.form.fields.FormFieldFactory

object FieldDependenciesFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: FieldDependenciesFactory
        get() = this

    /**
     * Builds a new FormFieldFactory on each call from the global context, string and market
     * holders.
     */
    fun createDependencies(): FormFieldFactory {
        return FormFieldFactory(
            ContextHolder.contextProvider,
            ResourceHolder.stringProvider,
            ServiceLocator.instance.market,
        )
    }
}
