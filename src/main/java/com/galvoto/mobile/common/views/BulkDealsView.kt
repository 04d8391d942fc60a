/*
 * Card that shows a musician's bulk deals: the first deal's license name and description, and a
 * "show all" link with the total number of deal licenses. updateMusician stores the musician data
 * passed in, counts licenses across every deal, and fills the texts through setTexts. If the deal
 * list is null or empty, the texts are left as they were.
 */
package com.galvoto.mobile.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewBulkDealsBinding
import com.galvoto.models.Musician
import com.galvoto.models.images.Avatar

import me.gujun.android.span.span

class BulkDealsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "BulkDealsView"
    }

    private var displayName : String? = null
    private var isVerified: Boolean? = null
    private var location : String? = null
    private var profileId : Int? = null
    private var musicianId : Int? = null
    private var avatar : Avatar? = null
    private var bulkDeals : List<Musician.BulkDeal>? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    /**
     * Inflated into this view at construction, so it exists before init registers the click
     * listener.
     */
    val binding = ViewBulkDealsBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.showAllDealsTextView.setOnClickListener(this)
    }

    fun updateMusician(mainActivityCallbacks: MainActivityCallbacks?,
                       profileId: Int,
                       musicianId: Int,
                       displayName: String?,
                       verified: Boolean?,
                       location: String?,
                       avatar: Avatar?,
                       bulkDeals: List<Musician.BulkDeal>?
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.profileId = profileId
        this.musicianId = musicianId
        this.displayName = displayName
        this.isVerified = verified
        this.location = location
        this.avatar = avatar
        this.bulkDeals = bulkDeals
        var numOfDeals = 0
        // Sums the license list sizes over all deals and counts a null list as 0, so deals with 2
        // and 3 licenses give 5.
        bulkDeals?.map { numOfDeals += it.licenses?.size ?: 0 }

        bulkDeals?.firstOrNull()?.let {
            // Only the first deal is shown; if it has no licenses, its name falls back to an empty
            // string.
            val licenseName = it.licenses?.firstOrNull() ?: ""
            // txt_deal_message receives the minimum track purchase and the free track count, in
            // that order.
            val description = String.format(
                R.string.txt_deal_message.idToString(context),
                it.minimumTrackPurchase,
                it.freeTracks
            )
            setTexts(licenseName, description, numOfDeals)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTexts(licenseName: String = "", description: String = "",
                         numOfDeals: Int = 0) {
        with(binding) {
            licenseNameTextView.text = licenseName
            licenseDescriptionTextView.text = description
            showAllDealsTextView.text = span {
                span {
                    text = R.string.lb_show_all.idToString(context)
                    typeface = R.font.poppins_semi_bold.idToFont(context)
                    textColor = R.color.white.idToColor(context)
                }
                span(" ")
                span {
                    text = numOfDeals.toString()
                    typeface = R.font.poppins_medium.idToFont(context)
                    textColor = R.color.dustyGrey.idToColor(context)
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
