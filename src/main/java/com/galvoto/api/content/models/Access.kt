/*
 * Declares a two-value access enum, PRIVATE or PUBLIC, marked for removal.
 */
package com.galvoto.api.content.models

@Deprecated("Delete after migration")
enum class Access {
    PRIVATE,
    PUBLIC
}
