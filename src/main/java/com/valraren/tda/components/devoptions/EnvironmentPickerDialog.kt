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

    var dialog: AlertDialog = let {
        AlertDialog.Builder(it.contextLazy.value).apply {
            setTitle("Pick environment")
            setItems(it.environmentsLazy.value.getEndpoints(), EndpointChangeClickListener.INSTANCE)
        }.create()
    }
        get() {
            val context = contextLazy.value
            if (context !== dialogContext) {
                field = AlertDialog.Builder(context).apply {
                    setTitle("Pick environment")
                    setItems(environmentsLazy.value.getEndpoints(), EndpointChangeClickListener.INSTANCE)
                }.create()
                dialogContext = context
            }
            return field
        }
}
