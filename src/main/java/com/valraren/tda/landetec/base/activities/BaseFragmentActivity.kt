package com.valraren.tda.landetec.base.activities

import android.content.Context
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.core.routes.factory.DeepLinkHelper

/**
 * Activity that uses [BaseLayoutActivity.layoutRes] layout with one [Fragment] located in R.id.activity_simple_root.
 *
 * Subclasses must implement [createFragment] to provide [T] instance.
 *
 * @param T type of the [Fragment] that will be created in [onCreate] method of this class.
 */
abstract class BaseFragmentActivity<T : BaseFragment> : BaseLayoutActivity() {

    override val layoutRes: Int = R.layout.activity_simple

    /**
     * Subclasses must implement this method to provide instance of [T]. This fragment
     * will be added to the layout.
     */
    abstract fun createFragment(): T

    /**
     * The fragment that will be inserted in this activity.
     *
     * Initialized after the [createFragment] called in [onCreate] method.
     */
    lateinit var fragment: T

    /**
     * The parent wraps again, so the order is the ViewPump wrap, then the locale wrap, then the ViewPump wrap once more.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?) {
        // Request 8232 with RESULT_OK and CLOSE_ALL=true makes this activity return the same flag
        // and finish, so a caller handling it the same way closes in turn.
        if (requestCode == 8232) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.getBooleanExtra("CLOSE_ALL", false)) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("CLOSE_ALL", true)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        }
        // Every result, including a forwarded close, still reaches the default handling.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    companion object {
        private const val TAG = "FRAGMENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        // After recreation the fragment manager restores the fragment under TAG, with its
        // arguments. Creating another here would add a duplicate.
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.findFragmentByTag(TAG) as T
            return
        }
        fragment = createFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_simple_root, fragment, TAG)
            .commit()

        // Intent extras take precedence. Only when there are none do the intent's deep link query
        // parameters become the arguments.
        if (bundle != null) {
            fragment.arguments = bundle
        } else {
            fragment.arguments = DeepLinkHelper.instance.extractQueryBundle(intent)
        }
    }

    /**
     * Up navigation also returns CLOSE_ALL, so a BaseFragmentActivity that started this one with
     * request 8232 finishes too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val returnIntent = Intent()
            returnIntent.putExtra("CLOSE_ALL", true)
            setResult(RESULT_OK, returnIntent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
