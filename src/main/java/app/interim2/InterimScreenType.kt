package app.interim2

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.interim.InterimScreen

/**
 * This class is responsible to serialize and deserialise a String to a InterimScreen object which this object has a
 * build-in generic serializer and deserializer.
 */
class InterimScreenType : ObjectJsonConverter<InterimScreen?>() {
    /**
     * Returns the non-null class even though the converter is typed InterimScreen?, because a
     * class object has no nullable form.
     */
    override fun clazz(): Class<InterimScreen> {
        return InterimScreen::class.java
    }
}
