package com.galvoto.player

/**
 * Player faults reported through [PlayerWrapper.loggerCallback].
 */
enum class PlayerExceptions {
    UNKNOWN_AUDIO_FORMAT
}
