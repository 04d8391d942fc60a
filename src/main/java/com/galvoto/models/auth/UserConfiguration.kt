package com.galvoto.models.auth

/**
 * What the signed-in user may do beyond the plan privileges.
 */
class UserConfiguration(val soundKitConfiguration: SoundKitConfiguration = SoundKitConfiguration())

/**
 * Whether the user gets the pro-kit discount on sound kits.
 */
class SoundKitConfiguration(val eligibleForProKitDiscount: Boolean = false)
