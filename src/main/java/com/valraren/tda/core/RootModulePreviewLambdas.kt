/*
 * Holds one ready-made composable lambda per UI preview, so code that needs a preview as a value
 * can pass or invoke a val instead of naming the preview function. Each val is top-level, and its
 * body calls a single preview with no arguments. No val reads or depends on another. Each is
 * created once, when the JVM class RootModulePreviewLambdasKt is initialised, and every later read
 * returns that same instance. Because the type is @Composable () -> Unit, a val can only be
 * invoked from inside composition. Names mix numbered and descriptive forms, so find a val by the
 * preview it calls.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.accommodation.form.ui.AccommodationFormScreenPreview
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateLargeCardCarouselUiPreview
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateSectionBlockUiPreview
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateSmallTileCarouselUiPreview
import com.valraren.tda.components.croppingtool.ui.NeverAskAgainDialogPreview
import com.valraren.tda.components.excursions.fragments.ConfigurationItemPreview
import com.valraren.tda.components.excursions.fragments.ExcursionSummaryScreenPreview
import com.valraren.tda.components.excursions.ui.ReviewUiScreenPreview
import com.valraren.tda.components.fields.compose.models.CheckBoxGroupPreview
import com.valraren.tda.components.fields.compose.models.CheckBoxPreview
import com.valraren.tda.components.fields.compose.models.DateModelPreview
import com.valraren.tda.components.fields.compose.models.MultiTextInputFieldModelPreview
import com.valraren.tda.components.fields.compose.models.RadioButtonGroupModelPreview
import com.valraren.tda.components.fields.compose.models.SubmitModelPreview
import com.valraren.tda.components.fields.compose.models.TextInputFieldModelPreview
import com.valraren.tda.components.fields.compose.models.ToggleWithCommentBoxModelPrefilledPreview
import com.valraren.tda.components.fields.compose.models.ToggleWithCommentBoxModelPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoActivityPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoDayHeaderPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoFilterNotSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoFilterSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoListDayNotSelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoListDaySelectedPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoRalraTixEditPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoRalraTixRegisterPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoStatusLoadingPreview
import com.valraren.tda.components.hotel.activities.compose.LanbeRoStatusNotLoadingPreview
import com.valraren.tda.components.meltemex.fragments.TicketSelectionScreenPreview
import com.valraren.tda.components.search.filters.composeComponents.PreviewFilterBaseUI
import com.valraren.tda.components.search.filters.composeComponents.PreviewFilterRangeUIt
import com.valraren.tda.components.search.filters.composeComponents.PreviewRadioButtonUnitUI
import com.valraren.tda.components.signature.ui.SignatureUiPreview
import com.valraren.tda.components.transfer.compose.PreviewTransferLegs
import com.valraren.tda.components.transfer.compose.TransferContactUsPreview
import com.valraren.tda.components.transfer.compose.TransferEndPreview
import com.valraren.tda.components.transfer.compose.TransferLastUpdatePreview
import com.valraren.tda.components.transfer.compose.TransferMiddleStopPreview
import com.valraren.tda.components.transfer.compose.TransferStartPreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleAdditionalInfoPreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleUiScreenPreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiWelcomeScheduleTimePreview
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiWelcomeScheduleTitlePreview
import com.valraren.tda.landetec.ui.viewholders.compose.TitleModelPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithIconActionPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithOverFlowMenuPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithTextActionPreview
import com.valraren.tda.ui.appbar.TuiTopAppBarWithoutActionPreview
import com.valraren.tda.ui.buttons.PlusMinusButtonPreview
import com.valraren.tda.ui.buttons.PrimaryCtaDiffMiddleTextSizePreview
import com.valraren.tda.ui.buttons.PrimaryCtaDiffMiddleTextSizeWithTextDecorationPreview
import com.valraren.tda.ui.buttons.PrimaryCtaDisabledPreview
import com.valraren.tda.ui.buttons.TransparentCtaPreview
import com.valraren.tda.ui.buttons.TuiFormPreviewButton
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
import com.valraren.tda.ui.list.SwipeToRefreshPreview
import com.valraren.tda.ui.loading.LoadingPreview
import com.valraren.tda.ui.loading.TuiLoadingIndicatorPreview
import com.valraren.tda.ui.menu.TuiDropDownMenuPreview
import com.valraren.tda.ui.results.SortAndFiltersPreview
import com.valraren.tda.ui.spinner.SpinnerPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutCombinedPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutCustomPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutIconPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutScrollTextPreview
import com.valraren.tda.ui.tabs.TuiTabLayoutTextPreview
import com.valraren.tda.ui.text.AutoSizeTextPreview
import com.valraren.tda.ui.text.TextClickablePreview
import com.valraren.tda.ui.text.TuiBulletPreview
import com.valraren.tda.ui.text.TuiExpandableTextPreview
import com.valraren.tda.ui.textfield.TuiOutlinedTextFieldPreview
import com.valraren.tda.ui.textfield.TuiSearchTextFieldPreview
import com.valraren.tda.ui.textfield.TuiTextFieldMaxLength5Preview
import com.valraren.tda.ui.textfield.TuiTextFieldPreview
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCard
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardCardNoCta
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardImageTitle
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardMaxLines
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardNoImage
import com.valraren.tda.ui.theme.compoundcomponents.PreviewContentCardWithImageUrl
import com.valraren.tda.ui.theme.primitives.TextLabelWithShakePreview
import com.valraren.tda.ui.theme.primitives.TextStylesPreview
import com.valraren.tda.ui.theme.primitives.TuiCheckBoxPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultContentListItemsPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultNoButtonPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultPositiveButtonPreview
import com.valraren.tda.ui.theme.primitives.TuiDefaultPositiveNegativeButtonsPreview
import com.valraren.tda.ui.theme.primitives.TuiSnackBarPreview
import com.valraren.tda.ui.tickets.TicketSelectionItemPreview

/*
 * The preview lambdas that ComposableSingletons wraps, one per preview registry entry, in the
 * registry's order: lambdaN renders the (N-1)th entry of RootModuleCodegen.componentList.
 */
