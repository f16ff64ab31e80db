package com.valraren.tda.components.devoptions

import android.app.AlertDialog
import app.api.ApiModule
import appcontext.ActivityContextTracker
import com.valraren.tda.core.di.context.ContextHolder

/**
 * Built when the object first initializes, which forces both lazy values; the context is read once
 * and kept for later dialog use.
 */
object EnvironmentPickerDialog {

    val contextLazy = lazy {
        (ContextHolder.getContextProvider() as ActivityContextTracker).getContext()
    }

    val environmentsLazy = lazy {
        ApiModule.createApiConfig()
    }

    var dialog: AlertDialog = let {
        AlertDialog.Builder(it.contextLazy.value).apply {
            setTitle("Pick environment")
            setItems(it.environmentsLazy.value.getEndpoints(), EndpointChangeClickListener.INSTANCE)
        }.create()
    }
}
