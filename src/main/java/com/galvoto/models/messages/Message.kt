/*
 * A chat message in a thread, built from a MessageAPI by initWith or restored from a Parcel
 * through CREATOR. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. update copies a second message's content into this instance and clears its
 * temporary and retry state. isTemporary and retryAction are not written to the Parcel, so a
 * restored message always starts as non-temporary with no retry action.
 */
package com.galvoto.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.messages.models.MessageAPI
import com.galvoto.global.extensions.toDate
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.Transitory
import com.galvoto.models.musician.Member
import java.util.Calendar
import java.util.Date

class Message(
    var id: Int,
    var message: String,
    var dateCreated: String,
    var member: Member,
    var users: List<UserConsumed>,
    var mentions: Map<String, Member>?,
    val threadId: Int
) : Parcelable, Identifiable, Transitory {

    /**
     * Recomputed from dateCreated on every access, so each read of date or localDate parses the
     * string again.
     */
    val date: Date
        get() = dateCreated.toDate()

    val localDate: Long
        get() = date.time

    /**
     * Overwrites every var field except threadId, which is a val. It also resets isTemporary and
     * retryAction so the instance is no longer marked temporary.
     */
    fun update(message: Message) {
        this.retryAction = null
        this.isTemporary = false
        this.id = message.id
        this.message = message.message
        this.dateCreated = message.dateCreated
        this.member = message.member
        this.users = message.users
        this.mentions = message.mentions
    }

    /**
     * Read order is id, message, dateCreated, member, user count and users, mentions marker,
     * optional mention count and pairs, then threadId. It must stay in step with writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        message = parcel.readString()!!,
        dateCreated = parcel.readString()!!,
        member = Member.CREATOR.createFromParcel(parcel),
        users = mutableListOf<UserConsumed>().apply {
            // The count comes before the entries, e.g. 2 followed by two UserConsumed records.
            val size = parcel.readInt()
            repeat(size) {
                this.add(UserConsumed.CREATOR.createFromParcel(parcel))
            }
        },
        // A non-zero marker means a mentions map follows.
        mentions = if (parcel.readInt() != 0) {
            mutableMapOf<String, Member>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    // Each pair is a key string followed directly by its Member record.
                    this[parcel.readString()!!] = Member.CREATOR.createFromParcel(parcel)
                }
            }
        } else {
            null
        },
        threadId = parcel.readInt()
    ) {
    }

    override val identifier: Int
        get() = id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(message)
            writeString(dateCreated)
            member.writeToParcel(this, flags)

            writeInt(users.size)
            for (user in users) {
                user.writeToParcel(this, flags)
            }

            // A null map writes only 0, while an empty map writes 1 then a count of 0. Reading
            // back therefore keeps an empty map distinct from null.
            mentions?.let { mentionsNotNull ->
                writeInt(1)
                writeInt(mentionsNotNull.size)
                mentionsNotNull.forEach {
                    writeString(it.key)
                    it.value.writeToParcel(this, flags)
                }
            } ?: run {
                writeInt(0)
            }

            writeInt(threadId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override var isTemporary: Boolean = false
    override var retryAction: (() -> Unit)? = null

    companion object {

        fun initWith(messageAPI: MessageAPI?): Message? {
            // A null input yields null rather than throwing.
            messageAPI ?: return null

            // A sender that can't be converted drops the whole message.
            val member = Member.initWith(messageAPI.user) ?: return null
            // Users that fail conversion are skipped silently, unlike the sender.
            val users = messageAPI.users.mapNotNull { UserConsumed.initWith(it) }
            // mapValues is inline, so the inner return null exits initWith itself. One
            // unconvertible mention makes the whole result null.
            val mentions = messageAPI.mentions?.mapValues { (_, user) ->
                return@mapValues Member.initWith(user) ?: return null
            }
            var date = messageAPI.dateCreated
            if (date == null) {
                // When the server sends no date, the current time's Date.toString() text is stored
                // and later read by toDate.
                date = Calendar.getInstance().time.toString()
            }

            return Message(
                id = messageAPI.id,
                message = messageAPI.message,
                dateCreated = date,
                member = member,
                users = users,
                mentions = mentions,
                threadId = messageAPI.threadId
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(parcel)
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
