/*
 * Turns a JSON object into one of three manage-screen models, chosen by the key it carries. A
 * "cta" object becomes a ManageCta holding its layout and action. A "list" object becomes a
 * ManageList of entry strings, and a "paragraph" object becomes a ManageParagraph. Keys are tested
 * in that order, so when several are present the first non-null one wins. Input that has none of
 * them, or that reads as null, yields null.
 */
package app.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.network.models.response.booking.manage.common.ManageCtaAction
import com.valraren.network.models.response.booking.manage.common.ManageCtaActionBody
import com.valraren.network.models.response.booking.manage.common.ManageCtaLayout
import com.valraren.network.models.response.booking.manage.common.ManageList
import com.valraren.network.models.response.booking.manage.common.ManageParagraph

@Suppress("unused")
class ManageCtaDeserializer : StdDeserializer<Any?>(null as Class<*>?) {
    class ManageHolder

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Any? {
        val jsonNode: JsonNode? = ObjectMapper().readTree(parser)
        var res: Any? = null
        if (jsonNode != null) {
            // hasNonNull rejects both a missing key and an explicit JSON null, so {"cta": null}
            // falls through to the list check.
            if (jsonNode.hasNonNull("cta")) {
                val cta = jsonNode.get("cta")
                val layout = cta.get("layout")
                val action = cta.get("action")

                // Inside cta, the layout and action objects and their type, title, target and
                // method fields are read with no null check, so each must be present.
                val type = layout.get("type").asText()
                val title = layout.get("title").asText()
                val manageCtaLayout = ManageCtaLayout(type, title)

                val actionType = action.get("type").asText()
                val target = action.get("target").asText()
                val method = action.get("method").asText()
                val bodyElem: JsonNode? = action.get("body")
                // Stays null when the action has no body key.
                var ctaActionBody: ManageCtaActionBody? = null
                if (bodyElem != null) {
                    // A body carrying bookingNumber keeps only that value, while any other body is
                    // passed whole through asText, so a string body "ABC" gives
                    // ManageCtaActionBody("ABC").
                    if (bodyElem.has("bookingNumber")) {
                        val bookingNumber = bodyElem.get("bookingNumber").asText()
                        ctaActionBody = ManageCtaActionBody(bookingNumber)
                    } else {
                        ctaActionBody = ManageCtaActionBody(bodyElem.asText())
                    }
                }
                val ctaAction = ManageCtaAction(actionType, target, method, ctaActionBody)
                res = ManageCta(manageCtaLayout, ctaAction)
            } else if (jsonNode.hasNonNull("list")) {
                val list = jsonNode.get("list")
                val type = list.get("type").asText()
                val entriesNode: JsonNode = list.get("entries")
                val entries: MutableList<String> = mutableListOf()
                // Entries keep array order, and each element is converted with asText, so the
                // number 3 becomes "3".
                for (nodeEntry in entriesNode) {
                    entries.add(nodeEntry.asText())
                }
                res = ManageList(type, entries)
            } else if (jsonNode.hasNonNull("paragraph")) {
                val paragraph = jsonNode.get("paragraph")
                val text = paragraph.get("text").asText()
                res = ManageParagraph(text)
            }
        }
        return res
    }
}
