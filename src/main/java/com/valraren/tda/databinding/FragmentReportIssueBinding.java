/*
 * Binds the report-issue layout: an alert banner, a title, a description, a custom form view, an
 * included pair of buttons and a progress overlay. bind resolves these ids in field order beneath
 * the root and wraps the button-pair view in ButtonPairBinding2 from app.ui.binding3. It builds
 * the binding only after all six views are found. A missing view makes bind throw with that view's
 * resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;
import com.valraren.tda.components.appinformation.views.ReportIssueFormView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding for R.layout.fragment_report_issue; bind looks its views up by id under the root.
 */
public final class FragmentReportIssueBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBannerView;

    @NonNull
    public final TextView reportIssueTitle;

    @NonNull
    public final TextView reportIssueDesc;

    /**
     * Custom ReportIssueFormView type; the layout must declare this class under
     * R.id.report_issue_form.
     */
    @NonNull
    public final ReportIssueFormView reportIssueForm;

    /**
     * Holds a ButtonPairBinding2 for the included button-pair layout, so both buttons are reached
     * through this binding.
     */
    @NonNull
    public final ButtonPairBinding2 reportIssueSubmit;

    @NonNull
    public final ContentLoadingProgressWithOverlay baseProgress;

    public FragmentReportIssueBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBannerView,
            @NonNull TextView reportIssueTitle,
            @NonNull TextView reportIssueDesc,
            @NonNull ReportIssueFormView reportIssueForm,
            @NonNull ButtonPairBinding2 reportIssueSubmit,
            @NonNull ContentLoadingProgressWithOverlay baseProgress) {
        this.rootView = rootView;
        this.alertBannerView = alertBannerView;
        this.reportIssueTitle = reportIssueTitle;
        this.reportIssueDesc = reportIssueDesc;
        this.reportIssueForm = reportIssueForm;
        this.reportIssueSubmit = reportIssueSubmit;
        this.baseProgress = baseProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportIssueBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; a failed lookup breaks out with it unchanged,
        // and it is used for the message.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.report_issue_title;
            TextView reportIssueTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueTitle == null) {
                break missingId;
            }

            id = R.id.report_issue_desc;
            TextView reportIssueDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueDesc == null) {
                break missingId;
            }

            id = R.id.report_issue_form;
            ReportIssueFormView reportIssueForm = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueForm == null) {
                break missingId;
            }

            id = R.id.report_issue_submit;
            // Looked up as a plain View because it is the root of an included layout that
            // ButtonPairBinding2.bind wraps below.
            View reportIssueSubmit = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueSubmit == null) {
                break missingId;
            }
            ButtonPairBinding2 binding_reportIssueSubmit = ButtonPairBinding2.bind(reportIssueSubmit);

            id = R.id.base_progress;
            ContentLoadingProgressWithOverlay baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }

            // Runs only if all six lookups found views; the ConstraintLayout cast throws
            // ClassCastException for any other root type.
            return new FragmentReportIssueBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    reportIssueTitle,
                    reportIssueDesc,
                    reportIssueForm,
                    binding_reportIssueSubmit,
                    baseProgress);
        }
        // For example, if report_issue_desc is missing, the two earlier lookups succeeded and the
        // message names report_issue_desc, the first absent id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
