/*
 * Lists the choices a bottom sheet can show, each as three resource ids: title, icon and
 * accessibility label. In every entry the accessibility label reuses the title string, so a screen
 * reader says what is printed. Several entries share resources, such as CAMERA and
 * TRAVEL_SAFETY_WALLET_TAKE_PHOTO, so callers must tell choices apart by the constant, not by its
 * strings or icon.
 */
package com.valraren.tda.landetec.ui.bottomsheetoptions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * The options a bottom sheet can offer: the label, the icon (-1 for none) and the accessibility
 * label. The chosen one travels back to the caller as a serializable extra.
 */
enum class BottomSheetOption(
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val contentDescriptionRes: Int,
) {
    // File pickers (complaint uploads)
    CAMERA(R.string.croppingtool_camera, R.drawable.ic_camera, R.string.croppingtool_camera),
    /**
     * -1 in the icon slot marks an entry drawn without an icon; GALLERY,
     * TRAVEL_SAFETY_WALLET_CHOOSE_PHOTO and CANCEL use it.
     */
    GALLERY(R.string.croppingtool_gallery, -1, R.string.croppingtool_gallery),
    DOCUMENTS(R.string.documents_title, R.drawable.ic_grey_icon_document, R.string.documents_title),

    // Shortlisted holiday
    SHARE_HOLIDAY(R.string.Action_label_share, R.drawable.share_android, R.string.Action_label_share),
    SEARCH_AGAIN(R.string.search_panel_holidays_title, R.drawable.ic_holiday_search, R.string.search_panel_holidays_title),
    DELETE_HOLIDAY(R.string.Action_label_delete, R.drawable.ic_trash_can, R.string.Action_label_delete),

    // Travel safety wallet
    TRAVEL_SAFETY_WALLET_TAKE_PHOTO(R.string.croppingtool_camera, R.drawable.ic_camera, R.string.croppingtool_camera),
    TRAVEL_SAFETY_WALLET_CHOOSE_PHOTO(R.string.croppingtool_choosephoto, -1, R.string.croppingtool_choosephoto),
    TRAVEL_SAFETY_WALLET_UPLOAD_DOCUMENT(R.string.brarenia_upload_cta, R.drawable.ic_grey_icon_document, R.string.brarenia_upload_cta),
    /**
     * Shares its label with TRAVEL_SAFETY_WALLET_UPLOAD_DOCUMENT; only the camera icon tells the
     * two rows apart.
     */
    TRAVEL_SAFETY_WALLET_UPLOAD_PHOTO(R.string.brarenia_upload_cta, R.drawable.ic_camera, R.string.brarenia_upload_cta),
    TRAVEL_SAFETY_WALLET_VIEW(R.string.travel_safety_wallet_document_title, R.drawable.ic_eye, R.string.travel_safety_wallet_document_title),
    TRAVEL_SAFETY_WALLET_EDIT(R.string.brarenia_banner_edit, R.drawable.edit, R.string.brarenia_banner_edit),
    TRAVEL_SAFETY_WALLET_DELETE(R.string.brarenia_banner_delete, R.drawable.ic_trash_can, R.string.brarenia_banner_delete),

    CANCEL(R.string.core_cancel, -1, R.string.core_cancel),
}
