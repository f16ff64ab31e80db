/*
 * An Rx Function that casts its input to UserProfile2 and maps it to view models through the
 * interactor's cache mapper, whatever the kind.
 */
package app.profile

import com.valraren.tda.components.account.profile.UserProfile2
import io.reactivex.functions.Function

class ProfileFunction(private val self: ProfileInteractor, private val kind: Int) :
    Function<Any, Any> {

    override fun apply(profile: Any): Any =
        when (kind) {
            0 -> self.cache.buildItems(profile as UserProfile2)

            else -> self.cache.buildItems(profile as UserProfile2)
        }
}
