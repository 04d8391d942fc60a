// Stand-in for the com.percolate:mentions library, which no registry here serves: watches an
// EditText for a word typed after "@", reports it as a query and asks for suggestions, and inserts
// the chosen mention in place of that word, highlighted. Written from the app's callers
// (messages/MentionsFragment, comments/SuperCommentsFragment).
package com.percolate.mentions

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class Mentions private constructor(private val builder: Builder) {

    private val editText = builder.editText
    private val mentions = mutableListOf<Pair<Mentionable, ForegroundColorSpan>>()

    /** The mentions inserted that are still in the text. */
    val insertedMentions: List<Mentionable>
        get() {
            val text = editText.text
            mentions.removeAll { text.getSpanStart(it.second) < 0 }
            return mentions.map { it.first }
        }

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = currentQuery()
                if (query != null) builder.queryListener?.onQueryReceived(query.second)
                builder.suggestionsListener?.displaySuggestions(query != null)
            }
        })
    }

    /** Replaces the "@word" before the cursor with the mention's name, followed by a space. */
    fun insertMention(mentionable: Mentionable) {
        val query = currentQuery() ?: return
        val text = editText.text
        val start = query.first
        val end = editText.selectionStart
        val name = mentionable.mentionName
        text.replace(start, end, "$name ")
        val span = ForegroundColorSpan(builder.highlightColor)
        text.setSpan(span, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mentions.add(mentionable to span)
        editText.setSelection(start + name.length + 1)
        builder.suggestionsListener?.displaySuggestions(false)
    }

    /** Start of "@" and the word after it, when the cursor ends such a word. */
    private fun currentQuery(): Pair<Int, String>? {
        val end = editText.selectionStart
        if (end < 0) return null
        val before = editText.text.subSequence(0, end)
        val at = before.lastIndexOf('@')
        if (at < 0 || (at > 0 && !before[at - 1].isWhitespace())) return null
        val word = before.substring(at + 1)
        if (word.any { it.isWhitespace() } || editText.text.getSpans(at, end, ForegroundColorSpan::class.java).any { s -> mentions.any { it.second == s } }) return null
        return at to word
    }

    class Builder(context: Context?, internal val editText: EditText) {
        private val context = context ?: editText.context
        internal var highlightColor = 0
        internal var queryListener: QueryListener? = null
        internal var suggestionsListener: SuggestionsListener? = null

        fun highlightColor(@ColorRes color: Int) = apply { highlightColor = ContextCompat.getColor(context, color) }

        fun queryListener(listener: QueryListener) = apply { queryListener = listener }

        fun suggestionsListener(listener: SuggestionsListener) = apply { suggestionsListener = listener }

        fun build() = Mentions(this)
    }
}
