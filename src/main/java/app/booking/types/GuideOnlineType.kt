/*
 * Binds the ObjectJsonConverter base to GuideOnline by returning GuideOnline's class from clazz.
 */
package app.booking.types

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import app.typeconverters.ObjectJsonConverter

class GuideOnlineType : ObjectJsonConverter<GuideOnline>() {

    override fun clazz(): Class<GuideOnline> = GuideOnline::class.java
}
