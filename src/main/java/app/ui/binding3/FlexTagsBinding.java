/*
 * Binds a linear root to an EllipsizingTextView held in description, a plain text label and a
 * FlexboxLayout held in tags. The constructor only stores these four references in final fields,
 * so the binding cannot be pointed at other views later. getRoot returns the linear root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valraren.tda.landetec.ui.views.EllipsizingTextView;

public final class FlexTagsBinding implements ViewBinding {
    // Content column wrapper.
    @NonNull public final LinearLayout root;

    @NonNull public final EllipsizingTextView description;
    @NonNull public final TextView label;
    @NonNull public final FlexboxLayout tags;

    // Stores the bound tag views.
    public FlexTagsBinding(
            @NonNull LinearLayout rootView,
            @NonNull EllipsizingTextView description,
            @NonNull TextView label,
            @NonNull FlexboxLayout tags) {
        this.root = rootView;
        this.description = description;
        this.label = label;
        this.tags = tags;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
