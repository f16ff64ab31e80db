/*
 * Singleton logo backed by a drawable resource id; its url stays null.
 */
package com.valraren.tda.components.contenttemplate.models

import com.valraren.tda.R

object TUIBlueForTwo : BrandLogo(id = R.drawable.ic_tuiblue_for_two)
