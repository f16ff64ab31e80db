/*
 * Singleton logo with only a bundled drawable resource id, no URL.
 */
package com.valraren.tda.components.contenttemplate.models

import com.valraren.tda.R

object Robinson : BrandLogo(id = R.drawable.ic_robinson)
