/*
 * Models a contract review that can be passed between Android components as a Parcelable, and
 * builds display text from its price, type and deliverables. Both value labels check offerOnly
 * first, then show a formatted price unless the category is FREE. update overwrites the mutable
 * fields from another instance but keeps id, category and type. writeToParcel and CREATOR must
 * handle the fields in the same order: price is preceded by a presence flag and deliverables by
 * their count.
 */
package com.galvoto.licenses.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.licenses.R
import me.gujun.android.span.span

class ContractReview(
        val id: String,
        var title: String,
        var isFeatured: Boolean,
        var isEnabled: Boolean,
        val category: Category,
        val type: ContractType,
        var status: ContractStatus,
        var price: Double?,
        var deliverables: List<Deliverable>,
        var offerOnly: Boolean
) : Parcelable, Identifiable {

    /**
     * Comes from the hash of id, so reviews with equal ids share an identifier, and different ids
     * can still collide.
     */
    override val identifier: Int
        get() = id.hashCode()

    /**
     * Copies every var field but never id, category or type, so the argument should describe the
     * same review.
     */
    fun update(newContractReview: ContractReview) {
        this.title = newContractReview.title
        this.isFeatured = newContractReview.isFeatured
        this.isEnabled = newContractReview.isEnabled
        this.status = newContractReview.status
        this.price = newContractReview.price
        // The list reference is assigned, so both instances then share the same list object.
        this.deliverables = newContractReview.deliverables
        this.offerOnly = newContractReview.offerOnly
    }

    fun getValueFormLabel(context: Context): String =
            when {
                // Checked before category, so an offer-only review in the FREE category shows the
                // offer-only text, not "-".
                offerOnly -> R.string.lb_offer_only.idToString(context)
                // Unlike getValueDetailsLabel, commas are stripped from the formatted price, and a
                // null format result becomes an empty string.
                category != Category.FREE -> price.toMoneyFormat()?.replace(",", "").orEmpty()
                else -> "-"
            }

    fun getValueDetailsLabel(context: Context): String =
            when {
                offerOnly -> R.string.lb_offer_only.idToString(context)
                category != Category.FREE -> price.toMoneyFormat().orEmpty()
                else -> "-"
            }

    /**
     * With two deliverables labelled A and B, this gives "<type> • <price or offer-only> • A, B";
     * with no deliverables, the last separator and list are left out.
     */
    fun getDiscountDetailsSubtitle(context: Context): String = span {
        span { text = type.getContractLabelTypes(context) }
        span(" • ")
        span { text = if (offerOnly) R.string.lb_offer_only.idToString(context) else price.toMoneyFormat() }
        if (deliverables.isNotEmpty()) {
            span(" • ")
            span { text = deliverables.map { it.getLabel(context) }.joinToString(", ") }
        }
    }.toString()

    /**
     * Same layout as getDiscountDetailsSubtitle but without the leading type label.
     */
    fun getDiscountFormDetailsSubtitle(context: Context): String = span {
        span { text = if (offerOnly) R.string.lb_offer_only.idToString(context) else price.toMoneyFormat() }
        if (deliverables.isNotEmpty()) {
            span(" • ")
            span { text = deliverables.map { it.getLabel(context) }.joinToString(", ") }
        }
    }.toString()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(title)
            writeInt(if (isFeatured) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)

            category.writeToParcel(this, flags)
            type.writeToParcel(this, flags)
            status.writeToParcel(this, flags)

            // Writes 1 and then the double when price is set, otherwise only 0, which is the flag
            // that createFromParcel tests.
            price?.let { this.apply { writeInt(1); writeDouble(it) } } ?: writeInt(0)

            deliverables.let {
                // The count goes first so the reader knows how many Deliverable entries follow.
                writeInt(deliverables.size)
                deliverables.forEach { it.writeToParcel(this, flags) }
            }

            writeInt(if (offerOnly) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContractReview> = object : Parcelable.Creator<ContractReview> {
            // Arguments are read in the exact order writeToParcel wrote them, so reordering either
            // side misaligns every later field.
            override fun createFromParcel(source: Parcel): ContractReview = ContractReview(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    Category.CREATOR.createFromParcel(source),
                    ContractType.CREATOR.createFromParcel(source),
                    ContractStatus.CREATOR.createFromParcel(source),
                    source.readInt().takeIf { it != 0 }?.let { source.readDouble() },
                    ArrayList<Deliverable>().apply { repeat(source.readInt()) { this.add(Deliverable.CREATOR.createFromParcel(source)) } },
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ContractReview?> = arrayOfNulls(size)
        }
    }
}
