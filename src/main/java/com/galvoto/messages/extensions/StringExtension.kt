/*
 * Turns a message string into a clickable span. The text is split on single spaces, and each word
 * is checked against the mentions map and against the emails, URLs, phone numbers and hashtags
 * parsed from the whole string. The first kind that matches decides the word's click action.
 */
package com.galvoto.messages.extensions

import android.app.Activity
import android.net.Uri
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.parseEmails
import com.galvoto.global.extensions.parseHashTags
import com.galvoto.global.extensions.parsePhoneNumbers
import com.galvoto.global.extensions.parseUrls
import com.galvoto.models.musician.Member
import me.gujun.android.span.Span
import me.gujun.android.span.span

/**
 * Builds a span from the text, word by word:
 *  - @mentions, emails, urls, phone numbers and hashtags get the given style, an underline and a click action
 *  - other words get the given style only
 *
 *  @param activity - the parent activity
 *  @param mentions - the mentioned members, keyed by the name without "@"
 *  @param style - the style applied to every word
 */

fun String.toDynamicText(activity: Activity?, mentions: Map<String, Member>?, style:Span) : Span {

    // A null map acts like an empty one, so no word is treated as a mention.
    val cleanMentions = mentions ?: mapOf()

    // Each parser may return null; the empty set then keeps its branch below from ever matching.
    // Matching is by exact word.
    val emails = this.parseEmails() ?: setOf()
    val hashTags = this.parseHashTags() ?: setOf()
    val phoneNumbers = this.parsePhoneNumbers() ?: setOf()
    val urls = this.parseUrls() ?: setOf()

    val texts = this.split(" ")

    return span {
        texts.forEachIndexed { index, text ->
            if (index > 0) {
                // These separator spans put back the spaces removed by split and carry no style.
                // Runs of spaces give empty words, so the original spacing is kept.
                span(" ")
            }
            // Removes every @ in the word before the mention lookup, so "@drummer" and "drummer"
            // both find the key "drummer"; the mention and hashtag links reuse this stripped form.
            var transformedText = text.replace("@","")

            if (cleanMentions.containsKey(transformedText)) {
                span {
                    // Prefers the permalink and falls back to the display name, so "@drummer" with
                    // permalink "drum1" shows as "@drummer(drum1)".
                    val name = cleanMentions[transformedText]?.profile?.permalink ?: cleanMentions[transformedText]?.profile?.displayName
                    this.text = String.format("%s(%s)",text,name)
                    this.style = style
                    this.textDecorationLine = "underline"
                    // With a null activity, the click does nothing.
                    this.onClick = {
                        activity?.let {
                            // The path comes from the stripped word, not from the permalink shown
                            // in the label.
                            val uri = Uri.parse("https://www.music-platform.example/$transformedText/feed")
                            it.openWebPage(uri)
                        }
                    }
                }
            } else if (emails.contains(text)) {
                span {
                    this.text = text
                    this.style = style
                    this.textDecorationLine = "underline"
                    this.onClick = {
                        activity?.let {
                            // The mailto: prefix gives the URI a mail scheme, so one openWebPage
                            // helper serves both mail and web links.
                            it.openWebPage(Uri.parse("mailto:$text"))
                        }
                    }
                }
            } else if (urls.contains(text)) {
                span {
                    this.text = text
                    this.style = style
                    this.textDecorationLine = "underline"
                    this.onClick = {
                        activity?.let {
                            it.openWebPage(Uri.parse(text))
                        }
                    }
                }
            } else if (phoneNumbers.contains(text)) {
                span {
                    this.text = text
                    this.style = style
                    this.textDecorationLine = "underline"
                    this.onClick = {
                        activity?.let {
                            // The tel: prefix gives the URI a phone scheme.
                            it.openWebPage(Uri.parse("tel:$text"))
                        }
                    }
                }
            } else if (hashTags.contains(text)) {
                span {
                    this.text = text
                    this.style = style
                    this.textDecorationLine = "underline"
                    this.onClick = {
                        activity?.let {
                            // Uri.encode escapes reserved characters in the word; "#jazz" keeps
                            // its # because only @ was stripped, so it goes into the query as
                            // "%23jazz".
                            val uri = Uri.parse("https://www.music-platform.example/search?q=${Uri.encode(transformedText)}")
                            it.openWebPage(uri)
                        }
                    }
                }
            } else {
                span {
                    this.text = text
                    this.style = style
                }
            }
        }
    }
}
