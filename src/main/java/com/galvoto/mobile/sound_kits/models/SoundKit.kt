/*
 * Turns a sound kit from one of three sources into a single model: a SoundKitAPI, a
 * SoundKitFragment or a SoundKitSearch result, each handled by its own companion initWith. The API
 * and fragment builders throw ParsingException when a required field is missing and fill optional
 * ones with empty or zero defaults; the search builder fills everything it lacks with fixed
 * defaults. Once built, the kit feeds presentation values to the interfaces it implements. It also
 * writes itself into a Parcel, and Creator reads it back field by field in exactly the same order.
 */
package com.galvoto.mobile.sound_kits.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.models.SoundKitAPI
import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.fragment.SoundKitFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.exceptions.ParsingException.Companion.decodingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.creation.collaborator.factory.CollaboratorProfileFactory
import com.galvoto.mobile.creation.models.factories.file.AssetFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.creation.models.factories.social.StatsFactory
import com.galvoto.mobile.feed.models.Media
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.Stats
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.SoundKitPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.MediaType
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.type.Action

/**
 * As a data class, equals and hashCode cover every constructor property, including the private
 * timeStamp. The stats and socialInteraction passed in are also handed to the Media constructor.
 */
data class SoundKit(
    val id: String,
    val idV2: Int,
    var title: String,
    var description: String,
    private var timeStamp: Long,
    var shareURL: String,
    override var profile: Profile,
    var artwork: Avatar?,
    var socialInteraction: SocialInteraction?,
    var stats: Stats,
    var price: Double,
    var licenses: List<SimpleLicense>,
    var collaborators: List<CollaboratorProfile> = listOf(),
    var tags: List<String> = listOf(),
    var numberOfSound: Int,
    var samples: List<Asset>? = null,
    override val isFreeDownload: Boolean = false,
    var samplesSize: Int = 0,
    var isProKit: Boolean = false
) : Media(stats, socialInteraction),
    Identifiable,
    SoundKitPresentation,
    Parcelable,
    SimpleMusicianLabelPresentation,
    GroupBadgePresentation {

    /**
     * Derived from the string id's hash, so kits with equal id strings get the same identifier,
     * and distinct ids can still collide.
     */
    override val identifier: Int
        get() = id.hashCode()

    override val objectId: String
        get() = id

    override val objectIdV2: Int
        get() = idV2

    /**
     * The raw value is first converted by the localTimeStamp extension and then divided by 1000
     * with integer division, so a converted 12_345 yields 12.
     */
    val localTimestamp: Long
        get() = timeStamp.localTimeStamp / 1000

    /**
     * The subtitle is the musician's display name, or an empty string when that name is null; the
     * fifth header argument is always null here.
     */
    fun getDetailsHeader(context: Context): DetailsMediaHeaderData =
        DetailsMediaHeaderData(
            profile,
            title,
            profile.displayName.orEmpty(),
            artwork,
            null,
            MediaType.SOUNDKITS
        )

    override fun getImageToPresent(): Avatar? =
        artwork

    override fun getTitleToPresent(context: Context?): String =
        title

    /**
     * The description shown is the profile's own presentation title, not the kit's description
     * field.
     */
    override fun getDescriptionToPresent(context: Context?): String? =
        profile.getTitleToPresent(context)

    override val placeholderRes: Int?
        get() = R.drawable.ic_placeholder_album_88

    override val aspectRatio: String
        get() = "1:1"

    /**
     * Hides any price that fails isValidPrice, so callers see null instead of an invalid amount.
     */
    override val itemPrice: Double?
        get() = if (price.isValidPrice()) price else null

    override val isSoundKitProKit: Boolean
        get() = isProKit

    override val genericColorRes: Int?
        get() = R.color.appFillDecorativeVioletLoudColor

    override fun getGenericText(context: Context): String? =
        when {
            // The one-credit label appears only for a pro kit whose price is valid; every other
            // case yields no text.
            isProKit && price.isValidPrice() -> R.string.lb_one_credit.idToString(context)
            else -> null
        }

    override val isFormatOval: Boolean
        get() = false

    /**
     * The write order here is the read order in Creator.createFromParcel, so adding, removing or
     * reordering a field must be done identically in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeInt(idV2)
        writeString(title)
        writeString(description)
        writeLong(timeStamp)
        writeString(shareURL)
        writeParcelable(profile, flags)
        writeParcelable(artwork, flags)
        writeParcelable(socialInteraction, flags)
        writeParcelable(stats, flags)
        writeDouble(price)
        // Each list is written as its size followed by its elements, so the reader knows how many
        // parcelables to consume.
        writeInt(licenses.size)
        for (license in licenses) writeParcelable(license, flags)
        writeInt(collaborators.size)
        for (collaboratorProfile in collaborators) writeParcelable(collaboratorProfile, flags)
        // Tags are read back with createStringArrayList.
        writeStringList(tags)
        writeInt(numberOfSound)
        val assets = samples
        // A presence flag precedes the samples, since they may be absent
        if (assets == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(assets.size)
            for (asset in assets) writeParcelable(asset, flags)
        }
        // Booleans are stored as 1 or 0 because the reader turns them back with a != 0 test.
        writeInt(if (isFreeDownload) 1 else 0)
        writeInt(samplesSize)
        writeInt(if (isProKit) 1 else 0)
    }

    companion object {
        /**
         * Builds a kit from the API model. It throws when the input is null, when no id is found,
         * or when the profile or title is missing.
         */
        @Throws(ParsingException::class)
        fun initWith(soundKitAPI: SoundKitAPI?): SoundKit {
            val soundFragment = soundKitAPI ?: throw decodingException(
                "SoundKitAPI",
                "soundFragment.id is Null"
            )
            // The top-level id wins, and the details id is only a fallback, so only an id missing
            // from both places fails.
            val intId = soundFragment.id ?: (soundFragment.details?.id
                ?: throw decodingException(
                    soundFragment.toString(),
                    "soundFragment.id is Null"
                ))
            // The string id is the numeric id with an SK prefix, so 42 becomes "SK42", while idV2
            // keeps 42.
            val id = "SK$intId"
            val stats = Stats.initWith(soundFragment.stats)
            // The kit price is the lowest license price, or 0.0 when no license block exists.
            val price = soundFragment.licenses?.minPrice ?: 0.0
            val profile = Profile.initWith(soundKitAPI.details?.musician)
                ?: throw decodingException(
                    soundFragment.toString(),
                    "soundKitNotNull.Profile is Null"
                )
            // The title is the only details field that must be present; a missing timestamp,
            // description, artwork or share URL falls back to a default below.
            val detailsFragment = (soundFragment).details?.title ?: throw decodingException(
                soundFragment.details?.title.orEmpty(),
                "soundFragment?.title is Null"
            )
            val timeStamp = soundFragment.details?.timeStamp ?: 0L
            val socialInteractions =
                SocialInteraction.initWith(soundKitAPI.details?.socialInteractionAPI)
            val description = soundKitAPI.details?.description.orEmpty()

            val artwork = Avatar.initWithSafe(soundKitAPI.details?.artwork)
            val sharedUrl = soundKitAPI.details?.shareUrl ?: ""

            // mapNotNull drops every license for which initWithSafe returns null, so the list can
            // be shorter than the API's.
            val licenses =
                soundKitAPI.licenses?.list?.mapNotNull {
                    SimpleLicense.initWithSafe(it)
                } ?: emptyList()
            // The sound count arrives as text, and anything that does not parse as an integer
            // becomes 0: "12" gives 12, "12 sounds" gives 0.
            val numberOfSounds = soundKitAPI.details?.sounds?.toIntOrNull() ?: 0
            val isProKit = soundKitAPI.details?.proKitContext?.enabled ?: false

            // This source carries no samples, collaborators, tags or free-download flag, so those
            // stay null, zero, empty or false.
            return SoundKit(
                id = id,
                idV2 = intId,
                title = detailsFragment,
                description = description,
                timeStamp = timeStamp,
                shareURL = sharedUrl,
                profile = profile,
                artwork = artwork,
                socialInteraction = socialInteractions,
                stats = stats,
                price = price,
                licenses = licenses,
                numberOfSound = numberOfSounds,
                samples = null,
                samplesSize = 0,
                isProKit = isProKit
            )
        }

        /**
         * Runs the fragment initWith inside AnalyticsManager.runSafelyAndLog and returns that
         * call's nullable result instead of declaring ParsingException.
         */
        fun initWithSafe(soundKitFragment: SoundKitFragment?): SoundKit? = AnalyticsManager.runSafelyAndLog {
            initWith(soundKitFragment)
        }

        /**
         * Builds a kit from the fragment. It needs an id, a v2Id, stats, a profile, a title and a
         * social interaction map, and throws when any of them is missing.
         */
        @Throws(ParsingException::class)
        fun initWith(soundKitFragment: SoundKitFragment?): SoundKit {
            val soundFragment = soundKitFragment ?: throw decodingException(
                soundKitFragment.toString(),
                "soundFragment.id is Null"
            )
            val id = soundFragment.id ?: throw decodingException(
                soundFragment.toString(),
                "soundFragment.id is Null"
            )
            val intId = soundFragment.v2Id ?: throw decodingException(
                soundFragment.toString(),
                "soundFragment.id is Null"
            )
            // Unlike the API path, stats are required here: a failed StatsFactory conversion
            // aborts the whole kit.
            val stats = StatsFactory.initWithSafe(soundFragment.activities?.activitiesFragment)
                ?: throw decodingException(
                    soundFragment.toString(),
                    "soundFragment.activities is Null"
                )
            val price = soundFragment.price ?: 0.0
            val profileFragment = soundFragment.profile?.simpleProfileFragment
            val profile = ProfileFactory.initWithSafe(profileFragment) ?: throw decodingException(
                profileFragment.toString(),
                "soundFragment.Profile is Null"
            )
            val soundKitTitle = soundFragment.title ?: throw decodingException(
                soundFragment.title.toString(),
                "soundFragment?.title is Null"
            )
            val timeStamp = soundFragment.releaseDate?.time ?: 0L
            // The untyped interactions value must be a map keyed by Action names. A key that is
            // absent counts as false, and a value that is not a map makes as? yield null, which
            // throws.
            @Suppress("UNCHECKED_CAST")
            val socialInteractions = (soundFragment.socialInteractions as? Map<String, Boolean>)?.let {
                SocialInteraction(
                    it.getOrDefault(Action.LIKE.name, false),
                    it.getOrDefault(Action.REPOST.name, false),
                    it.getOrDefault(Action.FOLLOW.name, false)
                )
            } ?: throw decodingException(
                soundFragment.socialInteractions.toString(),
                "soundFragment?.socialInteractions is Null"
            )

            val description = soundFragment.description.orEmpty()
            val artworkFragment = soundFragment.artwork?.artworkFragment
            val artwork = AvatarFactory.initWithSafe(artworkFragment)

            val sharedUrl = soundFragment.shareUrl.orEmpty()
            // Null entries and collaborations that CollaboratorProfileFactory cannot convert are
            // silently dropped.
            val collaborators =
                soundFragment.activeCollaborations?.mapNotNull {
                    CollaboratorProfileFactory.initWithSafe(it?.simpleCollaborationFragment)
                } ?: emptyList()

            // Null tags are removed, and a missing metadata block gives an empty list.
            val soundKitTags = soundFragment.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList()

            // Samples stay null when the fragment has none, which writeToParcel records with
            // presence flag 0. Each asset is built with the kit's artwork, and assets that fail to
            // convert are dropped.
            val samples = soundFragment.samples?.mapNotNull {
                AssetFactory.initWithSafe(it?.audioFragment, artwork)
            }
            val numberOfSounds = soundFragment.metadata?.metadataFragment?.itemCount ?: 0
            val isFreeDownload = soundFragment.metadata?.metadataFragment?.free ?: false
            val isProKit = soundFragment.proKitContext?.enabled ?: false

            // samplesSize counts only the converted samples, so three raw samples with one failure
            // give 2. Licenses are always empty on this path.
            return SoundKit(
                id = id,
                idV2 = intId.toInt(),
                title = soundKitTitle,
                description = description,
                timeStamp = timeStamp,
                shareURL = sharedUrl,
                profile = profile,
                artwork = artwork,
                socialInteraction = socialInteractions,
                collaborators = collaborators,
                tags = soundKitTags,
                numberOfSound = numberOfSounds,
                samples = samples,
                stats = stats,
                price = price,
                isFreeDownload = isFreeDownload,
                samplesSize = samples?.size ?: 0,
                isProKit = isProKit,
                licenses = emptyList()
            )
        }

        /**
         * Builds a lightweight kit from a search hit and throws no ParsingException of its own.
         * Every field the search result lacks gets a fixed default.
         */
        fun initWith(soundKitSearch: SoundKitSearch): SoundKit {
            val id = soundKitSearch.id
            // A missing or non-numeric v2Id becomes -1, so "abc" gives -1.
            val intId = soundKitSearch.v2Id?.toIntOrNull() ?: -1
            val stats = Stats()
            val price = soundKitSearch.price
            val profile = soundKitSearch.profile
            val soundKitTitle = soundKitSearch.soundKitTitle
            val timeStamp = 0L
            val socialInteractions = SocialInteraction()
            val description = ""
            val artwork = soundKitSearch.avatar
            val sharedUrl = ""
            val collaborators = listOf<CollaboratorProfile>()
            val soundKitTags = listOf<String>()
            // Samples are an empty list rather than null, so numberOfSound works out to 0.
            // Parceling writes presence flag 1 and count 0, and the kit reads back with an empty
            // list.
            val samples = listOf<Asset>()
            val numberOfSounds = samples.size
            val licenses = listOf<SimpleLicense>()
            val isFreeDownload: Boolean = false
            val samplesSize: Int = 0
            val isProKit: Boolean = false

            return SoundKit(
                id = id,
                idV2 = intId,
                title = soundKitTitle,
                description = description,
                timeStamp = timeStamp,
                shareURL = sharedUrl,
                profile = profile,
                artwork = artwork,
                socialInteraction = socialInteractions,
                collaborators = collaborators,
                tags = soundKitTags,
                numberOfSound = numberOfSounds,
                samples = samples,
                stats = stats,
                price = price,
                isFreeDownload = isFreeDownload,
                samplesSize = samplesSize,
                isProKit = isProKit,
                licenses = licenses
            )
        }

        /**
         * Exposed as a static JVM field, which is where the Android Parcelable machinery looks for
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SoundKit> = Creator()
    }

    /**
     * Rebuilds a kit from a parcel in the exact order writeToParcel used.
     */
    class Creator : Parcelable.Creator<SoundKit> {
        override fun createFromParcel(parcel: Parcel): SoundKit = with(parcel) {
            // The !! assertions hold for parcels written by writeToParcel, because id, title,
            // description and shareURL are non-null properties there.
            val id = readString()!!
            val obId = readInt()
            val title = readString()!!
            val description = readString()!!
            val timeStamp = readLong()
            val shareURL = readString()!!
            // Profile and stats were written from non-null properties and are asserted, while
            // artwork and social interaction may legitimately come back null.
            val profile = readParcelable<Profile>(SoundKit::class.java.classLoader)!!
            val artwork = readParcelable<Avatar>(SoundKit::class.java.classLoader)
            val socialIntearaction =
                readParcelable<SocialInteraction>(SoundKit::class.java.classLoader)
            val stats =
                readParcelable<Stats>(SoundKit::class.java.classLoader)!!
            val price = readDouble()
            val licences = ArrayList<SimpleLicense>()
            val licencesCount = readInt()
            // Exactly the written count of slots is consumed, which keeps the stream aligned. A
            // slot that reads back null is simply skipped, so the list may be shorter than the
            // count.
            for (i in 0 until licencesCount) {
                readParcelable<SimpleLicense>(SoundKit::class.java.classLoader)?.let {
                    licences.add(it)
                }
            }
            val collaborationProfiles = ArrayList<CollaboratorProfile>()
            // The map call serves only as a counted loop; its result list is discarded, and the
            // elements go into collaborationProfiles.
            readInt().let {
                (0 until it).map {
                    readParcelable<CollaboratorProfile>(SoundKit::class.java.classLoader)
                        ?.let {
                            collaborationProfiles.add(it)
                        }
                }
            }
            val soundKitTags = createStringArrayList()
            val numberOfSound = readInt()
            // The presence flag restores the difference between absent samples (null) and an empty
            // list. Only a nonzero flag is followed by a count and that many assets.
            val assets = if (readInt() == 0) {
                null
            } else {
                ArrayList<Asset>().apply {
                    readInt().let {
                        (0 until it).map {
                            readParcelable<Asset>(SoundKit::class.java.classLoader)?.let {
                                add(it)
                            }
                        }
                    }
                }
            }
            // The three trailing ints are, in order, the free-download flag, samplesSize and the
            // pro-kit flag.
            val free = readInt() != 0
            val size = readInt()
            val isProKit = readInt() != 0

            // samplesSize is taken from the parcel as stored and is not recomputed from the assets
            // read back.
            SoundKit(
                id = id,
                idV2 = obId,
                title = title,
                description = description,
                timeStamp = timeStamp,
                shareURL = shareURL,
                profile = profile,
                artwork = artwork,
                socialInteraction = socialIntearaction,
                stats = stats,
                price = price,
                licenses = licences,
                collaborators = collaborationProfiles,
                tags = soundKitTags!!,
                numberOfSound = numberOfSound,
                samples = assets,
                isFreeDownload = free,
                samplesSize = size,
                isProKit = isProKit
            )
        }

        /**
         * Supplies an empty array of the requested size, as Parcelable.Creator requires for array
         * unparceling.
         */
        override fun newArray(size: Int): Array<SoundKit?> =
            arrayOfNulls(size)
    }
}
