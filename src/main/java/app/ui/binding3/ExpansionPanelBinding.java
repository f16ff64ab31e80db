/*
 * Holds the views of an expandable panel built with the expansionpanel library: an ExpansionHeader
 * with its arrow image, an ExpansionLayout wrapping a content LinearLayout, and a title. The
 * constructor stores the views once, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class ExpansionPanelBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ExpansionHeader expansionHeader;

    @NonNull public final AppCompatImageView arrow;

    @NonNull public final ExpansionLayout expansionLayout;

    @NonNull public final LinearLayout content;

    @NonNull public final TextView title;

    /**
     * rootView and content are both LinearLayout, so the compiler cannot catch them passed in the
     * wrong order.
     */
    public ExpansionPanelBinding(@NonNull LinearLayout rootView,
            @NonNull ExpansionHeader expansionHeader, @NonNull AppCompatImageView arrow,
            @NonNull ExpansionLayout expansionLayout, @NonNull LinearLayout content,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.expansionHeader = expansionHeader;
        this.arrow = arrow;
        this.expansionLayout = expansionLayout;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
