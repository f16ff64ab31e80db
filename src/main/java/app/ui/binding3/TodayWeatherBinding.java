/*
 * Binds a ConstraintLayout root and nine child views found by id: plain image views, a
 * TintedIconImageView and text views. The root is stored twice, privately for getRoot and publicly
 * as todayWeatherContainer, because bind passes the same object for both. bind resolves the nine
 * ids in declaration order and throws with the resource name of the first missing one. Otherwise
 * it casts the root and calls the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

/**
 * View binding for R.layout.today_weather; bind looks its views up by id under the root.
 */
public final class TodayWeatherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Identical to rootView for instances built by bind; it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout todayWeatherContainer;

    @NonNull
    public final ImageView waterIcon;

    @NonNull
    public final TextView waterTodayTemp;

    /**
     * The view with the weather_share id must be a TintedIconImageView or a subclass; a plain
     * ImageView there makes bind throw ClassCastException.
     */
    @NonNull
    public final TintedIconImageView weatherShare;

    @NonNull
    public final ImageView weatherTodayIcon;

    @NonNull
    public final TextView weatherTodayLabel;

    @NonNull
    public final TextView weatherTodayLocation;

    @NonNull
    public final TextView weatherTodaySummary;

    @NonNull
    public final TextView weatherTodayTempMax;

    @NonNull
    public final TextView weatherTodayTempMin;

    /**
     * Takes eleven parameters, many of the same type, so a swap of two TextViews compiles
     * unnoticed. bind supplies them in field order, and any direct caller must do the same.
     */
    public TodayWeatherBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout todayWeatherContainer,
            @NonNull ImageView waterIcon,
            @NonNull TextView waterTodayTemp,
            @NonNull TintedIconImageView weatherShare,
            @NonNull ImageView weatherTodayIcon,
            @NonNull TextView weatherTodayLabel,
            @NonNull TextView weatherTodayLocation,
            @NonNull TextView weatherTodaySummary,
            @NonNull TextView weatherTodayTempMax,
            @NonNull TextView weatherTodayTempMin) {
        this.rootView = rootView;
        this.todayWeatherContainer = todayWeatherContainer;
        this.waterIcon = waterIcon;
        this.waterTodayTemp = waterTodayTemp;
        this.weatherShare = weatherShare;
        this.weatherTodayIcon = weatherTodayIcon;
        this.weatherTodayLabel = weatherTodayLabel;
        this.weatherTodayLocation = weatherTodayLocation;
        this.weatherTodaySummary = weatherTodaySummary;
        this.weatherTodayTempMax = weatherTodayTempMax;
        this.weatherTodayTempMin = weatherTodayTempMin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs nine lookups under the root's children. A root that is not a ViewGroup makes the first
     * lookup return null, so the error names water_icon.
     */
    @NonNull
    public static TodayWeatherBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.water_icon;
            ImageView waterIcon = ViewBindings.findChildViewById(rootView, id);
            if (waterIcon == null) {
                break missingId;
            }

            id = R.id.water_today_temp;
            TextView waterTodayTemp = ViewBindings.findChildViewById(rootView, id);
            if (waterTodayTemp == null) {
                break missingId;
            }

            // The typed local casts findChildViewById's generic result, so a view of another class
            // throws ClassCastException here, before the null check.
            id = R.id.weather_share;
            TintedIconImageView weatherShare = ViewBindings.findChildViewById(rootView, id);
            if (weatherShare == null) {
                break missingId;
            }

            id = R.id.weather_today_icon;
            ImageView weatherTodayIcon = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodayIcon == null) {
                break missingId;
            }

            id = R.id.weather_today_label;
            TextView weatherTodayLabel = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodayLabel == null) {
                break missingId;
            }

            id = R.id.weather_today_location;
            TextView weatherTodayLocation = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodayLocation == null) {
                break missingId;
            }

            id = R.id.weather_today_summary;
            TextView weatherTodaySummary = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodaySummary == null) {
                break missingId;
            }

            // If both temperature ids are absent, only weather_today_temp_max is reported, because
            // the block exits at the first null.
            id = R.id.weather_today_temp_max;
            TextView weatherTodayTempMax = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodayTempMax == null) {
                break missingId;
            }

            id = R.id.weather_today_temp_min;
            TextView weatherTodayTempMin = ViewBindings.findChildViewById(rootView, id);
            if (weatherTodayTempMin == null) {
                break missingId;
            }

            // The root is cast twice, once for each root parameter. Both casts refer to one
            // object, so the two fields hold the same view.
            return new TodayWeatherBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    waterIcon,
                    waterTodayTemp,
                    weatherShare,
                    weatherTodayIcon,
                    weatherTodayLabel,
                    weatherTodayLocation,
                    weatherTodaySummary,
                    weatherTodayTempMax,
                    weatherTodayTempMin);
        }
        // id holds the failed lookup's resource id, and getResourceName yields its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
