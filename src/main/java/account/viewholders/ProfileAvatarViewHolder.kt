/*
 * Binds a ProfileAvatarUIModel to the ProfileAvatarView inside a ConstraintLayout row. The binding
 * is built once, in the constructor, and throws at once if the avatar view is missing.
 */
package account.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.profile.view.ProfileAvatarView
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel
import app.ui.binding3.ProfileAvatarBinding

class ProfileAvatarViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: ProfileAvatarBinding

    init {
        val profileAvatar = ViewBindings.findChildViewById<ProfileAvatarView>(view, R.id.profile_avatar)
        // Fails when the holder is created, not on the first bind, and names the missing id in the
        // message.
        if (profileAvatar == null) {
            val resourceName = view.resources.getResourceName(R.id.profile_avatar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout, or this cast throws.
        binding = ProfileAvatarBinding(view as ConstraintLayout, profileAvatar)
    }

    override fun onBind(
            item: Any,
            listener: Listener
    ) {
        val model = item as ProfileAvatarUIModel
        refreshPosition()
        binding.profileAvatar.bindModel(model)
    }
}

// The view under the name of its id (profile_avatar).
private val ProfileAvatarBinding.profileAvatar get() = avatar
