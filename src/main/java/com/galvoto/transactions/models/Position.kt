/*
 * Marks a position as NONE, MIDDLE or END, with no behaviour attached.
 */
package com.galvoto.transactions.models

enum class Position {
    NONE,

    MIDDLE,

    END;
}
