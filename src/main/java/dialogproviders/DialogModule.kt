package dialogproviders

import com.valraren.tda.core.di.context.ContextHolder

object DialogModule {
    /**
     * Each call gives a new presenter, so screens do not share the dialog they show.
     */
    fun provideDialogPresenter(): DialogPresenter = DialogPresenter(ContextHolder.getContextProvider())
}
