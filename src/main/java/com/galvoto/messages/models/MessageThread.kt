/*
 * Models a conversation thread with its last message and its participants, built from the API
 * model and passed between Android components as a Parcelable. initWith converts the API thread
 * and throws when it is null, while participants that fail to convert are dropped. writeToParcel
 * and Creator.createFromParcel must keep the same field order: id, last message, user count, then
 * each user written inline.
 */
package com.galvoto.messages.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.messages.models.MessageThreadAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Musician
import com.galvoto.models.messages.Message

class MessageThread(val id: Int,
                    var lastMessage: Message?,
                    val users: List<User>) : Identifiable,
    Parcelable {
    override val identifier: Int
        get() = id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // lastMessage may be null, and writeParcelable records that so the matching readParcelable
        // returns null.
        out.writeParcelable(lastMessage, flags)
        // The count comes first so the reader knows how many inline users follow; users carry no
        // class name, so they must be read through User.CREATOR.
        out.writeInt(users.size)
        users.forEach { user ->
            user.writeToParcel(out, flags)
        }
    }

    class Creator: Parcelable.Creator<MessageThread> {
        override fun createFromParcel(parcel: Parcel): MessageThread  = MessageThread(
            parcel.readInt(),
            parcel.readParcelable(MessageThread::class.java.classLoader),
            mutableListOf<User>().also { users ->
                val userCount = parcel.readInt()
                // A count of zero leaves the list empty; each iteration consumes one user's id and
                // then its musician.
                repeat(userCount) {
                    users.add(User.CREATOR.createFromParcel(parcel))
                }
            })

        override fun newArray(size: Int): Array<MessageThread?> = arrayOfNulls(size)
    }

    class User(val id: Int, val user: Musician): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeParcelable(user, flags)
        }

        class Creator: Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // The !! makes reading throw when the parcel holds a null musician, since User
                // requires one.
                return User(parcel.readInt(), parcel.readParcelable<Musician>(User::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }

        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<User> = Creator()

            fun initWith(userAPI: MessageThreadAPI.User?): User? {
                userAPI ?: return null
                // A musician that cannot be built discards the whole user.
                val user = Musician.initWith(userAPI.user) ?: return null

                return User(userAPI.userId, user)

            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageThread> = Creator()

        @Throws(ParsingException::class)
        fun initWith(messageThreadAPI: MessageThreadAPI?): MessageThread {
            messageThreadAPI ?: throw ParsingException.decodingException(messageThreadAPI.toString(), "messageThreadAPI is Null")
            val message = Message.initWith(messageThreadAPI.lastMessage)
            // For example, three API users where one musician fails to convert give a thread with
            // two users.
            val users = messageThreadAPI.users.mapNotNull {
                User.initWith(it)
            }

            return MessageThread(messageThreadAPI.id, message, users)
        }
    }
}
