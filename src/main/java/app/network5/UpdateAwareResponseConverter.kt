/*
 * Converts a response body into the requested type after taking out an optional top-level "update"
 * object and passing it to the update listener. convert reads the body once into a tree,
 * handleUpdate changes that tree, and parseBody reads the remaining JSON with one of two mappers.
 * The mapper is chosen by whether the target class carries @JsonRootName.
 */
package app.network5

import app.update.UpdateDataImpl
import app.update.UpdateListener
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.valraren.network.models.response.common.update.Update
import com.valraren.network.models.update.UpdateType
import okhttp3.ResponseBody
import retrofit2.Converter

class UpdateAwareResponseConverter<T>(
    private val javaType: JavaType,
    private val mapperWithUnwrapRootDisabled: ObjectMapper,
    private val mapperWithUnwrapRootEnabled: ObjectMapper,
    private val updateManager: UpdateListener,
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        // use closes the body even when parsing throws; string() consumes the stream, so the text
        // is kept and reused rather than read twice.
        return value.use { value ->
            val body = value.string()
            // Only a JSON object can carry the update field; an array or other root gives null
            // here and skips update handling.
            val rootObject = mapperWithUnwrapRootDisabled.readTree(body) as? ObjectNode
            if (rootObject != null) {
                handleUpdate(rootObject)
                // The tree is serialised again without the update field, so the target type never
                // sees it: {"trip":{...},"update":{...}} is parsed as {"trip":{...}}.
                parseBody(rootObject.toString())
            } else {
                parseBody(body)
            }
        }
    }

    // Types annotated with @JsonRootName are read with root unwrapping enabled.
    private fun parseBody(body: String): T? {
        // declaredAnnotations holds only annotations placed directly on the raw class, not
        // inherited ones; for a List<X> target the raw class is List, so the plain mapper is used.
        val declaredAnnotations = javaType.rawClass.declaredAnnotations
        val useUnwrappedMapper = declaredAnnotations.any { it.annotationClass.java == JsonRootName::class.java }
        return if (useUnwrappedMapper) {
            mapperWithUnwrapRootEnabled.readValue<T>(body, javaType)
        } else {
            mapperWithUnwrapRootDisabled.readValue<T>(body, javaType)
        }
    }

    private fun handleUpdate(payloadNode: ObjectNode) {
        // remove returns the removed node, or null when the field is absent, and then nothing is
        // shown. The listener is called before parseBody runs, so an update is still shown if
        // parsing the rest fails.
        payloadNode.remove( "update")
            ?.let {
                val update: Update = mapperWithUnwrapRootDisabled.treeToValue(it, Update::class.java)
                // A missing updateType becomes an empty string before the lookup.
                val updateType = UpdateType.from(update.updateType.orEmpty())
                val wipeCustomerData = update.isWipeCustomerData
                val trackingCode = update.code
                val title = update.title
                val subTitle = update.subTitle
                val storeUrl = update.link
                val ctaLabelUpdate = update.ctaLabelUpdate
                val ctaLabelLater = update.ctaLabelLater
                // Any update already shown is dismissed before the new one is passed to
                // showUpdate.
                updateManager.dismiss()
                val updateData =
                    UpdateDataImpl(
                        updateType = updateType,
                        wipeCustomerData = wipeCustomerData,
                        trackingCode = trackingCode,
                        title = title,
                        subTitle = subTitle,
                        storeUrl = storeUrl,
                        ctaLabelUpdate = ctaLabelUpdate,
                        ctaLabelLater = ctaLabelLater,
                        versionWhenReceived = 1408062,
                    )
                updateManager.showUpdate(updateData)
            }
    }
}
