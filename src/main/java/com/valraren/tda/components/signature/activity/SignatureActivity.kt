/*
 * Shows a signature screen in landscape using Compose: getContent fixes the orientation, resolves
 * the title, description, save and reset labels through stringProvider, and passes them to
 * SignatureUi together with callbacks. The close callback finishes the activity. A saved image Uri
 * is forwarded to the view model's onSaveBitmap, while a null Uri is ignored.
 */
package com.valraren.tda.components.signature.activity

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.valraren.tda.R
import com.valraren.tda.landetec.base.activities.BaseComposeActivity
import com.valraren.tda.components.signature.ui.SignatureUi
import com.valraren.tda.components.signature.viewmodel.SignatureViewModel
import com.valraren.tda.components.signature.viewmodel.SignatureViewModelFactory
import app.context.ALContextWrapper

class SignatureActivity : BaseComposeActivity() {

  /**
   * The base context is wrapped before super attaches it, so every lookup through this activity's
   * context goes through ALContextWrapper.
   */
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ALContextWrapper(newBase))
  }

  /**
   * Created lazily on first access by SignatureViewModelFactory.
   */
  private val viewModel by viewModels<SignatureViewModel> {
    SignatureViewModelFactory()
  }

  /**
   * The orientation assignment sits inside the composable lambda, so it runs again whenever this
   * content recomposes. The last callback lets SignatureUi turn other string resource ids into
   * text through the same stringProvider.
   */
  override fun getContent(): @Composable () -> Unit = {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    val title = stringProvider.getString(R.string.kids_club_signature)
    val description =
      stringProvider.getString(R.string.ralratix_guardianchild_signaturedescription)
    val cta = stringProvider.getString(R.string.ralratix_guardianchild_save)
    val reset = stringProvider.getString(R.string.ralratix_guardianchild_signaturereset)
    SignatureUi(
      title,
      description,
      reset,
      cta,
      { finish() },
      { uri -> uri?.let { viewModel.onSaveBitmap(it) } },
      { stringProvider.getString(it) }
    )
  }
}
