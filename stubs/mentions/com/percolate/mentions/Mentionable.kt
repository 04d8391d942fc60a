// Stand-in for the unserved com.percolate:mentions library (see Mentions.kt).
package com.percolate.mentions

/** Something that can be mentioned; mentionName is the text inserted for it. */
interface Mentionable {
    val mentionName: String
}

/** Receives the word typed after "@". */
fun interface QueryListener {
    fun onQueryReceived(query: String)
}

/** Told when the suggestions list should show or hide. */
interface SuggestionsListener {
    fun displaySuggestions(display: Boolean)
}
