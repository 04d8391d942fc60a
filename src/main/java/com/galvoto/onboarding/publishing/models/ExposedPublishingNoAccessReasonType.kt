package com.galvoto.onboarding.publishing.models

/**
 * Why the member has no access to publishing.
 */
enum class ExposedPublishingNoAccessReasonType {
    NOT_AVAILABLE_IN_TRIAL
}
