/*
 * Hosts the in-app browser fragment for a deep link. Before the base onCreate runs, it copies the
 * link's URL and selected query parameters into the intent extras so they are already present for
 * the base setup. It then colours the status bar, shows the up button and plays the enter
 * animation, and it plays a matching exit animation on finish. Back presses go to the fragment
 * first.
 */
package com.valraren.tda.components.inappbrowser.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.context.ALContextWrapper
import com.valraren.tda.R
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.landetec.base.activities.BaseFragmentActivity
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.core.routes.factory.DeepLinkHelper

class InAppBrowserActivity : BaseFragmentActivity<InAppBrowserFragment>() {

    override val layoutRes: Int = R.layout.inappbrowser_activity

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ALContextWrapper(newBase))
    }

    override fun onBackPressed() {
        // The default back handling runs only when the fragment's onBackPressed returns true;
        // false leaves the press consumed by the fragment.
        if (this.fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun createFragment(): InAppBrowserFragment {
        return InAppBrowserFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A launch without a data URI throws NullPointerException here; the url extra is the whole
        // URI string, including its query.
        intent.putExtra("url", intent.data!!.toString())
        // Read straight from the URI query: a missing parameter gives false, and so does any value
        // other than "true" in any letter case, so "TRUE" gives true and "1" gives false.
        intent.putExtra(
            "IAB_ATTACH_AUTH_COOKIE",
            intent?.data?.getQueryParameter(
                "IAB_ATTACH_AUTH_COOKIE")?.toBoolean() ?: false)
        // Headers, style, body, action and title are read through DeepLinkHelper rather than from
        // the URI directly.
        intent.putExtra(
            "headers",
            DeepLinkHelper.getQueryParameterFromIntent(intent, "headers"))
        intent.putExtra(
            "iab_style",
            DeepLinkHelper.getQueryParameterFromIntent(intent, "iab_style"))
        intent.putExtra(
            "body",
            DeepLinkHelper.getQueryParameterFromIntent(intent, "body"))
        intent.putExtra(
            "action",
            DeepLinkHelper.getQueryParameterFromIntent(intent, "action"))
        intent.putExtra(
            "title",
            DeepLinkHelper.getQueryParameterFromIntent(intent, "title"))
        super.onCreate(savedInstanceState)
        setStatusBarColor2(R.color.brand_primary_dark)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Called after super.onCreate so that the enter animation replaces the default transition.
        overridePendingTransition(R.anim.fade_slide_in_bottom, R.anim.slide_out_top)
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish so that the exit animation replaces the default one.
        overridePendingTransition(R.anim.fade_slide_in_top, R.anim.fade_slide_out_bottom)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // The up button goes straight to the activity's back handling, which skips the
                // fragment check in onBackPressed, and then hides the soft keyboard through the
                // window's root view.
                super.onBackPressed()
                val view: View = window.decorView.rootView
                view.hideKeyboard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
