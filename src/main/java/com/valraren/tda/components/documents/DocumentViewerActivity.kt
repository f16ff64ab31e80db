package com.valraren.tda.components.documents

import android.content.Context
import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.base.activities.BaseComposeActivity
import app.context.ALContextWrapper

class DocumentViewerActivity : BaseComposeActivity() {

    override fun getContent(): @Composable () -> Unit = { DocumentViewerScreen() }

    /**
     * The wrapper is applied before super, so this activity's base context is always the
     * ALContextWrapper.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ALContextWrapper(context))
    }

    companion object
}
