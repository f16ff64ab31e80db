/*
 * Hosts the language picker fragment and wraps its base context in ALContextWrapper. It passes the
 * destination URI from the launching intent to the fragment and always turns the from-menu flag
 * off.
 */
package com.valraren.tda.components.languagepicker.activities

import android.content.Context
import android.net.Uri
import app.context.ALContextWrapper
import com.valraren.tda.landetec.base.activities.BaseFragmentActivity
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment

class LanguagePickerActivity : BaseFragmentActivity<BaseFragment>() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ALContextWrapper(newBase))
    }

    override fun createFragment(): BaseFragment {
        // With this flag off, the fragment hides its toolbar instead of showing a title and
        // navigation icon.
        val fromMenu = false
        val positionToScroll: Uri? = intent.getParcelableExtra("destination_uri")
        return LanguagePickerFragment.newInstance(fromMenu, positionToScroll)
    }
}
