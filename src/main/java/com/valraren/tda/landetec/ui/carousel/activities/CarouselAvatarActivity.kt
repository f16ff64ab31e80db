/*
 * Shows a CarouselFragment over the whole content area, created from the intent extras, under a
 * context wrapped for the configured locale. Creation postpones the enter transition until another
 * component starts it.
 */
package com.valraren.tda.landetec.ui.carousel.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.context.ALContextWrapper
import com.valraren.tda.landetec.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.core.ConfigHolder

@StabilityInferred(parameters = 0)
class CarouselAvatarActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        val localeManager = ConfigHolder.localeConfig
        // Wrapping takes place before the base context is attached, so resources and strings
        // resolve with the configured locale.
        super.attachBaseContext(ALContextWrapper(localeManager.wrapContext(newBase!!)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postponeEnterTransition()

        // On recreation the restored fragment is already in place, and adding a new one would
        // stack a duplicate.
        if (savedInstanceState != null) {
            return
        }

        supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content,
                         CarouselFragment.newInstance(intent.extras))
                .commit()
    }
}
