package com.galvoto.models.auth

/**
 * What the signed-in user may do beyond the plan privileges.
 */
class UserConfiguration(val soundKitConfiguration: SoundKitConfiguration = SoundKitConfiguration())

/**
 * Whether the user may publish sound kits.
 */
class SoundKitConfiguration(val eligible: Boolean = false)
