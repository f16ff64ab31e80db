/*
 * Logo carrying only a URL, which may be null; id stays null.
 */
package com.valraren.tda.components.contenttemplate.models

class RemoteLogo(url: String?) : BrandLogo(url = url)
