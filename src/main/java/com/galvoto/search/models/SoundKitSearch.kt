/*
 * Represents a sound kit returned by search, parsed from JSON and passed between Android
 * components as a Parcelable. initWith pulls a few fields with opt getters and fails only on a
 * null object or a profile that fails to parse. initWithSafe routes the same call through
 * AnalyticsManager to return a nullable result. The class body adapts the constructor values to
 * several presentation and media interfaces. Ids come from id and v2Id, price drives the cart
 * label, item price and credit text, and profile supplies the musician id and description.
 * Properties marked IgnoredOnParcel are rebuilt from their initializers whenever an instance is
 * recreated from a parcel.
 */
package com.galvoto.search.models

import android.content.Context

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.helpers.Variable
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.SoundKitPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.SearchItem
import com.galvoto.search.R

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
class SoundKitSearch(
    var avatar: Avatar?,
    val soundKitTitle: String,
    val id: String,
    val price: Double,
    override val isFreeDownload: Boolean,
    override val profile: Profile,
    var v2Id: String,
    val numberOfSounds: Int?,
    val isProKit: Boolean = false,
) : SearchItem, SoundKitPresentation, MediaInterface, SimpleMusicianLabelPresentation,
    GroupBadgePresentation {

    companion object {
        @Throws(ParsingException::class)
        fun initWith(soundKit: JSONObject?): SoundKitSearch {
            if (soundKit == null) {
                // A null object cannot be parsed; the text passed along is "null", from Kotlin's
                // toString on a nullable receiver.
                throw ParsingException.decodingException(soundKit.toString(), "albumJSON is Null")
            }
            val avatar = Avatar.initWithSafe(soundKit.optJSONObject("artwork"))
            val id = soundKit.optString("id")
            // Both flags fall back to false when their nested object is missing, and optBoolean
            // also gives false when the key itself is absent.
            val isFree = soundKit.optJSONObject("metadata")?.optBoolean("free") ?: false
            val proKitContext = soundKit.optJSONObject("proKitContext")
            val isProKit = proKitContext?.optBoolean("enabled") ?: false

            val profile = Profile.initWithSafe(soundKit.optJSONObject("profile"))
                ?: throw ParsingException.decodingException(soundKit.toString(), "ProfileJSON is Null")
            val title = soundKit.optString("title")

            val v2Id = soundKit.optString("v2Id")
            val price = soundKit.optDouble("price")
            // initWith always passes 0 as numberOfSounds, so on this path the nullable slot is
            // never null.
            val numberOfAlbums = 0

            return SoundKitSearch(
                avatar,
                title,
                id,
                price,
                isFree,
                profile,
                v2Id,
                numberOfAlbums,
                isProKit
            )
        }

        fun initWithSafe(soundKitsJSONObject: JSONObject?): SoundKitSearch? {
            return AnalyticsManager.runSafelyAndLog { initWith(soundKitsJSONObject) }
        }
    }

    @IgnoredOnParcel
    override val type = SearchType.SOUND_KIT
    @IgnoredOnParcel
    override val mediaId = v2Id.toIntOrNull() ?: -1
    override fun getImageToPresent(): Avatar? = avatar
    @IgnoredOnParcel
    override val placeholderRes = R.drawable.ic_placeholder_track_88
    @IgnoredOnParcel
    override val aspectRatio = "1:1"
    /**
     * Each instance gets fresh holders, including one restored from a parcel, so observed social
     * state and stats are not carried across parceling.
     */
    @IgnoredOnParcel
    override var socialInteractionObs: Variable<SocialInteraction> =
        Variable(SocialInteraction())
    @IgnoredOnParcel
    override val statsObs: Variable<Stats> = Variable(Stats())
    @IgnoredOnParcel
    override val identifier = id.hashCode()
    @IgnoredOnParcel
    override val objectId = id
    @IgnoredOnParcel
    override val objectIdV2: Int = v2Id.toIntOrNull() ?: -1
    /**
     * Returns price unfiltered, even NaN, whereas itemPrice below drops values that fail
     * isValidPrice.
     */
    override val minPrice: Double? get() = price
    override fun getCartLabel(context: Context): String =
        R.string.lb_buy_price.idToString(context).format(price.toMoneyFormatCurrency())

    override val musicianId: Int? get() = profile.idV2

    override val reportId: String get() = objectId

    override fun getDescriptionToPresent(context: Context): String = profile.displayName ?: ""
    override fun getTitleToPresent(context: Context): String = soundKitTitle

    @IgnoredOnParcel
    override val itemPrice: Double?
        get() = if (price.isValidPrice()) price else null

    override val isSoundKitProKit: Boolean
        get() = isProKit

    override val sponsored: Boolean
        get() = false

    override val genericColorRes: Int? get() = R.color.appFillDecorativeVioletLoudColor

    override fun getGenericText(context: Context): String? {
        // Gives the one-credit label only for a pro kit whose price passes isValidPrice; every
        // other kit yields null.
        return if (this.isSoundKitProKit && price.isValidPrice()) {
            R.string.lb_one_credit.idToString(context)
        } else {
            null
        }
    }
}
