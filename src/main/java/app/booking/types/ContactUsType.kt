/*
 * Binds the ObjectJsonConverter base to ContactUs by returning ContactUs's class from clazz.
 */
package app.booking.types

import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import app.typeconverters.ObjectJsonConverter

class ContactUsType : ObjectJsonConverter<ContactUs>() {

    override fun clazz(): Class<ContactUs> = ContactUs::class.java
}
