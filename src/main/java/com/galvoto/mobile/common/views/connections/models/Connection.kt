/*
 * Wraps a parsed profile and its stats as a parcelable connection entry, and delegates its
 * identity and display fields to the profile. The companion builds a Connection from a
 * ConnectionAPI and throws ParsingException when data is missing. Its initWithSafe variant returns
 * a nullable result instead, which ConnectionList uses to skip entries that fail to parse.
 */
package com.galvoto.mobile.common.views.connections.models

import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.connections.models.ConnectionAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.models.musician.Profile
import kotlinx.parcelize.Parcelize

@Parcelize
class Connection(
    var type: String,
    var profile: Profile,
    var stats: Stats,
    var list: MutableList<Int>
) : Parcelable, Identifiable, ProfileEssential {

    /**
     * Identity comes from the profile, so identifier and idV2 always agree.
     */
    override val identifier: Int
        get() = profile.idV2
    override val idV2: Int
        get() = profile.idV2

    /**
     * A missing profile name becomes an empty string rather than null.
     */
    override val displayName: String
        get() = profile.displayName.orEmpty()
    override val avatar: Avatar?
        get() = profile.avatar
    /**
     * A null verification flag counts as not verified.
     */
    override val isVerified: Boolean
        get() = profile.isVerified ?: false
    /**
     * The premium state is true only when the badges are present and include PREMIUM.
     */
    override val isPremium: Boolean
        get() = profile.badges?.contains(BadgeType.PREMIUM) == true

    /**
     * Builds a Musician from this entry's identifier, profile, display name and stats, passing
     * fixed values for the other arguments.
     */
    fun getMusician(): Musician {
        return Musician(
            identifier,
            profile,
            null,
            "",
            profile.displayName,
            emptyList(),
            stats,
            false
        )
    }

    companion object {

        fun initWithSafe(connection: ConnectionAPI?): Connection? {
            return AnalyticsManager.runSafelyAndLog { initWith(connection) }
        }

        @Throws(ParsingException::class)
        infix fun initWith(connection: ConnectionAPI?): Connection {
            // A null input fails at once, so callers through initWithSafe get no partial object.
            val connectionApi = connection
                ?: throw ParsingException.decodingException(connection.toString(), "ConnectionAPI is null")

            val stats = Stats initWith connectionApi.stats

            // A profile that cannot be built is a parsing failure, while the stats go through
            // unchecked.
            val profile = Profile initWith connectionApi.profile
                ?: throw ParsingException.decodingException(connection.toString(), "profileFragment is null")

            // The API list is copied with toMutableList, so later edits to this list do not touch
            // the API object.
            return Connection(
                connectionApi.type,
                profile,
                stats,
                connectionApi.list.toMutableList()
            )
        }
    }
}
