/*
 * Describes one card as Template builds it: its identity and timing, plus feed and story variants,
 * where only the story text delegate is required.
 */
package com.galvoto.impact.models

import com.galvoto.impact.delegates.LottieImageDelegate
import com.galvoto.impact.delegates.LottieTextDelegate

interface ImpactTemplate {
    val value: Int
    val templateType: Template
    val canShare: Boolean

    val displayTime: Float

    var feedResourceId: Int?
    var backgroundResourceId: Int?

    var feedTextDelegate: LottieTextDelegate?
    var storyTextDelegate: LottieTextDelegate

    var feedImageDelegate: LottieImageDelegate?
    var storyImageDelegate: LottieImageDelegate?
}
