/*
 * Binds a Toolbar layout by finding its action button and its title TextView by id. bind casts the
 * given view to Toolbar, looks up the button and then the title, and throws NullPointerException
 * naming the first id it cannot find. On success, the same Toolbar object is stored in both
 * toolbar and toolbarRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Toolbar toolbarRoot;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;

    public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull Toolbar toolbarRoot, @NonNull MaterialButton actionButton, @NonNull TextView titleText) {
        this.toolbar = toolbar;
        this.toolbarRoot = toolbarRoot;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a view of another type fails with ClassCastException
        // before the id search starts.
        Toolbar toolbar = (Toolbar) view;
        int id = com.valraren.tda.R.id.toolbar_action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = com.valraren.tda.R.id.toolbar_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // toolbar is passed twice, so toolbar and toolbarRoot are the same object whenever
                // the binding is built through bind.
                return new ToolbarBinding(toolbar, toolbar, actionButton, titleText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return toolbar;
    }
}
