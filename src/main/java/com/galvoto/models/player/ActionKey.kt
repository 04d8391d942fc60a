package com.galvoto.models.player

/**
 * The player buttons a playable can answer to (see [Playable.actions]).
 */
enum class ActionKey {
    MORE_OPTIONS,
    LIKE,
    DETAILS,
    ARTIST,
    LYRICS,
    CART
}
