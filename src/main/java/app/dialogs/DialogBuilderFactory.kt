package app.dialogs

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogBuilder
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Dialog builder factory class.
 */
internal object DialogBuilderFactory {
    /**
     * Provides the builder for alert dialog.
     */
    fun createBuilder(): AlertDialogBuilder = AlertDialogBuilder(
        ContextHolder.getContextProvider(),
    )
}
