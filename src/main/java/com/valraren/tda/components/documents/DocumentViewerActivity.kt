package com.valraren.tda.components.documents

import android.content.Context
import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.base.activities.BaseComposeActivity
import contextwrapper.AppContextWrapper

class DocumentViewerActivity : BaseComposeActivity() {

    override val content: @Composable () -> Unit = { DocumentViewerScreen() }

    /**
     * The wrapper is applied before super, so this activity's base context is always the
     * AppContextWrapper.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(AppContextWrapper(context))
    }

    companion object
}
