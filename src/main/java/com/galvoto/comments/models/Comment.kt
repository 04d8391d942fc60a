/*
 * Holds one comment with its nested replies, author profile, stats and the user's social
 * interaction, and can be passed between components as a Parcelable. initWith builds it from a
 * CommentAPI and throws ParsingException when the API object or its musician is missing; replies
 * that fail to convert are dropped instead. writeToParcel and CREATOR must handle the same fields
 * in the same order, recursing through replies. updateComment overwrites a temporary instance in
 * place with another comment's data and clears its temporary state.
 */
package com.galvoto.comments.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.comments.models.CommentAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Stats
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.interfaces.Transitory
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction

class Comment(
    var id: Int,
    var text: String,
    var mentions: String,
    var replies: MutableList<Comment>,
    var profile: Profile,
    private var timestamp: Long,
    var stats: Stats,
    var socialInteraction: SocialInteraction
) : Parcelable, Identifiable, Transitory, SocialInteractionInterface {

    /**
     * The transient flags live only in memory and are not written to the parcel. A comment rebuilt
     * from a parcel therefore starts with isTemporary false and no retryAction.
     */
    @Transient
    override var isTemporary: Boolean = false

    @Transient
    override var retryAction: (() -> Unit)? = null

    /**
     * Computed on every read from the stored raw timestamp.
     */
    val localTimestamp: Long
        get() = timestamp.localTimeStamp

    /**
     * Created once from the constructor's stats. ReplyHolder binds the like button to this
     * observable.
     */
    @Transient
    override val statsObs = Variable(stats)

    @Transient
    override val socialInteractionObs = Variable(socialInteraction)

    override val identifier: Int
        get() = id

    override val objectId: String
        get() = id.toString()

    override val objectIdV2: Int
        get() = id

    /**
     * Copies every parcelled field from the given comment, including id, so id-based identity such
     * as ReplyHolder.equals follows the new id afterwards. The replies list is assigned by
     * reference, not copied.
     */
    fun updateComment(comment: Comment) {
        // Clearing these first means the next bind draws the row at full opacity and accepts
        // clicks.
        retryAction = null
        isTemporary = false
        id = comment.id
        text = comment.text
        mentions = comment.mentions
        replies = comment.replies
        profile = comment.profile
        timestamp = comment.timestamp
        stats = comment.stats
        socialInteraction = comment.socialInteraction
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    /**
     * The field order here is the parcel format: id, text, mentions, reply count, each reply in
     * full, profile, timestamp, stats, socialInteraction. For example, a comment with 2 replies
     * writes the count 2, then two complete nested comment blocks, and only then its own profile.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(text)
            writeString(mentions)
            writeInt(replies.size)
            replies.forEach { it.writeToParcel(this, flags) }
            writeParcelable(profile, flags)
            writeLong(timestamp)
            writeParcelable(stats, flags)
            writeParcelable(socialInteraction, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order. MutableList(n) calls createFromParcel n times to rebuild the nested
                // replies. Each !! throws NullPointerException if a string or parcelable reads
                // back as null.
                return Comment(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) { CREATOR.createFromParcel(parcel) },
                    parcel.readParcelable<Profile>(Comment::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readParcelable<Stats>(Comment::class.java.classLoader)!!,
                    parcel.readParcelable<SocialInteraction>(Comment::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }

        private const val TAG = "Comment"

        @Throws(ParsingException::class)
        fun initWith(commentAPI: CommentAPI?): Comment {
            val commentAPINotNull = commentAPI
                ?: throw ParsingException.decodingException(commentAPI.toString(), "CommentAPI is Null")
            return Comment(
                id = commentAPINotNull.id,
                text = commentAPINotNull.text,
                mentions = commentAPINotNull.mentions,
                replies = commentAPINotNull.replies.mapNotNull { initWithSafe(it) }.toMutableList(),
                profile = Profile.initWith(commentAPINotNull.musician)
                    ?: throw ParsingException.decodingException(
                        commentAPI.toString(),
                        "commentAPINotNull.musician is Null"
                    ),
                timestamp = commentAPINotNull.timestamp,
                stats = Stats.initWith(commentAPINotNull.stats),
                socialInteraction = SocialInteraction.initWith(commentAPINotNull.socialInteraction)
            )
        }

        /**
         * Wraps initWith in AnalyticsManager.runSafelyAndLog. A null result means no Comment was
         * produced, and initWith's mapNotNull skips such replies.
         */
        fun initWithSafe(commentAPI: CommentAPI?): Comment? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(commentAPI)
            }
        }
    }
}