val RootModuleLambda3: @Composable () -> Unit = { TitleModelPreview() }
/**
 * The number in a name is not the position in this file. This val is second, after
 * RootModuleLambda3, and RootModuleComposableLambda6 on the next line is third, so nothing should
 * count through this file by suffix.
 */
val RootModuleComposableLambda4: @Composable () -> Unit = { AccommodationFormScreenPreview() }
/**
 * Each call passes no arguments, which compiles only while every parameter of the called preview
 * has a default value or there are none. Adding a required parameter to any preview therefore
 * breaks its lambda here.
 */
val RootModuleComposableLambda6: @Composable () -> Unit = { ContentTemplateLargeCardCarouselUiPreview() }
/**
 * ContentTemplateLambda has no number, unlike its neighbours. Java reaches it through the static
 * getter RootModulePreviewLambdasKt.getContentTemplateLambda(), so renaming the val also renames
 * that getter for Java callers.
 */
val ContentTemplateLambda: @Composable () -> Unit = { ContentTemplateSectionBlockUiPreview() }
val RootModuleLambda8: @Composable () -> Unit = { ContentTemplateSmallTileCarouselUiPreview() }
/**
 * The cropping tool dialog preview sits here with the components previews. The two image cropping
 * previews of the ui package are wrapped further down (CropImageCircle and CropImageRoundRect).
 */
val RootModuleComposableLambda11: @Composable () -> Unit = { NeverAskAgainDialogPreview() }
/**
 * The two excursions fragment previews and the excursions ui review preview follow one another,
 * although they come from two different packages.
 */
val ExcursionFragmentLambda: @Composable () -> Unit = { ConfigurationItemPreview() }
val RootModuleLambda13: @Composable () -> Unit = { ExcursionSummaryScreenPreview() }
val RootModuleComposableLambda14: @Composable () -> Unit = { ReviewUiScreenPreview() }
/**
 * Nine field model previews run from here to ToggleWithCommentBoxModelPreview. The prefilled
 * toggle variant comes before the plain one, as in the imports.
 */
