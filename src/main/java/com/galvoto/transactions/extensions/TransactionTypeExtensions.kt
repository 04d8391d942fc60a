/*
 * Maps every TransactionType to the text and placeholder image that transaction screens show for
 * it. One function gives a category heading, one a single-item label, one a details-screen
 * heading, and one a placeholder drawable. The subtitle function mixes data from a
 * GalvoToTransactionItemProduct with these headings, and falls back to getTitle wherever the
 * product has nothing to show.
 */
package com.galvoto.transactions.extensions

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.models.transactions.TransactionType
import com.galvoto.models.transactions.TransactionType.*
import com.galvoto.transactions.R
import com.galvoto.transactions.interfaces.GalvoToTransactionItemProduct

/**
 * The when has no else branch, so adding a TransactionType constant will not compile until it gets
 * a heading here. SERVICE_INVOICE shares the SERVICE heading.
 */
fun TransactionType.getTitle(context: Context?): String {
    return when (this) {
        TRACK -> R.string
            .lb_tracks.idToString(context)
        ALBUM -> R.string.lb_albums.idToString(context)
        NEGOTIATION_DEAL -> R.string
            .lb_negotiations.idToString(context)
        SOUND_KIT -> R
            .string.lb_sound_kits.idToString(context)
        SERVICE, SERVICE_INVOICE -> R
            .string.lb_services.idToString(context)
        MERCHANDISE -> R.string.lb_merchandise.idToString(
            context
        )
    }
}

/**
 * Like getTitle, this when lists every constant. MERCHANDISE uses the same string resource in both
 * functions.
 */
fun TransactionType.getSingleTitle(context: Context?): String {
    return when (this) {
        TRACK -> R.string.lb_track.idToString(context)
        ALBUM -> R.string.lb_album.idToString(context)
        NEGOTIATION_DEAL -> R.string.lb_negotiation.idToString(
            context
        )
        SOUND_KIT -> R.string.lb_sound_kit.idToString(context)
        SERVICE, SERVICE_INVOICE -> R
            .string.lb_service.idToString(context)
        MERCHANDISE -> R.string.lb_merchandise.idToString(
            context
        )
    }
}

fun TransactionType.getSubtitle(
    product: GalvoToTransactionItemProduct,
    context: Context?
): String {
    return when (this) {
        // A null productDescription falls back to the category title. An empty string is not null,
        // so it is shown as an empty subtitle.
        TRACK -> product.productDescription ?: getTitle(context)
        // productSize and two string resources go to quantityFormatter, which builds the subtitle
        // text from the count.
        ALBUM -> product.productSize.quantityFormatter(
            context,
            R.string.lb_album_with_x_track,
            R.string.lb_album_with_x_tracks
        )
        NEGOTIATION_DEAL -> product.productSize.quantityFormatter(
            context,
            R.string.lb_x_item,
            R.string.lb_x_items
        )
        // These types ignore the product and reuse the category title as their subtitle.
        SOUND_KIT, SERVICE,
        SERVICE_INVOICE, MERCHANDISE -> getTitle(context)
    }
}

/**
 * Unlike the functions above, this one uses else, so any new type silently gets the generic
 * transaction-item heading.
 */
fun TransactionType.getDetailsTitle(context: Context?): String = when (this) {
    TRACK -> R.string.lb_track_details.idToString(context)
    ALBUM -> R.string.lb_album_details.idToString(context)
    SOUND_KIT -> R.string.lb_sound_kit_details.idToString(context)
    else -> R.string.lb_transaction_item.idToString(context)
}

fun TransactionType.getPlaceholderRes(): Int {
    return when (this) {
        TRACK -> R.drawable.ic_placeholder_track_88
        ALBUM -> R.drawable.ic_placeholder_album_88
        // NEGOTIATION_DEAL and MERCHANDISE reuse the track placeholder image.
        NEGOTIATION_DEAL -> R.drawable.ic_placeholder_track_88
        SOUND_KIT -> R.drawable.ic_placeholder_soundkit_88
        SERVICE, SERVICE_INVOICE -> R.drawable.ic_placeholder_service_88
        MERCHANDISE -> R.drawable.ic_placeholder_track_88
    }
}
