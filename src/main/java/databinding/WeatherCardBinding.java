/*
 * Binds a weather card: a CardView root, also exposed as card, with its content ConstraintLayout,
 * icon, subtitle, temperature range and title, all resolved by bind. Unlike the card, content is a
 * real descendant and must be found by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.weather_card; bind looks its views up by id under the root.
 */
public final class WeatherCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, since the root's own id is never matched by a descendant search.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView temperatureRange;

    @NonNull
    public final TextView title;

    public WeatherCardBinding(
            @NonNull CardView rootView,
            @NonNull CardView card,
            @NonNull ConstraintLayout content,
            @NonNull ImageView icon,
            @NonNull TextView subtitle,
            @NonNull TextView temperatureRange,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.content = content;
        this.icon = icon;
        this.subtitle = subtitle;
        this.temperatureRange = temperatureRange;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Requires five descendants, searched in the order content, icon, subtitle, temperature_range,
     * title. The first missing one stops the search and is named in the NullPointerException.
     */
    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so the last id tried is the one reported. For
        // example, a missing temperature_range leaves id set to R.id.temperature_range when
        // control breaks out, and that name ends up in the message.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.temperature_range;
            TextView temperatureRange = ViewBindings.findChildViewById(rootView, id);
            if (temperatureRange == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView fills both the root and the card slots after the cast to CardView, which
            // throws if the root is another type.
            return new WeatherCardBinding(
                    (CardView) rootView,
                    (CardView) rootView,
                    content,
                    icon,
                    subtitle,
                    temperatureRange,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
