/*
 * Fills a read-only app information screen: the app version, Android version, device name, an open
 * source licenses link, the API endpoint in debug configs, and an optional report-an-issue block.
 * The view model is built lazily by a factory that brings in route, API key, remote config,
 * analytics and in-app browser dependencies. onViewCreated reads the view model's config and
 * repositories to set the texts. Whether the issue block shows flows through the visibilityState
 * LiveData, which onViewCreated observes first and then seeds from a feature switch.
 */
package com.valraren.tda.components.appinformation.fragments

import app.analytics.feedback.AnalyticsEventGroup
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.api.ApiModule
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.appinformation.viewmodel.AppInformationViewModel
import com.valraren.tda.components.appinformation.viewmodel.AppInformationViewModelFactory
import com.valraren.tda.core.routes.InAppBrowserNavigatorImp
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.databinding.AppInformationFragmentBinding
import app.dispatch5.DefaultDispatcherProvider
import app.remoteconfig.RemoteConfigModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.ui.binding.viewBinding

/**
 * This fragment is used to show app info
 */
class AppInformationFragment :
    BaseFragment(R.layout.app_information_fragment) {

    /**
     * Bound from the fragment's view through the viewBinding delegate, so every read needs a
     * created view.
     */
    val binding by viewBinding(AppInformationFragmentBinding::bind)

    /**
     * Gives each title, label, value and the report button a content description resource,
     * separate from the visible text that onViewCreated and updateIssueLayout set; the licenses
     * row uses linkedValue, the same view that onViewCreated makes clickable.
     */
    override fun onPreStart() {
        binding.title.setContentDescriptionRes(R.string.app_information_title)
        binding.appVersion.label.setContentDescriptionRes(R.string.app_information_app_version_label)
        binding.appVersion.value.setContentDescriptionRes(R.string.app_information_app_version_value)
        binding.operatingSystem.label.setContentDescriptionRes(R.string.app_information_operating_system_label)
        binding.operatingSystem.value.setContentDescriptionRes(R.string.app_information_operating_system_value)
        binding.device.label.setContentDescriptionRes(R.string.app_information_device_label)
        binding.device.value.setContentDescriptionRes(R.string.app_information_device_value)
        binding.openSourceLicense.label.setContentDescriptionRes(R.string.app_information_open_source_license_label)
        binding.openSourceLicense.linkedValue.setContentDescriptionRes(R.string.app_information_open_source_license_value)
        binding.endpoint.label.setContentDescriptionRes(R.string.app_information_endpoint_label)
        binding.endpoint.value.setContentDescriptionRes(R.string.app_information_endpoint_value)
        binding.appIssuesTitle.setContentDescriptionRes(R.string.app_information_issue_title)
        binding.appIssuesDesc.setContentDescriptionRes(R.string.app_information_issue_desc)
        binding.reportBtn.tertiaryButton.setContentDescriptionRes(R.string.app_information_issue_report_cta)
    }

    override fun onFragmentVisible() {
        // Sends the screen name each time this callback runs, so coming back to the screen is
        // tracked again.
        viewModel.appInformationAnalytics.trackScreen("app_information")
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior of exactly this class is taken, subclasses are skipped
        val toolbarBehavior = behaviors.items
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no behavior of exactly ToolbarBehavior is registered, the title and back icon are not
        // set.
        toolbarBehavior?.run {
            setTitleWithStyle(
                stringProvider.getString(R.string.app_info_navigation_title),
                R.string.app_information_screen_title
            )
            setNavigationContentDescription(R.string.app_information_screen_back)
            // activity is null once the fragment is detached, and then the tap does nothing.
            setNavigationIcon(listener = { activity?.onBackPressed() })
        }
        // The observer is registered before the value is seeded below, so the first value reaches
        // updateIssueLayout. LiveData delivers it once the view lifecycle is started and stops
        // with viewLifecycleOwner, so no update reaches a destroyed binding.
        viewModel.visibilityState.observe(viewLifecycleOwner) { isReportIssueEnabled ->
            updateIssueLayout(isReportIssueEnabled)
        }
        // Seeded again on every view creation, replacing any value the view model still holds.
        viewModel.visibilityState.value = viewModel.featureSwitches.isReportAppIssueEnabled
        Sydalio.setText(
            binding.title,
            stringProvider.getString(R.string.app_info_about_app_title)
        )
        // Init Application Version Section
        binding.appVersion.run {
            Sydalio.setText(
                label,
                stringProvider.getString(R.string.app_info_app_version)
            )
            Sydalio.setText(
                value,
                viewModel.tuiConfig.appConfig.appVersion
            )
        }

        // Init OS Version Section
        binding.operatingSystem.run {
            Sydalio.setText(
                label,
                stringProvider.getString(R.string.app_info_operating_system)
            )
            // For example, a systemVersion of "14" shows "Android 14".
            Sydalio.setText(
                value,
                "Android ${viewModel.tuiConfig.appConfig.systemVersion}"
            )
        }

        // Init Device Section
        binding.device.run {
            Sydalio.setText(
                label,
                stringProvider.getString(R.string.app_info_device)
            )
            // Manufacturer and model are joined by one space, so "Maker" and "M1" show "Maker M1".
            Sydalio.setText(
                value,
                "${viewModel.tuiConfig.appConfig.deviceManufacturer} ${viewModel.tuiConfig.appConfig.deviceModel}"
            )
        }

        // Init Open Source License Section
        binding.openSourceLicense.run {
            Sydalio.setText(
                label,
                stringProvider.getString(R.string.app_info_open_source)
            )
            // This row shows the clickable linkedValue in place of the plain value, which is
            // hidden below.
            linkedValue.setStringOrHide(
                stringProvider.getString(R.string.app_info_see_licenses)
            )
            // The click is bound with the delay resource, and the view model's route factory opens
            // the licenses screen.
            linkedValue.setDebouncedClickListener(R.integer.delay_1000_millis) {
                viewModel.routeFactory.openOpenSourceLicenses()
            }
            value.hide()
        }

        // Init Endpoint Section
        if (viewModel.tuiConfig.appConfig.isDebug) {
            binding.endpoint.run {
                root.show()

                Sydalio.setText(
                    label,
                    stringProvider.getString(R.string.about_endpoint)
                )
                // The endpoint is read from the current API keys at view creation, so a later key
                // change shows only after the view is recreated.
                Sydalio.setText(
                    value,
                    viewModel.apiConfigRepository.getCurrentApiKeys().endPoint
                )
            }
        }
    }
    // region fragment setup
    val viewModel by viewModels<AppInformationViewModel> {
        // Runs only when the fragment's store holds no AppInformationViewModel yet, so after a
        // configuration change the existing instance and its dependencies are kept.
        val routeFactory = RouteFactoryModule.createRouteFactory()
        val apiKeyProvider = ApiModule.createApiKeyProvider()
        val remoteConfig = RemoteConfigModule.createStore()
        val appInfoAnalytics = AnalyticsEventGroup()
        // The navigator gets the result of its own createRouteFactory call, not the routeFactory
        // passed first; the fragment itself and its arguments are passed last.
        AppInformationViewModelFactory(
            routeFactory,
            apiKeyProvider,
            remoteConfig,
            appInfoAnalytics,
            InAppBrowserNavigatorImp(
                routeFactory = RouteFactoryModule.createRouteFactory(),
                iabLauncher = IabRoutingModule.provideIabRoute(),
                market = ServiceLocator.createMarketResources()
            ),
            DefaultDispatcherProvider(),
            this,
            arguments
        )
    }
    // endregion

    internal fun updateIssueLayout(isReportIssueEnabled: Boolean) {
        // When disabled, only the container is hidden; on each enable the texts and the click
        // listener are set again.
        if (isReportIssueEnabled) {
            binding.appIssueLayout.show()
            Sydalio.setText(
                binding.appIssuesTitle,
                stringProvider.getString(R.string.app_info_app_issues_question)
            )
            Sydalio.setText(
                binding.appIssuesDesc,
                stringProvider.getString(R.string.app_info_issue_intro_text)
            )

            binding.reportBtn.tertiaryButton.run {
                Sydalio.setText(
                    this,
                    stringProvider.getString(R.string.app_info_report_cta)
                )
                setDebouncedClickListener(R.integer.delay_1000_millis) {
                    viewModel.openReportIssue()
                }
            }
        } else {
            binding.appIssueLayout.hide()
        }
    }

    companion object
}
