/*
 * Names the two kinds of global action, a removal and its rollback.
 */
package com.galvoto.models.enums

enum class GlobalActions {
    REMOVED,
    REMOVED_ROLLBACK
}
