/*
 * Holds the signature screen's text plus callbacks for saving a Uri, enabled and loading changes,
 * and going back.
 */
package com.valraren.tda.components.signature.model

import android.net.Uri

data class SignatureContentUiModel(
  val description: String,
  val ctaLabel: String,
  val onSave: (Uri) -> Unit,
  val onEnabled: (Boolean) -> Unit,
  val onLoading: (Boolean) -> Unit,
  val navigateBack: () -> Unit,
)
