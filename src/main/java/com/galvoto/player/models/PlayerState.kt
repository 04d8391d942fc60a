/*
 * Lists the playback states a player can report.
 */
package com.galvoto.player.models

enum class PlayerState {
    BUFFERING,
    PLAYING,
    PAUSED,
    FINISH,
    ERROR,
    @Suppress("unused")
    IDLE
}
