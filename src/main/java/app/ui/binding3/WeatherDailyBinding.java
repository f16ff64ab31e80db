/*
 * Gives a daily weather row typed access to its date, weekday, high and low temperature texts and
 * its weather icon. bind looks up the five children in order under the root and builds the binding
 * with the root cast to ConstraintLayout. The first child not found ends the lookup with a
 * NullPointerException naming its resource.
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

/**
 * View binding for R.layout.weather_daily; bind looks its views up by id under the root.
 */
public final class WeatherDailyBinding implements ViewBinding {
    /**
     * The top view given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind passes the root itself here, so this field and getRoot refer to
     * the same ConstraintLayout, and a change made through either affects that one view.
     */
    @NonNull
    public final ConstraintLayout weatherDailyPredictionContainer;

    @NonNull
    public final TextView calendarDate;

    @NonNull
    public final TextView dayOfWeek;

    @NonNull
    public final TextView temperatureDayHighest;

    @NonNull
    public final TextView temperatureDayLowest;

    @NonNull
    public final ImageView weatherIcon;

    public WeatherDailyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout weatherDailyPredictionContainer,
            @NonNull TextView calendarDate,
            @NonNull TextView dayOfWeek,
            @NonNull TextView temperatureDayHighest,
            @NonNull TextView temperatureDayLowest,
            @NonNull ImageView weatherIcon) {
        this.rootView = rootView;
        this.weatherDailyPredictionContainer = weatherDailyPredictionContainer;
        this.calendarDate = calendarDate;
        this.dayOfWeek = dayOfWeek;
        this.temperatureDayHighest = temperatureDayHighest;
        this.temperatureDayLowest = temperatureDayLowest;
        this.weatherIcon = weatherIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDailyBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labelled block can report which id failed;
        // the five lookups run in field order and stop at the first null.
        int id;
        missingId: {
            id = R.id.calendar_date;
            // findChildViewById searches only the root's descendants, so a child is found wherever
            // it sits below the root, but the root itself is never matched.
            TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
            if (calendarDate == null) {
                break missingId;
            }

            id = R.id.day_of_week;
            TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeek == null) {
                break missingId;
            }

            id = R.id.temperature_day_highest;
            TextView temperatureDayHighest = ViewBindings.findChildViewById(rootView, id);
            if (temperatureDayHighest == null) {
                break missingId;
            }

            id = R.id.temperature_day_lowest;
            TextView temperatureDayLowest = ViewBindings.findChildViewById(rootView, id);
            if (temperatureDayLowest == null) {
                break missingId;
            }

            id = R.id.weather_icon;
            ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) {
                break missingId;
            }

            // The root is cast twice, once for the private root and once for the container field;
            // a root of another type fails with ClassCastException before anything is built.
            return new WeatherDailyBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    calendarDate,
                    dayOfWeek,
                    temperatureDayHighest,
                    temperatureDayLowest,
                    weatherIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
