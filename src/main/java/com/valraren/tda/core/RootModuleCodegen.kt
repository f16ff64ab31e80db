/*
 * Builds a catalogue of Compose previews and text styles and hands it out through the Showkase
 * ShowkaseProvider interface. Creating an instance fills three properties in declaration order.
 * The component list holds keyed, grouped entries, each with a lambda that calls one preview, and
 * gains one more entry per value from each preview parameter provider. The color list is empty.
 * The typography list holds TuiTextStyles entries. The three getters return those stored lists
 * unchanged, and metadata() wraps all three by calling the getters. No preview runs while the
 * lists are built; a preview runs only when its entry's lambda is invoked by whatever displays the
 * entry.
 */
package com.valraren.tda.core

import app.annotations.RuntimeTypeAnnotation
import com.airbnb.android.showkase.models.ShowkaseBrowserColor
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.airbnb.android.showkase.models.ShowkaseBrowserTypography
import com.airbnb.android.showkase.models.ShowkaseElementsMetadata
import com.airbnb.android.showkase.models.ShowkaseProvider
import com.valraren.tda.landetec.ui.viewholders.compose.ContactModelPreview
import com.valraren.tda.landetec.ui.viewholders.compose.DetailTextWithIconModelPreview
import com.valraren.tda.landetec.ui.viewholders.compose.TitleModelPreview
import com.valraren.tda.components.accommodation.form.ui.AccommodationFormScreenPreview
import com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateLargeCardCarouselUiPreview
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateSectionBlockUiPreview
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateSmallTileCarouselUiPreview
import com.valraren.tda.components.contenttemplate.ui.PreviewContentTemplateHeadlineBlockUi
import com.valraren.tda.components.croppingtool.ui.CroppingDialogContentPreview
import com.valraren.tda.components.croppingtool.ui.NeverAskAgainDialogPreview
import com.valraren.tda.components.excursions.fragments.ConfigurationItemPreview
import com.valraren.tda.components.excursions.fragments.ExcursionSummaryScreenPreview
import com.valraren.tda.components.excursions.ui.ReviewUiScreenPreview
import com.valraren.tda.components.fields.compose.models.CheckBoxGroupPreview
import com.valraren.tda.components.fields.compose.models.CheckBoxPreview
import com.valraren.tda.components.fields.compose.models.DateModelPreview
import com.valraren.tda.components.fields.compose.models.DropDownFieldModelPreview
import com.valraren.tda.components.fields.compose.models.IncrementalCounterPreview
import com.valraren.tda.components.fields.compose.models.MultiSelectFieldModelPreview
import com.valraren.tda.components.fields.compose.models.MultiTextInputFieldModelPreview
import com.valraren.tda.components.fields.compose.models.RadioButtonGroupModelPreview
import com.valraren.tda.components.fields.compose.models.SubmitModelPreview
import com.valraren.tda.components.fields.compose.models.TextInputFieldModelPreview
import com.valraren.tda.components.fields.compose.models.TitlePreview
import com.valraren.tda.components.fields.compose.models.ToggleLinkPreview
import com.valraren.tda.components.fields.compose.models.TogglePreview
import com.valraren.tda.components.fields.compose.models.ToggleWithCommentBoxModelPrefilledPreview
import com.valraren.tda.components.fields.compose.models.ToggleWithCommentBoxModelPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoActivityPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoDayHeaderPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoFilterNotSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoFilterSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoRalraTixEditPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoRalraTixRegisterPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoListDayNotSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoListDaySelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoStatusLoadingPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoStatusNotLoadingPreview
import com.valraren.tda.components.meltemex.fragments.TicketSelectionScreenPreview
import com.valraren.tda.components.ratingreviews.ui.DisplayReviewPreview
import com.valraren.tda.components.search.excursion.ui.ExcursionCardUiPreview
import com.valraren.tda.components.search.excursion.ui.ExcursionTitlePreview
import com.valraren.tda.components.search.filters.composeComponents.PreviewCheckboxUnitUI
import com.valraren.tda.components.search.filters.composeComponents.PreviewFilterBaseUI
import com.valraren.tda.components.search.filters.composeComponents.PreviewRadioButtonUnitUI
import com.valraren.tda.components.search.filters.composeComponents.PreviewFilterRangeUIt
import com.valraren.tda.components.signature.ui.SignatureUiPreview
import com.valraren.tda.components.transfer.compose.PreviewEmptyState
import com.valraren.tda.components.transfer.compose.PreviewTrackingMapErrorBox
import com.valraren.tda.components.transfer.compose.PreviewTransferLegs
import com.valraren.tda.components.transfer.compose.TransferContactUsPreview
import com.valraren.tda.components.transfer.compose.TransferEndPreview
import com.valraren.tda.components.transfer.compose.TransferInfoCardPreviewParameterProvider
import com.valraren.tda.components.transfer.compose.TransferInfoFullPreview
import com.valraren.tda.components.transfer.compose.TransferInfoPreview
import com.valraren.tda.components.transfer.compose.TransferLastUpdatePreview
import com.valraren.tda.components.transfer.compose.TransferMiddleStopPreview
import com.valraren.tda.components.transfer.compose.TransferRoutePreviewProvider
import com.valraren.tda.components.transfer.compose.TransferStartPreview
import com.valraren.tda.components.transfer.compose.TransferStopLinePreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleAdditionalInfoPreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleUiScreenPreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiWelcomeScheduleTimePreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiWelcomeScheduleTitlePreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithOverFlowMenuPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithIconActionPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithTextActionPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithoutActionPreview
import com.valraren.tda.ui.banners.PreviewBanner
import com.valraren.tda.ui.bottomnavigation.TuiBottomNavigationPreview
import com.valraren.tda.ui.buttons.TuiFormPreviewButton
import com.valraren.tda.ui.buttons.LinkCtaPreview
import com.valraren.tda.ui.buttons.PlusMinusButtonPreview
import com.valraren.tda.ui.buttons.PrimaryCtaDisabledPreview
import com.valraren.tda.ui.buttons.PrimaryCtaEnabledPreview
import com.valraren.tda.ui.buttons.PrimaryCtaDiffMiddleTextSizePreview
import com.valraren.tda.ui.buttons.PrimaryCtaDiffMiddleTextSizeWithTextDecorationPreview
import com.valraren.tda.ui.buttons.SecondaryCtaDisabledPreview
import com.valraren.tda.ui.buttons.SecondaryCtaEnabledPreview
import com.valraren.tda.ui.buttons.TransparentCtaPreview
import com.valraren.tda.ui.buttons.tuiIconActionButtonPreview
import com.valraren.tda.ui.buttons.tuiIconActionButtonWithBadgePreview
import com.valraren.tda.ui.buttons.tuiTextActionButtonPreview
import com.valraren.tda.ui.collapsedtoolbar.TuiCollapsedToolbarPreview
import com.valraren.tda.ui.counter.CircleBadgePreview
import com.valraren.tda.ui.counter.PlusMinusCounterPreview
import com.valraren.tda.ui.croppingtool.CropImageCirclePreview
import com.valraren.tda.ui.croppingtool.CropImageRoundRectPreview
import com.valraren.tda.ui.divider.TuiDividerPreview
import com.valraren.tda.ui.divider.TuiVerticalDividerPreview
import com.valraren.tda.ui.errors.GenericUpsErrorPreview
import com.valraren.tda.ui.image.ImageWithBrandLogoUiPreview
import com.valraren.tda.ui.list.DefaultListPreview
import com.valraren.tda.ui.list.CardImageWithTitlePreview
import com.valraren.tda.ui.list.SwipeToRefreshPreview
import com.valraren.tda.ui.loading.LoadingPreview
import com.valraren.tda.ui.loading.TuiLoadingIndicatorPreview
import com.valraren.tda.ui.menu.TuiDropDownMenuPreview
import com.valraren.tda.ui.price.FooterPriceWithCtaPreview
import com.valraren.tda.ui.ratingreviews.OverallRatingPreview
import com.valraren.tda.ui.ratingreviews.RatingReviewPreview
import com.valraren.tda.ui.results.FiltersPreview
import com.valraren.tda.ui.results.SortAndFiltersPreview
import com.valraren.tda.ui.screens.BaseListScreenPreview
import com.valraren.tda.ui.slider.PreviewTuiSlider
import com.valraren.tda.ui.spinner.SpinnerPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutCustomPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutIconPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutScrollTextPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutCombinedPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutTextPreview
import com.valraren.tda.ui.text.AutoSizeTextPreview
import com.valraren.tda.ui.text.TuiBulletPreview
import com.valraren.tda.ui.text.TextClickablePreview
import com.valraren.tda.ui.text.TuiExpandableTextPreview
import com.valraren.tda.ui.textfield.TuiOutlinedTextFieldPreview
import com.valraren.tda.ui.textfield.TuiSearchTextFieldPreview
import com.valraren.tda.ui.textfield.TuiTextFieldMaxLength5Preview
import com.valraren.tda.ui.textfield.TuiTextFieldPreview
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCard
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardImageTitle
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardWithImageUrl
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardMaxLines
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardTitleOnly
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoImageNoMenu
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardCardNoCta
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoImage
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoTitle
import com.valraren.tda.ui.theme.compoundcomponents.BaseScaffoldScreenPreview
import com.valraren.tda.ui.theme.primitives.TextStylesPreview
import com.valraren.tda.ui.theme.primitives.TuiSnackBarPreview
import com.valraren.tda.ui.theme.primitives.TextLabelWithShakePreview
import com.valraren.tda.ui.theme.primitives.TuiCheckBoxPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultPositiveNegativeButtonsPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultPositiveButtonPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultContentListItemsPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultNoButtonPreview
import com.valraren.tda.ui.tickets.TicketSelectionItemPreview
import theme.TuiTextStyles

