package com.galvoto.models.interfaces.interfacesCommon

import android.os.Parcelable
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

interface ProfileInterface : Parcelable, SocialInteractionInterface, MediumPresentation,
    SimpleMusicianLabelPresentation {

    /**
     * Two identifiers of different types: id is a nullable string, idV2 an Int.
     */
    var id: String?
    var idV2: Int
    var avatar: Avatar
    var displayName: String
    var stats: Stats
    var galvotoURI: String
    var propageURI: String
    var socialLinks: List<SocialLink>
    var tags: List<String>
    var biography: String
    var location: String
    var subscriptionType: SubscriptionType?
    var badges: List<BadgeType?>
    var socialInteraction: SocialInteraction
    var bulks: List<BulkDeal>
    var permalink: String
    /**
     * Read-only, unlike the mutable fields around it, so callers cannot assign it.
     */
    val presentationName: String
    var userName: String
    var achievements: List<Achievement>
    /**
     * A nullable Boolean, so compare it with true, because null is neither true nor false.
     */
    var isVerified: Boolean?
    var isSponsored: Boolean
}
