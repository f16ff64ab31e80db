/*
 * Ties one important-messages row layout to typed view references. inflate builds the row from
 * R.layout.important_messages_list_item and hands its root to bind. bind finds the icon, text and
 * date views below that root and wraps them together with the root. Callers can then use the
 * returned binding's fields instead of searching the view tree again.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.important_messages_list_item; bind looks its views up by id under the root.
 */
public final class ImportantMessagesListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView importantMessageIcon;

    @NonNull
    public final TextView importantMessageText;

    @NonNull
    public final TextView importantMessageDate;

    public ImportantMessagesListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView importantMessageIcon,
            @NonNull TextView importantMessageText,
            @NonNull TextView importantMessageDate) {
        this.rootView = rootView;
        this.importantMessageIcon = importantMessageIcon;
        this.importantMessageText = importantMessageText;
        this.importantMessageDate = importantMessageDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportantMessagesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, but it
        // makes the inflater return the row's own root rather than the parent. bind must receive
        // that root, so the view is added to the parent by hand below.
        View root = inflater.inflate(R.layout.important_messages_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportantMessagesListItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a failed lookup the code below the
        // block can name exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.important_message_icon;
            ImageView importantMessageIcon = ViewBindings.findChildViewById(rootView, id);
            if (importantMessageIcon == null) {
                break missingId;
            }

            id = R.id.important_message_text;
            TextView importantMessageText = ViewBindings.findChildViewById(rootView, id);
            if (importantMessageText == null) {
                break missingId;
            }

            id = R.id.important_message_date;
            TextView importantMessageDate = ViewBindings.findChildViewById(rootView, id);
            if (importantMessageDate == null) {
                break missingId;
            }

            // The root cast runs only once all three views are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ImportantMessagesListItemBinding(
                    (ConstraintLayout) rootView,
                    importantMessageIcon,
                    importantMessageText,
                    importantMessageDate);
        }
        // Reached only through a break. For example, with the icon present but no text view, id
        // still holds R.id.important_message_text and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
