package com.galvoto.messages.models

import com.galvoto.models.musician.Member
import com.percolate.mentions.Mentionable

/**
 * A member inserted as a mention in a message or comment: the name shown in the text (empty when
 * the member has none) and the member it points to.
 */
data class Mention(val name: String?, val member: Member) : Mentionable {

    override val mentionName: String
        get() = name ?: ""
}
