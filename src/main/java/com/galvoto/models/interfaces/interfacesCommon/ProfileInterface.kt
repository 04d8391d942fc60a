/*
 * Mutable, parcelable profile contract that also presents itself in lists and carries social
 * interaction and an identity, so one object can back headers, rows and social actions and be
 * passed between screens.
 */
package com.galvoto.models.interfaces.interfacesCommon

import android.os.Parcelable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.models.Stats
import com.galvoto.models.auth.Achievement
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.BulkDeal
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.social.SocialLink

/**
 * A member's public profile as lists and headers read it (Profile is the implementation).
 */
interface ProfileInterface : Parcelable, SocialInteractionInterface, MediumPresentation,
    SimpleMusicianLabelPresentation, Identifiable {

    var id: String
    var idV2: Int
    var avatar: Avatar?
    var displayName: String?
    var stats: Stats?
    var galvotoURI: String?
    var propageURI: String?
    var socialLinks: List<SocialLink>
    /**
     * socialLinks and bulks are non-null lists, while tags, badges and achievements may be null,
     * so callers must treat an absent list and an empty one as separate cases.
     */
    var tags: List<String>?
    var biography: String?
    var location: String?
    var subscriptionType: SubscriptionType?
    var badges: List<BadgeType>?
    var socialInteraction: SocialInteraction?
    var bulks: List<BulkDeal>
    var permalink: String?
    var userName: String?
    var achievements: List<Achievement>?
    var isVerified: Boolean?
    var isSponsored: Boolean

    /**
     * Read-only for callers, unlike the var properties above; each implementation decides how the
     * name is produced.
     */
    val presentationName: String
}
