/*
 * Gives typed access to four text views and a SwitchCompat under a ConstraintLayout root. bind
 * resolves the five ids one after another (title, description, push title, push description, then
 * switch) and builds the binding only if all five are present. The first missing id aborts the
 * rest: its resource name goes into a NullPointerException and the later ids are never looked up,
 * so the message names one view even when several are absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.notification_settings_fragment; bind looks its views up by id under the root.
 */
public final class NotificationSettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView notificationSettingsTitle;

    @NonNull
    public final TextView notificationSettingsDescription;

    @NonNull
    public final TextView notificationSettingsPushTitle;

    @NonNull
    public final TextView notificationSettingsPushDescription;

    /**
     * Typed as SwitchCompat, so the view with this id must be a SwitchCompat or a subclass. Any
     * other widget type fails with ClassCastException at the lookup, not with the missing-id
     * message.
     */
    @NonNull
    public final SwitchCompat notificationSettingsSwitch;

    /**
     * Stores the references as given without checking them; bind is the path that ensures each one
     * is non-null.
     */
    public NotificationSettingsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView notificationSettingsTitle,
            @NonNull TextView notificationSettingsDescription,
            @NonNull TextView notificationSettingsPushTitle,
            @NonNull TextView notificationSettingsPushDescription,
            @NonNull SwitchCompat notificationSettingsSwitch) {
        this.rootView = rootView;
        this.notificationSettingsTitle = notificationSettingsTitle;
        this.notificationSettingsDescription = notificationSettingsDescription;
        this.notificationSettingsPushTitle = notificationSettingsPushTitle;
        this.notificationSettingsPushDescription = notificationSettingsPushDescription;
        this.notificationSettingsSwitch = notificationSettingsSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingsFragmentBinding bind(@NonNull View rootView) {
        // Set before every lookup, so the failure branch needs no per-view handling. For example,
        // in a layout lacking both notification_settings_push_title and
        // notification_settings_switch, the push title lookup fails first, the switch is never
        // searched for, and the message names id/notification_settings_push_title.
        int id;
        missingId: {
            id = R.id.notification_settings_title;
            TextView notificationSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsTitle == null) {
                break missingId;
            }

            id = R.id.notification_settings_description;
            TextView notificationSettingsDescription = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsDescription == null) {
                break missingId;
            }

            id = R.id.notification_settings_push_title;
            TextView notificationSettingsPushTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsPushTitle == null) {
                break missingId;
            }

            id = R.id.notification_settings_push_description;
            TextView notificationSettingsPushDescription = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsPushDescription == null) {
                break missingId;
            }

            id = R.id.notification_settings_switch;
            // The last lookup; reaching the return below means all five views were found.
            SwitchCompat notificationSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsSwitch == null) {
                break missingId;
            }

            return new NotificationSettingsFragmentBinding(
                    (ConstraintLayout) rootView,
                    notificationSettingsTitle,
                    notificationSettingsDescription,
                    notificationSettingsPushTitle,
                    notificationSettingsPushDescription,
                    notificationSettingsSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
