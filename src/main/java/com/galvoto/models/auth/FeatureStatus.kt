/*
 * The three states a Feature field can hold, parcelled by constant name.
 */
package com.galvoto.models.auth

enum class FeatureStatus {
    COMPLETE,
    ONBOARDING,
    TERMINATED
}