val RootModuleComposableLambda15: @Composable () -> Unit = { CheckBoxGroupPreview() }
val RootModuleComposableLambda16: @Composable () -> Unit = { CheckBoxPreview() }
val RootModuleComposableLambda17: @Composable () -> Unit = { DateModelPreview() }
/**
 * This val and the three after it have descriptive names instead of numbers. They are ordinary
 * composable lambdas like the numbered ones and behave no differently.
 */
val MultiTextInputFieldPreviewLambda: @Composable () -> Unit = { MultiTextInputFieldModelPreview() }
val RadioButtonGroupPreviewLambda: @Composable () -> Unit = { RadioButtonGroupModelPreview() }
val SubmitPreviewLambda: @Composable () -> Unit = { SubmitModelPreview() }
val TextInputFieldPreviewLambda: @Composable () -> Unit = { TextInputFieldModelPreview() }
val RootModuleLambda28: @Composable () -> Unit = { ToggleWithCommentBoxModelPrefilledPreview() }
val RootModuleLambda29: @Composable () -> Unit = { ToggleWithCommentBoxModelPreview() }
/**
 * Ten hotel activity previews follow. Here the two RalraTix previews come before the ListDay pair,
 * the reverse of their import order, so anyone comparing positions must read these lines rather
 * than the import list.
 */
val RootModuleLambda30: @Composable () -> Unit = { LanbeRoActivityPreview() }
val RootModuleLambda31: @Composable () -> Unit = { LanbeRoDayHeaderPreview() }
val RootModuleLambda32: @Composable () -> Unit = { LanbeRoFilterNotSelectedPreview() }
val RootModuleLambda33: @Composable () -> Unit = { LanbeRoFilterSelectedPreview() }
val RootModuleLambda34: @Composable () -> Unit = { LanbeRoRalraTixEditPreview() }
val RootModuleComposableLambda35: @Composable () -> Unit = { LanbeRoRalraTixRegisterPreview() }
val RootModuleComposableLambda36: @Composable () -> Unit = { LanbeRoListDayNotSelectedPreview() }
val RootModuleComposableLambda37: @Composable () -> Unit = { LanbeRoListDaySelectedPreview() }
/**
 * The loading and not-loading states are two separate previews, so each state is rendered by its
 * own lambda and not by an argument.
 */
val RootModuleComposableLambda38: @Composable () -> Unit = { LanbeRoStatusLoadingPreview() }
val RootModuleComposableLambda39: @Composable () -> Unit = { LanbeRoStatusNotLoadingPreview() }
/**
 * This is the meltemex ticket selection screen. The ticket selection item preview of the ui
 * tickets package is wrapped on its own at the end of the file.
 */
val RootModuleComposableLambda40: @Composable () -> Unit = { TicketSelectionScreenPreview() }
/**
 * These are the three search filter previews. PreviewFilterRangeUIt is called under that exact
 * name, so this call and its import must change together if the function is renamed.
 */
val SearchFilterComposeLambda: @Composable () -> Unit = { PreviewFilterBaseUI() }
val SearchFilterOLambda: @Composable () -> Unit = { PreviewFilterRangeUIt() }
val SearchFilterPLambda: @Composable () -> Unit = { PreviewRadioButtonUnitUI() }
val SignatureFLambda: @Composable () -> Unit = { SignatureUiPreview() }
/**
 * The six transfer previews are in import order. PreviewTransferLegs comes first, although its
 * name starts with Preview and the other five start with Transfer.
 */
val RootModuleLambda51: @Composable () -> Unit = { PreviewTransferLegs() }
val RootModuleLambda52: @Composable () -> Unit = { TransferContactUsPreview() }
val RootModuleLambda53: @Composable () -> Unit = { TransferEndPreview() }
val RootModuleLambda54: @Composable () -> Unit = { TransferLastUpdatePreview() }
val RootModuleLambda55: @Composable () -> Unit = { TransferMiddleStopPreview() }
val RootModuleLambda56: @Composable () -> Unit = { TransferStartPreview() }
/**
 * These are the four welcome schedule previews. They are numbered 57 to 60 even though their
 * prefix switches from RootModuleLambda to RootModuleComposableLambda partway through, so the
 * prefix says nothing about a val's type or behaviour.
 */
