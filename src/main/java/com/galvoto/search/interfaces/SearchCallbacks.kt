/*
 * Receives search bar events: debounced query text and search taps.
 */
package com.galvoto.search.interfaces

interface SearchCallbacks {
    //Searching Term Callbacks
    fun onSearchTapped(searchWord: String? = null)
    fun onTextChanged(text: String)
}
