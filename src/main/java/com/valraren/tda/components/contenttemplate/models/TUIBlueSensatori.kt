/*
 * Fixed logo object whose id points at a bundled drawable resource.
 */
package com.valraren.tda.components.contenttemplate.models

import com.valraren.tda.R

object TUIBlueSensatori : BrandLogo(id = R.drawable.ic_tuiblue_sensatori)