val RootModuleLambda57: @Composable () -> Unit = { TuiScheduleAdditionalInfoPreview() }
val RootModuleComposableLambda58: @Composable () -> Unit = { TuiScheduleUiScreenPreview() }
val RootModuleComposableLambda59: @Composable () -> Unit = { TuiWelcomeScheduleTimePreview() }
val RootModuleComposableLambda60: @Composable () -> Unit = { TuiWelcomeScheduleTitlePreview() }
/**
 * These are the four top app bar previews, one for each action area the names list: icon, overflow
 * menu, text and none.
 */
val RootModuleComposableLambda61: @Composable () -> Unit = { TuiTopAppBarWithIconActionPreview() }
val RootModuleComposableLambda62: @Composable () -> Unit = { TuiTopAppBarWithOverFlowMenuPreview() }
val RootModuleComposableLambda63: @Composable () -> Unit = { TuiTopAppBarWithTextActionPreview() }
val RootModuleComposableLambda64: @Composable () -> Unit = { TuiTopAppBarWithoutActionPreview() }
/**
 * Nine button previews run from here to RootModuleLambda79. ButtonWDPreviewLambda, ButtonGLambda,
 * ButtonHLambda and ButtonILambda are used under those names as they stand.
 */
val ButtonWDPreviewLambda: @Composable () -> Unit = { PlusMinusButtonPreview() }
val ButtonGLambda: @Composable () -> Unit = { PrimaryCtaDiffMiddleTextSizePreview() }
val ButtonHLambda: @Composable () -> Unit = { PrimaryCtaDiffMiddleTextSizeWithTextDecorationPreview() }
val ButtonILambda: @Composable () -> Unit = { PrimaryCtaDisabledPreview() }
val RootModuleLambda75: @Composable () -> Unit = { TransparentCtaPreview() }
val RootModuleLambda76: @Composable () -> Unit = { TuiFormPreviewButton() }
/**
 * These three previews have lowercase function names, which Kotlin allows. The calls must use the
 * names exactly as declared.
 */
val RootModuleLambda77: @Composable () -> Unit = { tuiIconActionButtonPreview() }
val RootModuleLambda78: @Composable () -> Unit = { tuiIconActionButtonWithBadgePreview() }
val RootModuleLambda79: @Composable () -> Unit = { tuiTextActionButtonPreview() }
val RootModuleLambda80: @Composable () -> Unit = { TuiCollapsedToolbarPreview() }
/**
 * Two counter previews come first, then two image cropping, two divider, one error and one image
 * preview, each wrapped the same way.
 */
val RootModuleComposableLambda81: @Composable () -> Unit = { CircleBadgePreview() }
val RootModuleComposableLambda82: @Composable () -> Unit = { PlusMinusCounterPreview() }
val RootModuleComposableLambda83: @Composable () -> Unit = { CropImageCirclePreview() }
val RootModuleComposableLambda84: @Composable () -> Unit = { CropImageRoundRectPreview() }
val RootModuleComposableLambda85: @Composable () -> Unit = { TuiDividerPreview() }
val RootModuleComposableLambda86: @Composable () -> Unit = { TuiVerticalDividerPreview() }
val RootModuleComposableLambda87: @Composable () -> Unit = { GenericUpsErrorPreview() }
val RootModuleComposableLambda88: @Composable () -> Unit = { ImageWithBrandLogoUiPreview() }
/**
 * The val names here do not name what they render. ListItemEPreviewLambda calls
 * DefaultListPreview, and ListItemIPreviewLambda calls SwipeToRefreshPreview.
 */
