package com.galvoto.onboarding.publishing.models

/**
 * Whether the member may start publishing, and when not, why (null: a reason the app does not
 * know).
 */
class ExposedPublishingConfiguration(
    val hasAccess: Boolean,
    val reasonType: ExposedPublishingNoAccessReasonType?
)
