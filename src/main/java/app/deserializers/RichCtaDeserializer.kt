/*
 * Reads a call-to-action JSON object in one of two shapes. If it has a layout or an action key,
 * each present part is parsed by JsonUtils into a Layout or an Action and wrapped in a
 * RichCallToAction, with a missing part left null. An IOException raised while parsing is logged,
 * and the result is then null. Otherwise the flat fields are read into a CallToAction. Absent or
 * JSON-null values become null, except target and title, which become empty strings, and
 * setCookie, which becomes false.
 */
package app.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

class RichCtaDeserializer : StdDeserializer<Any?>(null as Class<*>?) {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Any? {
        val jsonNode: JsonNode = ObjectMapper().readTree(parser)
        var entity: Any? = null

        val layoutNode = jsonNode.get("layout")
        val actionNode = jsonNode.get("action")
        // get returns null for a missing key but returns a NullNode for an explicit null, so
        // {"layout": null} still takes this branch.
        if (layoutNode != null || actionNode != null) {
            val layout = jsonNode.get("layout")
            val action = jsonNode.get("action")
            val layoutParsed: Layout?
            val actionParsed: Action?
            try {
                // Each part is turned back into JSON text with toString and parsed on its own. If
                // parsing the Layout throws, the Action is never parsed and entity stays null.
                layoutParsed = layout?.let {
                    JsonUtils.parseJson(it.toString(), Layout::class.java)
                }
                actionParsed = action?.let {
                    JsonUtils.parseJson(it.toString(), Action::class.java)
                }
                entity = RichCallToAction(layoutParsed, actionParsed)
            } catch (e: IOException) {
                LoggerProvider.getLogger().logError(TAG, e)
            }
        } else {
            val iconNode = jsonNode.get("icon")
            val typeNode = jsonNode.get("type")
            val targetNode = jsonNode.get("target")
            val titleNode = jsonNode.get("title")
            val subTtitleNode = jsonNode.get("subtitle")

            val imageNode = jsonNode.get("image")
            val imageBrandNode = jsonNode.get("brandLogo")
            val setCookie = jsonNode.get("setCookie")

            // Each optional text field treats a missing key and an explicit JSON null alike, so
            // {"icon": null} and {} both give icon = null.
            val icon = if (iconNode == null || iconNode.isNull) {
                null
            } else {
                iconNode.asText()
            }

            val type = if (typeNode == null || typeNode.isNull) {
                null
            } else {
                typeNode.asText()
            }

            val target = if (targetNode == null || targetNode.isNull) {
                ""
            } else {
                targetNode.asText()
            }

            val title = if (titleNode == null || titleNode.isNull) {
                ""
            } else {
                titleNode.asText()
            }

            val subtitle = if (subTtitleNode == null || subTtitleNode.isNull) {
                null
            } else {
                subTtitleNode.asText()
            }

            val image = if (imageNode == null || imageNode.isNull) {
                null
            } else {
                imageNode.asText()
            }

            val brand = if (imageBrandNode == null || imageBrandNode.isNull) {
                null
            } else {
                imageBrandNode.asText()
            }

            // Short-circuiting keeps asBoolean away from missing and null nodes, and "setCookie":
            // true gives true.
            val isSetCookie =
                setCookie != null && !setCookie.isNull && setCookie.asBoolean()

            entity = CallToAction(
                icon,
                type,
                target,
                title,
                subtitle,
                image,
                brand,
                isSetCookie
            )
        }
        return entity
    }

    companion object {
        /**
         * The simple class name, used as the log tag in the IOException handler.
         */
        val TAG: String = RichCtaDeserializer::class.java.simpleName
    }
}
