/*
 * Converts UserProfile through ObjectJsonConverter, supplying UserProfile's Java class as the
 * target type.
 */
package profile

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.common.UserProfile

class UserProfileType: ObjectJsonConverter<UserProfile>() {
    override fun clazz() = UserProfile::class.java
}
