/*
 * Declares a plain three-value position marker that carries no data or behavior.
 */
package com.galvoto.models.transactions

enum class Position {
    NONE,
    MIDDLE,
    END
}
