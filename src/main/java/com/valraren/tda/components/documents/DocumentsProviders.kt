/*
 * Builds a new DocumentFileManager on every call from the shared context provider and date
 * service; nothing is cached.
 */
package com.valraren.tda.components.documents

import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.date.DateServiceLocator
import app.documents.storage.DocumentFileManager

object DocumentsProviders {

    fun providePdfHelper(): DocumentFileManager {
        return DocumentFileManager(
            contextProvider = ContextHolder.getContextProvider(),
            dateUtils = DateServiceLocator.getDateService(),
        )
    }
}