val ListItemEPreviewLambda: @Composable () -> Unit = { DefaultListPreview() }
val ListItemIPreviewLambda: @Composable () -> Unit = { SwipeToRefreshPreview() }
val LoadingLambda: @Composable () -> Unit = { LoadingPreview() }
val LoadingBLambda: @Composable () -> Unit = { TuiLoadingIndicatorPreview() }
val MenuFLambda: @Composable () -> Unit = { TuiDropDownMenuPreview() }
/**
 * After RootModuleLambda99 comes RootModuleLambda102. The suffixes skip 100 and 101, and no val in
 * this file carries either number.
 */
val RootModuleLambda99: @Composable () -> Unit = { SortAndFiltersPreview() }
val RootModuleLambda102: @Composable () -> Unit = { SpinnerPreview() }
/**
 * These are the five tab layout previews: combined, custom, icon, scrolling text and text.
 */
val RootModuleLambda103: @Composable () -> Unit = { TuiTabLayoutCombinedPreview() }
val RootModuleLambda104: @Composable () -> Unit = { TuiTabLayoutCustomPreview() }
val RootModuleLambda105: @Composable () -> Unit = { TuiTabLayoutIconPreview() }
val RootModuleLambda106: @Composable () -> Unit = { TuiTabLayoutScrollTextPreview() }
val RootModuleLambda107: @Composable () -> Unit = { TuiTabLayoutTextPreview() }
/**
 * Four text previews come first, then four text field previews through
 * RootModuleComposableLambda115.
 */
val RootModuleLambda108: @Composable () -> Unit = { AutoSizeTextPreview() }
val RootModuleComposableLambda109: @Composable () -> Unit = { TextClickablePreview() }
val RootModuleComposableLambda110: @Composable () -> Unit = { TuiBulletPreview() }
val RootModuleComposableLambda111: @Composable () -> Unit = { TuiExpandableTextPreview() }
val RootModuleComposableLambda112: @Composable () -> Unit = { TuiOutlinedTextFieldPreview() }
val RootModuleComposableLambda113: @Composable () -> Unit = { TuiSearchTextFieldPreview() }
val RootModuleComposableLambda114: @Composable () -> Unit = { TuiTextFieldMaxLength5Preview() }
val RootModuleComposableLambda115: @Composable () -> Unit = { TuiTextFieldPreview() }
/**
 * These are six content card previews from one package. The first five vals have descriptive names
 * and the sixth, RootModuleLambda125, has a number, yet all six are wrapped identically.
 */
val CompoundComponentSPreviewLambda: @Composable () -> Unit = { PreviewContentCard() }
val CompoundComponentSDPreviewLambda: @Composable () -> Unit = { PreviewContentCardCardNoCta() }
val CompoundComponentELambda: @Composable () -> Unit = { PreviewContentCardImageTitle() }
val CompoundComponentFLambda: @Composable () -> Unit = { PreviewContentCardMaxLines() }
val CompoundComponentGLambda: @Composable () -> Unit = { PreviewContentCardNoImage() }
val RootModuleLambda125: @Composable () -> Unit = { PreviewContentCardWithImageUrl() }
/**
 * Eight theme primitive previews run from here through RootModuleComposableLambda133. They cover
 * the shaking label, text styles, the check box, list items, three default button variants and the
 * snack bar.
 */
val RootModuleLambda126: @Composable () -> Unit = { TextLabelWithShakePreview() }
val RootModuleLambda127: @Composable () -> Unit = { TextStylesPreview() }
val RootModuleLambda128: @Composable () -> Unit = { TuiCheckBoxPreview() }
val RootModuleLambda129: @Composable () -> Unit = { TuiDefaultContentListItemsPreview() }
val RootModuleLambda130: @Composable () -> Unit = { TuiDefaultNoButtonPreview() }
val RootModuleLambda131: @Composable () -> Unit = { TuiDefaultPositiveButtonPreview() }
val RootModuleComposableLambda132: @Composable () -> Unit = { TuiDefaultPositiveNegativeButtonsPreview() }
val RootModuleComposableLambda133: @Composable () -> Unit = { TuiSnackBarPreview() }
val RootModuleComposableLambda134: @Composable () -> Unit = { TicketSelectionItemPreview() }
