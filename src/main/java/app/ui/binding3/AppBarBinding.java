/*
 * Wraps an app bar layout and the nested binding of its toolbar, built by bind from an inflated
 * view whose root is the app bar itself. bind looks the toolbar up by ID under the root and throws
 * a NullPointerException naming the missing ID rather than returning a partial binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

public final class AppBarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ToolbarBinding2 toolbarBinding;

    public AppBarBinding(@NonNull AppBarLayout appBar, @NonNull ToolbarBinding2 toolbarBinding) {
        this.appBar = appBar;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.appBar;
    }
    
    public static @NonNull AppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not an AppBarLayout throws
            // ClassCastException before the toolbar is searched.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding2 toolbarBinding = ToolbarBinding2.bind(toolbar);

            return new AppBarBinding(appBarLayout, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
