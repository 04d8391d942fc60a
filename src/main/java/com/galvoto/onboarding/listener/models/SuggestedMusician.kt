/*
 * Pairs an optional musician profile with an optional track and an ad flag.
 */
package com.galvoto.onboarding.listener.models

import com.galvoto.models.musician.Profile
import com.galvoto.models.player.Playable

class SuggestedMusician(
    val profile: Profile?,
    val track: Playable?,
    val isAd: Boolean
)
