/*
 * View binding for the app information screen, whose root is a ScrollView: bind looks up a title,
 * five rows that share one included item layout, a block of app issue views and a report button,
 * and stores them in final fields. Each of the five rows gets its own AppInformationItemBinding,
 * built from that row's view alone. Lookups run in the order the fields are declared, and the
 * first id not found ends bind with a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.TertiaryButtonBinding;

/**
 * View binding for R.layout.app_information_fragment; bind looks its views up by id under the root.
 */
public final class AppInformationFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppInformationItemBinding appVersion;

    @NonNull
    public final AppInformationItemBinding operatingSystem;

    @NonNull
    public final AppInformationItemBinding device;

    @NonNull
    public final AppInformationItemBinding openSourceLicense;

    @NonNull
    public final AppInformationItemBinding endpoint;

    @NonNull
    public final LinearLayout appIssueLayout;

    @NonNull
    public final TextView appIssuesTitle;

    @NonNull
    public final TextView appIssuesDesc;

    @NonNull
    public final TertiaryButtonBinding reportBtn;

    /**
     * The constructor only stores what it is given; bind is the path that checks each view exists.
     */
    public AppInformationFragmentBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView title,
            @NonNull AppInformationItemBinding appVersion,
            @NonNull AppInformationItemBinding operatingSystem,
            @NonNull AppInformationItemBinding device,
            @NonNull AppInformationItemBinding openSourceLicense,
            @NonNull AppInformationItemBinding endpoint,
            @NonNull LinearLayout appIssueLayout,
            @NonNull TextView appIssuesTitle,
            @NonNull TextView appIssuesDesc,
            @NonNull TertiaryButtonBinding reportBtn) {
        this.rootView = rootView;
        this.title = title;
        this.appVersion = appVersion;
        this.operatingSystem = operatingSystem;
        this.device = device;
        this.openSourceLicense = openSourceLicense;
        this.endpoint = endpoint;
        this.appIssueLayout = appIssueLayout;
        this.appIssuesTitle = appIssuesTitle;
        this.appIssuesDesc = appIssuesDesc;
        this.reportBtn = reportBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInformationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so after a break id names exactly the view that
        // was missing, and the code after the block turns it into a resource name.
        missingId: {
            id = R.id.title;
            // findChildViewById searches below rootView, skipping rootView itself, and returns the
            // view cast to the variable's type, so a view with this id that is not a TextView
            // throws ClassCastException.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.app_version;
            View appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }
            // Each row view gets its own AppInformationItemBinding, built right after that row is
            // found and before the next id is searched.
            AppInformationItemBinding binding_appVersion = AppInformationItemBinding.bind(appVersion);

            id = R.id.operating_system;
            View operatingSystem = ViewBindings.findChildViewById(rootView, id);
            if (operatingSystem == null) {
                break missingId;
            }
            AppInformationItemBinding binding_operatingSystem = AppInformationItemBinding.bind(operatingSystem);

            id = R.id.device;
            View device = ViewBindings.findChildViewById(rootView, id);
            if (device == null) {
                break missingId;
            }
            AppInformationItemBinding binding_device = AppInformationItemBinding.bind(device);

            id = R.id.open_source_license;
            View openSourceLicense = ViewBindings.findChildViewById(rootView, id);
            if (openSourceLicense == null) {
                break missingId;
            }
            AppInformationItemBinding binding_openSourceLicense = AppInformationItemBinding.bind(openSourceLicense);

            id = R.id.endpoint;
            View endpoint = ViewBindings.findChildViewById(rootView, id);
            if (endpoint == null) {
                break missingId;
            }
            AppInformationItemBinding binding_endpoint = AppInformationItemBinding.bind(endpoint);

            // appIssueLayout, appIssuesTitle and appIssuesDesc are plain views kept as found, not
            // wrapped in a binding.
            id = R.id.app_issue_layout;
            LinearLayout appIssueLayout = ViewBindings.findChildViewById(rootView, id);
            if (appIssueLayout == null) {
                break missingId;
            }

            id = R.id.app_issues_title;
            TextView appIssuesTitle = ViewBindings.findChildViewById(rootView, id);
            if (appIssuesTitle == null) {
                break missingId;
            }

            id = R.id.app_issues_desc;
            TextView appIssuesDesc = ViewBindings.findChildViewById(rootView, id);
            if (appIssuesDesc == null) {
                break missingId;
            }

            // The report button is an included layout, so its view is passed to
            // TertiaryButtonBinding.bind rather than kept as is.
            id = R.id.report_btn;
            View reportBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportBtn == null) {
                break missingId;
            }
            TertiaryButtonBinding binding_reportBtn = TertiaryButtonBinding.bind(reportBtn);

            // Arguments follow the constructor's parameter order; the five rows share one type, so
            // swapping two of them still compiles but puts each row's binding in the wrong field.
            return new AppInformationFragmentBinding(
                    (ScrollView) rootView,
                    title,
                    binding_appVersion,
                    binding_operatingSystem,
                    binding_device,
                    binding_openSourceLicense,
                    binding_endpoint,
                    appIssueLayout,
                    appIssuesTitle,
                    appIssuesDesc,
                    binding_reportBtn);
        }
        // getResourceName gives the full name, of the form package:id/report_btn when only the
        // report button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
