/*
 * Fixed logo object whose id points at a bundled drawable resource.
 */
package com.valraren.tda.components.contenttemplate.models

import com.valraren.tda.R

object RIU : BrandLogo(id = R.drawable.ic_riu)
