package app.dialogs

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Dialog builder factory class.
 */
internal object DialogBuilderFactory {
    /**
     * Provides the builder for alert dialog.
     */
    fun createBuilder(): AlertDialogPresenter = AlertDialogPresenter(
        ContextHolder.getContextProvider(),
    )
}
