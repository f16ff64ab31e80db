/*
 * Binds a LinearLayout root and its subtitle TextView, either directly through the constructor or
 * by looking up the TextView by id with bind.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class TertiaryButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView subtitleText;

    public TertiaryButtonBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView subtitleText
    ) {
        this.root = rootView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TertiaryButtonBinding bind(@NonNull final View rootView) {
        final int id = R.id.tertiary_btn_subtitle;
        // findChildViewById searches the subtrees of rootView's children and returns null when
        // none of them holds a view with this id.
        final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        // A missing view fails at once, with the id's resource name in the message, instead of
        // producing a binding with a null field.
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }
        // The cast assumes rootView is a LinearLayout. Any other type throws ClassCastException
        // here, after the subtitle lookup has already succeeded.
        return new TertiaryButtonBinding((LinearLayout) rootView, subtitleText);
    }
}
