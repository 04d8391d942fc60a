package com.galvoto.onboarding.listener.models

import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar

/**
 * A genre offered in onboarding, with its image and the preview audio.
 */
class SuggestedGenre(val avatar: Avatar?, val id: String, val asset: Asset?, val text: String) {
    val name: String get() = text
}
