/*
 * Derives every part of the identity verification card from the verification status. This covers
 * the card background, title, subtitle, status image and which views are shown. APPROVED and
 * DECLINED each have their own content, and SUBMITTED and PENDING share an in-progress look. Any
 * other status falls to the default prompt to verify. The image getters return non-null only for
 * the statuses that isImageVisible accepts.
 */
package com.galvoto.models.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openEmail
import com.galvoto.global.extensions.setSpannableStringWithClick
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.R
import com.galvoto.models.veriff.VeriffStatusType

val VeriffStatusType.backgroundResource: Int
    get() = when (this) {
        VeriffStatusType.APPROVED -> R.drawable.bg_card_success_stroke
        VeriffStatusType.DECLINED -> R.drawable.bg_card_error_stroke
        else -> R.drawable.bg_card_neutral_stroke
    }

fun VeriffStatusType.getTitle(context: Context?) =
    (
        when (this) {
            VeriffStatusType.APPROVED -> R.string.lb_identity_verified_successfully
            VeriffStatusType.DECLINED -> R.string.lb_identity_verification_failed
            VeriffStatusType.SUBMITTED, VeriffStatusType.PENDING -> R.string.lb_identity_verification_in_progress
            else -> R.string.lb_verify_your_identity
        }
    ).idToString(context)

/**
 * Returns a CharSequence because the DECLINED branch builds spannable text. The other branches are
 * plain resolved strings.
 */
fun VeriffStatusType.getSubtitle(context: Context?, activity: Activity?): CharSequence =
    when (this) {

        VeriffStatusType.APPROVED -> R.string.txt_description_identity_verified_successfully.idToString(context)
        // The support email string is styled as a clickable link in the interactive colour inside
        // the rejection text.
        VeriffStatusType.DECLINED -> R.string.txt_veriff_rejected_contact_support.setSpannableStringWithClick(
            context,
            stringLink = R.string.txt_support_galvoto_email,
            colorLink = R.color.appInteractiveColor,
        ) {
            // Clicking opens an email to the support address. With a null activity the safe call
            // makes the click do nothing.
            activity?.openEmail(R.string.txt_support_galvoto_email.idToString(context))
        }
        VeriffStatusType.SUBMITTED, VeriffStatusType.PENDING -> R.string.txt_description_identity_verified_in_progress.idToString(context)
        else -> R.string.txt_description_verify_identity.idToString(context)
    }

@get:DrawableRes
val VeriffStatusType.imageBackground: Int?
    get() = when (this) {
        VeriffStatusType.APPROVED -> R.drawable.ic_veriff_status_approved
        VeriffStatusType.SUBMITTED, VeriffStatusType.PENDING -> R.drawable.ic_veriff_status_pending
        else -> null
    }


fun VeriffStatusType.getImageDrawable(context: Context?): Drawable? =
    when (this) {
        // The approved check icon is tinted white, and the in-progress clock is tinted with the
        // disabled colour.
        VeriffStatusType.APPROVED ->
            R.drawable.ic_check_line_24.idToDrawable(context)?.tintColor(R.color.white.idToColor(context))
        VeriffStatusType.SUBMITTED, VeriffStatusType.PENDING ->
            R.drawable.ic_clock_01_line_24.idToDrawable(context)?.tintColor(R.color.appDisabledColor.idToColor(context))
        else -> null
    }

val VeriffStatusType.isActionButtonVisible: Boolean
    get() = this == VeriffStatusType.DRAFT

val VeriffStatusType.isLabelVisible: Boolean
    get() = this == VeriffStatusType.DRAFT

val VeriffStatusType.isImageVisible: Boolean
    get() = when (this) {
        // These three statuses are exactly those for which imageBackground and getImageDrawable
        // return non-null.
        VeriffStatusType.APPROVED, VeriffStatusType.SUBMITTED, VeriffStatusType.PENDING -> true
        else -> false
    }
