/*
 * Binds a layout whose root view is itself a Toolbar containing a title TextView, found by ID in
 * bind. bind stores the root in both toolbar fields, so they refer to the same object when built
 * that way.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * ViewBinding for toolbar with a title text view.
 */
public final class ToolbarBinding2 implements ViewBinding {
    @NonNull
    public final Toolbar rootToolbar;

    /**
     * Separate from rootToolbar only in name when created by bind, which passes the same instance
     * twice.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    public ToolbarBinding2(
            @NonNull Toolbar rootToolbar,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText
            ) {
        this.rootToolbar = rootToolbar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootToolbar;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        // Casting rather than searching: a root that is not a Toolbar throws ClassCastException
        // before the title lookup.
        Toolbar toolbar = (Toolbar) rootView;

        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
        if (titleText == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.toolbar_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new ToolbarBinding2(toolbar, toolbar, titleText);
    }
}
