/*
 * Bundles the given StringProvider with the shared DrawableMapper, both visible only within the
 * module.
 */
package app.contenttemplate.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.DrawableMapper

class TemplateStrings(internal val stringProvider: StringProvider) {

    internal val utils = DrawableMapper.instance

}
