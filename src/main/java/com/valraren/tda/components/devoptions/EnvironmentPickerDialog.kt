package com.valraren.tda.components.devoptions

import android.app.AlertDialog
import app.api.ApiModule
import appcontext.ActivityContextTracker
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Built when the object first initializes, which forces both lazy values; the context is read on
 * each access and the dialog is rebuilt when the current context changes.
 */
object EnvironmentPickerDialog {

    val contextLazy get() = lazy {
        (ContextHolder.getContextProvider() as ActivityContextTracker).getContext()
    }

    val environmentsLazy = lazy {
        ApiModule.createApiConfig()
    }

    private var dialogContext: Any? = null

    var dialog: AlertDialog = build()
        get() {
            if (contextLazy.value !== dialogContext) field = build()
            return field
        }

    private fun build(): AlertDialog = contextLazy.value.let {
        dialogContext = it
        AlertDialog.Builder(it).apply {
            setTitle("Pick environment")
            setItems(environmentsLazy.value.getEndpoints(), EndpointChangeClickListener.INSTANCE)
        }.create()
    }
}
