/*
 * Binds a LinearLayout root that holds an avatar FrameLayout and a change-profile button. inflate
 * builds the view tree and hands it to bind. bind resolves each required child in a fixed order
 * inside a labeled block. The first id that comes back null exits the block, and the code after it
 * turns that id into a resource name for the exception message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.profile_avatar_layout; bind looks its views up by id under the root.
 */
public final class ProfileAvatarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final MaterialButton changeProfileCta;

    public ProfileAvatarLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout avatarContainer,
            @NonNull MaterialButton changeProfileCta) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.changeProfileCta = changeProfileCta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. Any non-null parent then gets the view added on the next line, so this method
        // cannot take parent's params without also attaching.
        View root = inflater.inflate(R.layout.profile_avatar_layout, parent, false);
        if (parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileAvatarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.change_profile_cta;
            MaterialButton changeProfileCta = ViewBindings.findChildViewById(rootView, id);
            if (changeProfileCta == null) {
                break missingId;
            }

            return new ProfileAvatarLayoutBinding(
                    (LinearLayout) rootView,
                    avatarContainer,
                    changeProfileCta);
        }
        // id still holds the last id tried, which is the missing one. For example, if
        // avatar_container resolves but change_profile_cta does not, the message ends in
        // id/change_profile_cta.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
