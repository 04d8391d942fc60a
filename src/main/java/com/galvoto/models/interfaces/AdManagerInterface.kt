package com.galvoto.models.interfaces

/**
 * Places ads in a paged list; cleared when the list starts over.
 */
interface AdManagerInterface {
    fun clearManager()
}
