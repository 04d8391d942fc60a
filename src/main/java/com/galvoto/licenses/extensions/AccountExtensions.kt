/*
 * Build the banner content and tap handlers for an account's downgrade state. The two model
 * builders give the alert and confirmation banners, and the two action getters pick a handler from
 * the same showDowngradeAlertBanner and showDowngradeConfirmationBanner checks. Each handler reads
 * its fragment from LicensesWrapper at tap time and hands it to MainActivityCallbacks.
 */
package com.galvoto.licenses.extensions

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.R
import com.galvoto.models.auth.Account
import com.galvoto.models.extensions.showDowngradeAlertBanner
import com.galvoto.models.extensions.showDowngradeConfirmationBanner
import com.galvoto.views.models.InformationModel

/**
 * The body text fills the format string with the track count first and the medium-format date
 * second, both read from downgradeData; a null context is passed on to idToString as is.
 */
fun Account.getAlertInformationModel(context: Context?): InformationModel {
    return InformationModel(
            InformationModel.Type.WARNING,
            R.string.lb_important_thing_about_tracks,
            null,
            null,
            String.format(R.string.txt_tracks_selection_alert_x_x.idToString(context), downgradeData?.trackCount.toString(), downgradeData?.date?.toDateMediumFormat()),
            R.string.lb_learn_more)
}

fun Account.getConfirmationInformationModel(): InformationModel {
    return InformationModel(
            InformationModel.Type.INFORMATION,
            R.string.lb_tracks_selection_confirmed,
            null,
            R.string.txt_tracks_selection_confirmed,
            null,
            R.string.lb_renew_subscription,
            R.string.lb_update_tracks_selection)
}

/**
 * The alert check runs first, so when both banner checks hold the handler pushes the
 * manage-subscriptions fragment. When neither holds there is no handler at all.
 */
fun Account.getDowngradeBannerPrimaryAction(callbacks: MainActivityCallbacks?): ((InformationModel) -> Unit)? {
    return when {
        // If the fragment or callbacks is null when tapped, the handler does nothing.
        showDowngradeAlertBanner() -> { _ -> LicensesWrapper.manageSubscriptionsFragment?.let { callbacks?.pushFragment(it) } }
        showDowngradeConfirmationBanner() -> { _ -> LicensesWrapper.subscriptionsFragment?.let { callbacks?.showFragment(it) } }
        else -> null
    }
}

/**
 * Only the confirmation banner gets a second action; it shows the downgrade-tracks fragment, and
 * for every other state the result is null.
 */
fun Account.getDowngradeBannerSecondaryAction(callbacks: MainActivityCallbacks?): ((InformationModel) -> Unit)? {
    return when {
        showDowngradeConfirmationBanner() ->
            { _ -> LicensesWrapper.downgradeTracksFragment?.let {
                callbacks?.showFragment(it)
            }
        }
        else -> null
    }
}
