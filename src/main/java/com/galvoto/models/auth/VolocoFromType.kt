/*
 * Three origin values with no behaviour of their own.
 */
package com.galvoto.models.auth

enum class VolocoFromType {
    PLAYER, TRACK_DETAILS, TRANSACTIONS
}
