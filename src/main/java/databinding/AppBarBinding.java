/*
 * Binds an app bar layout whose toolbar is an included layout with its own binding. bind finds the
 * toolbar view by id and then hands it to ToolbarBinding2.bind, so the nested binding is resolved
 * before this binding is built.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ToolbarBinding2;
import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.app_bar; bind looks its views up by id under the root.
 */
public final class AppBarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ToolbarBinding2 toolbar;

    public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull ToolbarBinding2 toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // An exception from the nested bind propagates out of here uncaught; the error path
            // below covers only a missing toolbar id.
            ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

            return new AppBarBinding((AppBarLayout) rootView, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