/**
 * The class declares only read-only properties and no setters, so everything it reports is fixed
 * once the constructor finishes. Each new instance repeats the whole build. That build creates
 * three preview parameter provider objects, reads all their values, and calls every TuiTextStyles
 * function listed below, so the work is proportional to the catalogue size. Code that needs the
 * catalogue several times can keep one instance, because every getter returns the same list
 * objects on each call. Callers depend only on the ShowkaseProvider methods, so the property names
 * can change without affecting them.
 */
@RuntimeTypeAnnotation
class RootModuleCodegen: ShowkaseProvider {
    /**
     * Each fixed entry passes, in order, a key, a group name, a display name, a description string
     * that is empty for most entries, and the lambda that calls the preview. The key joins the
     * package, the enclosing class (or the word null), the group and the name with spaces removed,
     * and a last part. For example, "Full components" plus "Accommodation form screen" gives
     * ..._null_Fullcomponents_Accommodationformscreen_null. The boarding pass key names its
     * enclosing class, and its lambda builds a new BoardingPassListFragment on every call. The
     * list is built with mutableListOf so that the apply block below can append entries, while the
     * declared List type stays read-only.
     */
    val componentList: List<ShowkaseBrowserComponent> = mutableListOf<ShowkaseBrowserComponent>(
            ShowkaseBrowserComponent("com.valraren.tda.landetec.ui.viewholders.compose_null_DefaultGroup_ContactModelPreview_null", "Default Group", "ContactModelPreview", "", { ContactModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.landetec.ui.viewholders.compose_null_DefaultGroup_DetailTextWithIconModelPreview_null", "Default Group", "DetailTextWithIconModelPreview", "", { DetailTextWithIconModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.landetec.ui.viewholders.compose_null_DefaultGroup_TitleModelPreview_null", "Default Group", "TitleModelPreview", "", { TitleModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.accommodation.form.ui_null_Fullcomponents_Accommodationformscreen_null", "Full components", "Accommodation form screen", "", { AccommodationFormScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.boardingpass.fragments_com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment_Fullcomponents_Boardingpassscreen_null", "Full components", "Boarding pass screen", "", { BoardingPassListFragment().BoardingPassScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.contenttemplate.ui_null_Fullcomponents_ContentTemplateLargeCardCarouselPreview_null", "Full components", "Content Template Large Card Carousel Preview", "", { ContentTemplateLargeCardCarouselUiPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.contenttemplate.ui_null_Fullcomponents_ContentTemplateSectionBlockPreview_null", "Full components", "Content Template Section Block Preview", "", { ContentTemplateSectionBlockUiPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.contenttemplate.ui_null_Fullcomponents_ContentTemplateSmallTileCarouselPreview_null", "Full components", "Content Template Small Tile Carousel Preview", "", { ContentTemplateSmallTileCarouselUiPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.contenttemplate.ui_null_DefaultGroup_PreviewContentTemplateHeadlineBlockUi_null", "Default Group", "PreviewContentTemplateHeadlineBlockUi", "", { PreviewContentTemplateHeadlineBlockUi() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.croppingtool.ui_null_DefaultGroup_CroppingDialogContentPreview_null", "Default Group", "CroppingDialogContentPreview", "", { CroppingDialogContentPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.croppingtool.ui_null_DefaultGroup_NeverAskAgainDialogPreview_null", "Default Group", "NeverAskAgainDialogPreview", "", { NeverAskAgainDialogPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.excursions.fragments_null_Fullcomponents_Configurationitem_null", "Full components", "Configuration item", "", { ConfigurationItemPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.excursions.fragments_null_DefaultGroup_ExcursionSummaryScreenPreview_null", "Default Group", "ExcursionSummaryScreenPreview", "", { ExcursionSummaryScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.excursions.ui_null_DefaultGroup_ReviewUiScreenPreview_null", "Default Group", "ReviewUiScreenPreview", "", { ReviewUiScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_CheckBoxGroupPreview_null", "Default Group", "CheckBoxGroupPreview", "", { CheckBoxGroupPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_CheckBoxPreview_null", "Default Group", "CheckBoxPreview", "", { CheckBoxPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_DateModelPreview_null", "Default Group", "DateModelPreview", "", { DateModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_DropDownFieldModelPreview_null", "Default Group", "DropDownFieldModelPreview", "", { DropDownFieldModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_IncrementalCounterPreview_null", "Default Group", "IncrementalCounterPreview", "", { IncrementalCounterPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_MultiSelectFieldModelPreview_null", "Default Group", "MultiSelectFieldModelPreview", "", { MultiSelectFieldModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_MultiTextInputFieldModelPreview_null", "Default Group", "MultiTextInputFieldModelPreview", "", { MultiTextInputFieldModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_RadioButtonGroupModelPreview_null", "Default Group", "RadioButtonGroupModelPreview", "", { RadioButtonGroupModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_SubmitModelPreview_null", "Default Group", "SubmitModelPreview", "", { SubmitModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_TextInputFieldModelPreview_null", "Default Group", "TextInputFieldModelPreview", "", { TextInputFieldModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_TitlePreview_null", "Default Group", "TitlePreview", "", { TitlePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_ToggleLinkPreview_null", "Default Group", "ToggleLinkPreview", "", { ToggleLinkPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_TogglePreview_null", "Default Group", "TogglePreview", "", { TogglePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_ToggleWithCommentBoxModelPrefilledPreview_null", "Default Group", "ToggleWithCommentBoxModelPrefilledPreview", "", { ToggleWithCommentBoxModelPrefilledPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.fields.compose.models_null_DefaultGroup_ToggleWithCommentBoxModelPreview_null", "Default Group", "ToggleWithCommentBoxModelPreview", "", { ToggleWithCommentBoxModelPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoActivityPreview_null", "Default Group", "LanbeRoActivityPreview", "", { LanbeRoActivityPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoDayHeaderPreview_null", "Default Group", "LanbeRoDayHeaderPreview", "", { LanbeRoDayHeaderPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoFilterNotSelectedPreview_null", "Default Group", "LanbeRoFilterNotSelectedPreview", "", { LanbeRoFilterNotSelectedPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoFilterSelectedPreview_null", "Default Group", "LanbeRoFilterSelectedPreview", "", { LanbeRoFilterSelectedPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoRalraTixEditPreview_null", "Default Group", "LanbeRoRalraTixEditPreview", "", { LanbeRoRalraTixEditPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoRalraTixRegisterPreview_null", "Default Group", "LanbeRoRalraTixRegisterPreview", "", { LanbeRoRalraTixRegisterPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoListDayNotSelectedPreview_null", "Default Group", "LanbeRoListDayNotSelectedPreview", "", { LanbeRoListDayNotSelectedPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoListDaySelectedPreview_null", "Default Group", "LanbeRoListDaySelectedPreview", "", { LanbeRoListDaySelectedPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoStatusLoadingPreview_null", "Default Group", "LanbeRoStatusLoadingPreview", "", { LanbeRoStatusLoadingPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.hotel.activities.compose_null_DefaultGroup_LanbeRoStatusNotLoadingPreview_null", "Default Group", "LanbeRoStatusNotLoadingPreview", "", { LanbeRoStatusNotLoadingPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.meltemex.fragments_null_DefaultGroup_TicketSelectionScreenPreview_null", "Default Group", "TicketSelectionScreenPreview", "", { TicketSelectionScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.ratingreviews.ui_null_DefaultGroup_DisplayReviewPreview_null", "Default Group", "DisplayReviewPreview", "", { DisplayReviewPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.excursion.ui_null_DefaultGroup_ExcursionCardUiPreview_null", "Default Group", "ExcursionCardUiPreview", "", { ExcursionCardUiPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.excursion.ui_null_DefaultGroup_ExcursionTitlePreview_null", "Default Group", "ExcursionTitlePreview", "", { ExcursionTitlePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.filters.composeComponents_null_Fullcomponents_TuiFilterCheckboxUnit_null", "Full components", "Tui Filter Checkbox Unit", "", { PreviewCheckboxUnitUI() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.filters.composeComponents_null_Screens_TuiFilter_null", "Screens", "Tui Filter", "", { PreviewFilterBaseUI() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.filters.composeComponents_null_Fullcomponents_TuiFilterSlider_null", "Full components", "Tui Filter Slider", "", { PreviewFilterRangeUIt() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.search.filters.composeComponents_null_Fullcomponents_TuiFilterRadioButtonUnit_null", "Full components", "Tui Filter Radio Button Unit", "", { PreviewRadioButtonUnitUI() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.signature.ui_null_Screens_SignatureUI_null", "Screens", " Signature UI", "", { SignatureUiPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_PreviewEmptyState_null", "Default Group", "PreviewEmptyState", "", { PreviewEmptyState() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_PreviewTrackingMapErrorBox_null", "Default Group", "PreviewTrackingMapErrorBox", "", { PreviewTrackingMapErrorBox() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_PreviewTransferLegs_null", "Default Group", "PreviewTransferLegs", "", { PreviewTransferLegs() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_Fullcomponents_TransferContactus_null", "Full components", "Transfer Contact us", "", { TransferContactUsPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_TransferEndPreview_null", "Default Group", "TransferEndPreview", "", { TransferEndPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_Fullcomponents_TransferLastUpdate_null", "Full components", "Transfer Last Update", "", { TransferLastUpdatePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_TransferMiddleStopPreview_null", "Default Group", "TransferMiddleStopPreview", "", { TransferMiddleStopPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.transfer.compose_null_DefaultGroup_TransferStartPreview_null", "Default Group", "TransferStartPreview", "", { TransferStartPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.tuiwelcome.servicelevel.ui_null_DefaultGroup_TuiScheduleAdditionalInfoPreview_null", "Default Group", "TuiScheduleAdditionalInfoPreview", "", { TuiScheduleAdditionalInfoPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.tuiwelcome.servicelevel.ui_null_DefaultGroup_TuiScheduleUiScreenPreview_null", "Default Group", "TuiScheduleUiScreenPreview", "", { TuiScheduleUiScreenPreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.tuiwelcome.servicelevel.ui_null_DefaultGroup_TuiWelcomeScheduleTimePreview_null", "Default Group", "TuiWelcomeScheduleTimePreview", "", { TuiWelcomeScheduleTimePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.components.tuiwelcome.servicelevel.ui_null_DefaultGroup_TuiWelcomeScheduleTitlePreview_null", "Default Group", "TuiWelcomeScheduleTitlePreview", "", { TuiWelcomeScheduleTitlePreview() }),
            ShowkaseBrowserComponent("com.valraren.tda.ui.appbar_null_TopAppBar_TuiTopAppBarWithIconAction_", "TopAppBar", "Tui TopAppBar With IconAction", "", { TuiTopAppBarWithIconActionPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.appbar_null_TopAppBar_TuiTopAppBarWithIconActionandTextOverFlowMenu_", "TopAppBar", "Tui TopAppBar With IconAction and Text OverFlow Menu", "", { TuiTopAppBarWithOverFlowMenuPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.appbar_null_TopAppBar_TuiTopAppBarWithTextAction_", "TopAppBar", "Tui TopAppBar With TextAction", "", { TuiTopAppBarWithTextActionPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.appbar_null_TopAppBar_TuiTopAppBarWithoutAction_", "TopAppBar", "Tui TopAppBar Without Action", "", { TuiTopAppBarWithoutActionPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.banners_null_Fullcomponents_Banner_", "Full components", "Banner", "", { PreviewBanner() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.bottomnavigation_null_Fullcomponents_TuiBottomNavigation_", "Full components", "Tui Bottom Navigation", "", { TuiBottomNavigationPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Linkcta_", "Buttons", "Link cta", "", { LinkCtaPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_PlusMinusButton_", "Buttons", "PlusMinus Button", "", { PlusMinusButtonPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Primaryctamultipletext_", "Buttons", "Primary cta multiple text", "", { PrimaryCtaDiffMiddleTextSizePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_PrimaryctamultipletextwithtextDecoration_", "Buttons", "Primary cta multiple text with textDecoration", "", { PrimaryCtaDiffMiddleTextSizeWithTextDecorationPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Primaryctadisabled_", "Buttons", "Primary cta disabled", "", { PrimaryCtaDisabledPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Primaryctaenabled_", "Buttons", "Primary cta enabled", "", { PrimaryCtaEnabledPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Secondaryctadisabled_", "Buttons", "Secondary cta disabled", "", { SecondaryCtaDisabledPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Secondarycta_", "Buttons", "Secondary cta", "", { SecondaryCtaEnabledPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Transparentcta_", "Buttons", "Transparent cta", "", { TransparentCtaPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_Formgenericbuttonwithimage_", "Buttons", "Form generic button with image", "", { TuiFormPreviewButton() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_TuiIconActionButton_", "Buttons", "Tui IconActionButton", "", { tuiIconActionButtonPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_TuiIconActionButtonWithBadge_", "Buttons", "Tui IconActionButton With Badge", "", { tuiIconActionButtonWithBadgePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.buttons_null_Buttons_TuiTextActionButton_", "Buttons", "Tui TextActionButton", "", { tuiTextActionButtonPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.collapsedtoolbar_null_TopAppBar_TuiCollapsedToolbarPreview_", "TopAppBar", "Tui Collapsed Toolbar Preview", "", { TuiCollapsedToolbarPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.counter_null_Fullcomponents_Circlebadge_", "Full components", "Circle badge", "", { CircleBadgePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.counter_null_DefaultGroup_PlusMinusCounterPreview_", "Default Group", "PlusMinusCounterPreview", "", { PlusMinusCounterPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.croppingtool_null_DefaultGroup_CropImageCirclePreview_", "Default Group", "CropImageCirclePreview", "", { CropImageCirclePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.croppingtool_null_DefaultGroup_CropImageRoundRectPreview_", "Default Group", "CropImageRoundRectPreview", "", { CropImageRoundRectPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.divider_null_Divider_Divider_", "Divider", "Divider", "", { TuiDividerPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.divider_null_DefaultGroup_TuiVerticalDividerPreview_", "Default Group", "TuiVerticalDividerPreview", "", { TuiVerticalDividerPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.errors_null_Errors_Genericupserror_", "Errors", "Generic ups error", "", { GenericUpsErrorPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.image_null_Images_Imagewithlogo_", "Images", "Image with logo", "", { ImageWithBrandLogoUiPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.list_null_Images_Genericcardimage_", "Images", "Generic card image", "TODO : java.lang.NullPointerException at com.bumptech.glide.module.ManifestParser.parse(ManifestParser.java:38)", { CardImageWithTitlePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.list_null_Lists_DefaultList_", "Lists", "Default List", "", { DefaultListPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.list_null_Lists_Swipetorefresh_", "Lists", "Swipe to refresh", "", { SwipeToRefreshPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.loading_null_Loading_Loading_", "Loading", "Loading", "", { LoadingPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.loading_null_ProgressBar_TuiProgressBarpreview_", "ProgressBar", "Tui ProgressBar preview", "", { TuiLoadingIndicatorPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.menu_null_DropDownMenu_TuiDropDownMenu_", "Drop Down Menu", "Tui DropDownMenu", "", { TuiDropDownMenuPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.price_null_Fullcomponents_FooterpricewithCTA_", "Full components", "Footer price with CTA", "", { FooterPriceWithCtaPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.ratingreviews_null_Fullcomponents_Ratingbadge_", "Full components", "Rating badge", "", { OverallRatingPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.ratingreviews_null_Fullcomponents_RatingReviewRow_", "Full components", "Rating Review Row", "", { RatingReviewPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.results_null_Fullcomponents_Filterscontainer_", "Full components", "Filters container", "", { FiltersPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.results_null_Fullcomponents_Sortandfilterscontainer_", "Full components", "Sort and filters container", "", { SortAndFiltersPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.screens_null_Screens_BaseListscreen_", "Screens", "Base List screen", "", { BaseListScreenPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.slider_null_Fullcomponents_TuiSlider_", "Full components", "Tui Slider", "", { PreviewTuiSlider() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.spinner_null_Fullcomponents_Spinner_", "Full components", "Spinner", "", { SpinnerPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tabs_null_TabLayout_TuiTabLayoutTextandIcon_", "TabLayout", "Tui TabLayout Text and Icon", "", { TuiTabLayoutCombinedPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tabs_null_TabLayout_TuiTabLayoutCustom_", "TabLayout", "Tui TabLayout Custom", "", { TuiTabLayoutCustomPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tabs_null_TabLayout_TuiTabLayoutIcon_", "TabLayout", "Tui TabLayout Icon", "", { TuiTabLayoutIconPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tabs_null_TabLayout_TuiTabLayoutScrollableText_", "TabLayout", "Tui TabLayout Scrollable Text", "", { TuiTabLayoutScrollTextPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tabs_null_TabLayout_TuiTabLayoutText_", "TabLayout", "Tui TabLayout Text", "", { TuiTabLayoutTextPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.text_null_Textfields_AutoSizeText_", "Text fields", "Auto Size Text", "Enable interactive mode in order to see this preview", { AutoSizeTextPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.text_null_DefaultGroup_TextClickablePreview_", "Default Group", "TextClickablePreview", "", { TextClickablePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.text_null_Textfields_Bullettext_", "Text fields", "Bullet text", "", { TuiBulletPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.text_null_DefaultGroup_TuiExpandableTextPreview_", "Default Group", "TuiExpandableTextPreview", "", { TuiExpandableTextPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.textfield_null_Textfields_TuiOutlinedTextFieldPreview_", "Text fields", "TuiOutlinedTextFieldPreview", "", { TuiOutlinedTextFieldPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.textfield_null_Textfields_TuiSearchTextField_", "Text fields", "Tui Search Text Field", "", { TuiSearchTextFieldPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.textfield_null_Textfields_TuiTextFieldMaxLength5_", "Text fields", "Tui Text Field Max Length 5", "", { TuiTextFieldMaxLength5Preview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.textfield_null_Textfields_TuiTextFieldPreview_", "Text fields", "TuiTextFieldPreview", "", { TuiTextFieldPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Screens_TuiBaseScreenwithAppBar_", "Screens", "Tui BaseScreen with AppBar", "", { BaseScaffoldScreenPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCard_", "Full components", "ContentCard", "", { PreviewContentCard() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithoutCTA_", "Full components", "ContentCard without CTA", "", { PreviewContentCardCardNoCta() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithimageandtitle_", "Full components", "ContentCard with image and title", "", { PreviewContentCardImageTitle() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithmaxlines_", "Full components", "ContentCard with max lines", "", { PreviewContentCardMaxLines() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithoutimage_", "Full components", "ContentCard without image", "", { PreviewContentCardNoImage() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithoutcontextmenu_", "Full components", "ContentCard without context menu", "", { PreviewContentCardNoImageNoMenu() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithouttitle_", "Full components", "ContentCard without title", "", { PreviewContentCardNoTitle() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithtitleonly_", "Full components", "ContentCard with title only", "", { PreviewContentCardTitleOnly() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.compoundcomponents_null_Fullcomponents_ContentCardwithimageurl_", "Full components", "ContentCard with image url", "", { PreviewContentCardWithImageUrl() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Textfields_Textlabelwithpreview_", "Text fields", "Text label with preview", "", { TextLabelWithShakePreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Textfontsexamples_Fontcases_", "Text fonts examples", "Font cases", "", { TextStylesPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Buttons_TuiCheckBox_", "Buttons", "Tui CheckBox", "", { TuiCheckBoxPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Fullcomponents_TuiDialogListItemsContent_", "Full components", "Tui Dialog List Items Content", "", { TuiDefaultContentListItemsPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Fullcomponents_TuiDialogNoButtons_", "Full components", "Tui Dialog No Buttons", "", { TuiDefaultNoButtonPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Fullcomponents_TuiDialogConfirm_", "Full components", "Tui Dialog Confirm", "", { TuiDefaultPositiveButtonPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Fullcomponents_TuiDialogConfirmCancel_", "Full components", "Tui Dialog Confirm Cancel", "", { TuiDefaultPositiveNegativeButtonsPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.theme.primitives_null_Fullcomponents_Snackbar_", "Full components", "Snackbar", "", { TuiSnackBarPreview() }, ""),
            ShowkaseBrowserComponent("com.valraren.tda.ui.tickets_null_Fullcomponents_Ticketselectionitem_", "Full components", "Ticket selection item", "", { TicketSelectionItemPreview() }, "")
        ).apply {
            // One entry per preview parameter value, keyed by its index
            TransferInfoCardPreviewParameterProvider().values.iterator().asSequence()
                .forEachIndexed { index, fullTransferInfoUi ->
                    add(
                        ShowkaseBrowserComponent(
                            "com.valraren.tda.components.transfer.compose_null_Fullcomponents_TransferInfofull_null_$index",
                            "Full components",
                            "Transfer Info full",
                            "",
                            { TransferInfoFullPreview(fullTransferInfoUi) }
                        )
                    )
                }
            // This loop walks a second, separate TransferInfoCardPreviewParameterProvider
            // instance. It uses the same index suffix but a different name segment, so the keys
            // cannot clash with those of the loop above. For value index 0, the earlier loop
            // produced ..._TransferInfofull_null_0 and this one produces ..._TransferInfo_null_0.
            // Both loops read the provider values once, during construction. The number of entries
            // added therefore equals the number of values the provider yields, and an empty
            // sequence adds none. Everything appended here lands after all fixed entries, in
            // provider order, and after every "Transfer Info full" entry. This is because apply
            // runs its statements top to bottom.
            TransferInfoCardPreviewParameterProvider().values.iterator().asSequence()
                .forEachIndexed { index, fullTransferInfoUi ->
                    add(
                        ShowkaseBrowserComponent(
                            "com.valraren.tda.components.transfer.compose_null_Fullcomponents_TransferInfo_null_$index",
                            "Full components",
                            "Transfer Info",
                            "",
                            {
                                // The lambda captures this iteration's fullTransferInfoUi, because
                                // each forEachIndexed call receives its own parameter. Each entry
                                // therefore renders its own value, not the last one iterated. The
                                // value is computed once during construction and is held by the
                                // entry for as long as the list lives. It is passed to
                                // TransferInfoPreview every time the entry's lambda runs. Editing
                                // the value object later would change what the entry shows, since
                                // nothing here copies it. Only the call to TransferInfoPreview
                                // waits until display; the value itself is already fixed here.
                                TransferInfoPreview(fullTransferInfoUi)
                            }
                        )
                    )
                }
            // TransferRoutePreviewProvider supplies the stops timeline entries in the same way the
            // transfer info loops do, using its own provider instance. Suppose the provider yields
            // two routes. The loop then appends keys ending in _TransferStopstimeline_null_0 and
            // _TransferStopstimeline_null_1. Both go under the group "Full components" with the
            // same display name "Transfer Stops timeline", so only the key and the captured route
            // tell them apart. These entries come last in the component list because this is the
            // final statement in the apply block. Reordering the three loops changes the order the
            // getter returns, but not the keys.
            TransferRoutePreviewProvider().values.iterator().asSequence()
                .forEachIndexed { index, transferRouteUi ->
                    add(
                        ShowkaseBrowserComponent(
                            "com.valraren.tda.components.transfer.compose_null_Fullcomponents_TransferStopstimeline_null_$index",
                            "Full components",
                            "Transfer Stops timeline",
                            "",
                            {
                                // TransferStopLinePreview is called inside the composable lambda,
                                // so it runs only when the entry is displayed, and again each time
                                // it is shown. Building the list never runs it. The
                                // transferRouteUi passed in is the per-iteration value captured
                                // from the loop above. Each timeline entry therefore draws the
                                // route at its own index, not a shared or final one. Any exception
                                // from the preview surfaces at display time, not while the
                                // provider is being constructed.
                                TransferStopLinePreview(transferRouteUi)
                            }
                        )
                    )
                }
        }

    /**
     * No colors are registered. getShowkaseColors() and the colors part of metadata() therefore
     * always return this same empty list. Nothing else in the class reads or changes this
     * property. Adding ShowkaseBrowserColor entries here is enough to make them appear in both of
     * those results. The element type must stay ShowkaseBrowserColor, because metadata() passes
     * this list straight into the colors parameter of ShowkaseElementsMetadata.
     */
    val colorList: List<ShowkaseBrowserColor> = listOf()

    /**
     * There are twelve typography entries, from H1 through TextTabs, and all use the group
     * "TuiTextStyles". The constructor arguments are the group, the display name, a description
     * and the style value. Each TuiTextStyles function is called exactly once here, during
     * construction. Its result is stored in the entry and is not re-read when the list is accessed
     * later. Only the H1 entry has a non-empty description; every other entry passes "". The
     * getter returns the entries in the order written here, so a new style added at the end
     * appears last.
     */
    val typographyList: List<ShowkaseBrowserTypography> = listOf(
            ShowkaseBrowserTypography("TuiTextStyles",
                "H1",
                "Please refer to https://app.zeplin.io/project/<project-id>/styleguide/textstyles\n in order to align with Acme text style guide",
                TuiTextStyles.h1()
            ),
            ShowkaseBrowserTypography("TuiTextStyles",
                "H2",
                "",
                TuiTextStyles.h2()
            ),
        ShowkaseBrowserTypography("TuiTextStyles",
        "H3",
        "",
        TuiTextStyles.h3()
    ),
    ShowkaseBrowserTypography("TuiTextStyles",
        "H4",
        "",
        TuiTextStyles.h4()
    ),
    ShowkaseBrowserTypography("TuiTextStyles",
        "H5",
        "",
        TuiTextStyles.h5()
    ),        ShowkaseBrowserTypography("TuiTextStyles",
        "H6",
        "",
        TuiTextStyles.h6()
    ),
    ShowkaseBrowserTypography("TuiTextStyles",
        "Body1",
        "",
        TuiTextStyles.body1()
    ),      ShowkaseBrowserTypography("TuiTextStyles",
        "Body2",
        "",
        TuiTextStyles.body2()
    ),

    ShowkaseBrowserTypography("TuiTextStyles",
        "Button",
        "",
        TuiTextStyles.button()
    ),
    ShowkaseBrowserTypography("TuiTextStyles",
        "Caption",
        "",
        TuiTextStyles.caption()
    ),

    ShowkaseBrowserTypography("TuiTextStyles",
        "TextCta",
        "",
        TuiTextStyles.textCta()
    ),
    ShowkaseBrowserTypography("TuiTextStyles",
        "TextTabs",
        "",
        TuiTextStyles.textTabs()
    )
        )

    /**
     * This method builds the wrapper from the three getters rather than reading the properties
     * directly. It passes components, colors and typography in the positional order that the
     * ShowkaseElementsMetadata constructor takes. The three list element types differ, so swapping
     * any two arguments would fail to compile rather than mix up the data. Each call creates a new
     * ShowkaseElementsMetadata object. The lists inside it are the same instances the getters
     * return, so the wrapper adds no extra copying of entries.
     */
    override fun metadata(): ShowkaseElementsMetadata {
        // Calling the getters here keeps metadata() consistent with what each getter reports on
        // its own. If a getter is later changed to filter or reorder its list, metadata() picks up
        // that change with no edit to this line.
        return ShowkaseElementsMetadata(getShowkaseComponents(), getShowkaseColors(), getShowkaseTypography())
    }

    /**
     * This method reports the color part of the catalogue.
     */
    override fun getShowkaseColors(): List<ShowkaseBrowserColor> {
        // Returns the stored empty list itself, so every call gets the same instance and no new
        // list is made.
        return colorList
    }

    /**
     * This method reports the component part of the catalogue.
     */
    override fun getShowkaseComponents(): List<ShowkaseBrowserComponent> {
        // Returns the list built at construction, the same object on every call. The fixed entries
        // come first, then the "Transfer Info full", "Transfer Info" and "Transfer Stops timeline"
        // groups, in the order their loops ran in the apply block.
        return componentList
    }

    /**
     * This method reports the typography part of the catalogue.
     */
    override fun getShowkaseTypography(): List<ShowkaseBrowserTypography> {
        // Returns the stored list of twelve TuiTextStyles entries, the same instance on every
        // call, in the order written in typographyList.
        return typographyList
    }
}
