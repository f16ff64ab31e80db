/*
 * Binds a ConstraintLayout root to one required TextView found by R.id.link_cta, throwing a
 * NullPointerException that names link_cta when it is not below the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.item_link_cta; bind looks its views up by id under the root.
 */
public final class ItemLinkCtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView linkCta;

    /**
     * Stores both views as given with no checks; bind is the path that confirms link_cta exists.
     */
    public ItemLinkCtaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView linkCta) {
        this.rootView = rootView;
        this.linkCta = linkCta;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkCtaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.link_cta;
            TextView linkCta = ViewBindings.findChildViewById(rootView, id);
            if (linkCta == null) {
                break missingId;
            }

            // The root cast runs only after the lookup succeeds, and throws ClassCastException for
            // a root that is not a ConstraintLayout.
            return new ItemLinkCtaBinding((ConstraintLayout) rootView, linkCta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
