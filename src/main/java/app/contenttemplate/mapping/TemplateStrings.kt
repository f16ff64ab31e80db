package app.contenttemplate.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.DrawableMapper

class TemplateStrings(private val stringProvider: StringProvider) {

    /**
     * Uses the shared DrawableMapper instance instead of creating its own.
     */
    private val utils = DrawableMapper.instance

}
