/*
 * Binds a Toolbar layout: the root Toolbar, also exposed as toolbar, plus the title text view and
 * action button that bind finds beneath it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.toolbar_with_action_button; bind looks its views up by id under the root.
 */
public final class ToolbarWithActionButtonBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * Same object as rootView, since a descendant search cannot find the root's own id.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final MaterialButton toolbarActionButton;

    public ToolbarWithActionButtonBinding(
            @NonNull Toolbar rootView,
            @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle,
            @NonNull MaterialButton toolbarActionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarActionButton = toolbarActionButton;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Finds toolbar_title and then toolbar_action_button beneath the Toolbar. A missing one raises
     * a NullPointerException carrying its resource name, and a root that is not a Toolbar fails
     * the cast.
     */
    @NonNull
    public static ToolbarWithActionButtonBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the return, so control falls through to the throw with id still set
        // to the id that had no match.
        missingId: {
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_action_button;
            MaterialButton toolbarActionButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionButton == null) {
                break missingId;
            }

            return new ToolbarWithActionButtonBinding(
                    (Toolbar) rootView,
                    (Toolbar) rootView,
                    toolbarTitle,
                    toolbarActionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
