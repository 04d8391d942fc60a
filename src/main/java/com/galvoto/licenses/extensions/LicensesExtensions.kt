/*
 * Builds display text for license cart buttons and contract review subtitles, and refreshes one
 * contract row in a FlexibleAdapter. The label and subtitle read string resources through the
 * given Context and format money with the shared money extensions. The update function finds the
 * contract's row, writes the new state into that row's model and then asks the adapter to redraw
 * it.
 */
package com.galvoto.licenses.extensions

import android.content.Context

import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.licenses.R
import com.galvoto.licenses.holders.ContractItemHolder
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency

import eu.davidea.flexibleadapter.FlexibleAdapter

import me.gujun.android.span.span

/**
 * Only the first license is checked. For example, with isOfferOnly false, a first license with
 * makeAnOffer true and a minPrice of 0.0, the result is the make-offer label. Any other case
 * formats minPrice as currency into the buy-price label. An empty list gives the buy-price label
 * unless isOfferOnly is true.
 */
fun List<SimpleLicense>.getCartLabel(context: Context?, minPrice: Double, isOfferOnly: Boolean): String {
    val license = this.firstOrNull()

    return if (isOfferOnly || (license != null && license.makeAnOffer && minPrice == 0.0)) {
        R.string.lb_make_offer.idToString(context)
    } else {
        minPrice.toMoneyFormatCurrency().run { String.format(R.string.lb_buy_price.idToString(context), this) }
    }
}

fun ContractReview.getSubtitle(context: Context?): String {
    var output = ""

    // A null price still leaves the space and bullet, so the subtitle then begins with " • ".
    output += "${price?.toMoneyFormat() ?: ""} \u2022 "

    if (deliverables.contains(Deliverable.MP3)) {
        output += String.format(R.string.lb_mp3.idToString(context))
    }

    // A ", " prefix is added only when an earlier deliverable was written. For example, MP3 and
    // STEMS give "price • MP3, stems" with WAV skipped.
    if (deliverables.contains(Deliverable.WAV)) {
        output += if (deliverables.contains(Deliverable.MP3)) {
            span { text = ", %s".format(R.string.lb_wav.idToString(context)) }
        } else {
            span { text = String.format(R.string.lb_wav.idToString(context)) }
        }
    }

    if (deliverables.contains(Deliverable.STEMS)) {
        output += if (deliverables.contains(Deliverable.MP3) || deliverables.contains(Deliverable.WAV)) {
            span { text = ", %s".format(R.string.lb_track_stems.idToString(context)) }
        } else {
            span { text = String.format(R.string.lb_track_stems.idToString(context)) }
        }
    }

    return output
}

/**
 * Writes the contract's new state into the list row of the contract with its id and redraws that
 * row; nothing happens when no row holds that contract.
 */
fun FlexibleAdapter<*>?.updateContractWithID(contractReview: ContractReview) {
    val adapter = this ?: return
    val holder = adapter.currentItems.filterIsInstance<ContractItemHolder>()
        .firstOrNull { it.model.id == contractReview.id } ?: return
    holder.model.update(contractReview)
    adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
}
