/*
 * Ranks toast priority numerically, from HIGH (3) down to LOW (1).
 */
package com.galvoto.models.floatingmessages

enum class ToastMessagePriority(val value: Int) {
    HIGH(3),
    MEDIUM (2),
    LOW (1)
}
