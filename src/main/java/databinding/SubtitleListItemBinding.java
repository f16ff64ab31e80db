/*
 * Binds a RelativeLayout list row whose only exposed child is the subtitle text view, which bind
 * looks up once.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.subtitle_list_item; bind looks its views up by id under the root.
 */
public final class SubtitleListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView subtitle;

    public SubtitleListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block gives a single exit path for the error. If no descendant has the subtitle
     * id, control breaks out with id still set to it, and a NullPointerException names that
     * resource. The root must be a RelativeLayout or the cast fails.
     */
    @NonNull
    public static SubtitleListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new SubtitleListItemBinding((RelativeLayout) rootView, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
