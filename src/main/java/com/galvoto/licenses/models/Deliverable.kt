/*
 * Lists the file formats a contract can deliver and gives each a label resource, an optional note
 * on what downloaders receive, and its split into single formats. Constants are parcelled by name.
 */
package com.galvoto.licenses.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.licenses.R

enum class Deliverable : LabelPresentation, Parcelable {
    MP3,
    MP3_TAGGED,
    STEMS,
    WAV,
    ZIP,
    BINARY,
    MP3_WAV,
    MP3_WAV_STEMS;

    /**
     * Only the two MP3 variants have a downloader note; every other format yields R.string.empty.
     */
    fun getDownloaderWillReceiveRes() = when (this) {
        MP3 -> R.string.lb_downloaders_untagged
        MP3_TAGGED -> R.string.lb_downloaders_tagged
        else -> R.string.empty
    }

    override fun getLabelRes() = when (this) {
        MP3 -> R.string.lb_mp3
        MP3_TAGGED -> R.string.lb_tagged_mp3
        STEMS -> R.string.lb_track_stems
        WAV -> R.string.lb_wav
        // ZIP and BINARY share the same label.
        ZIP -> R.string.lb_binary
        BINARY -> R.string.lb_binary
        MP3_WAV -> R.string.lb_mp3_wav
        MP3_WAV_STEMS -> R.string.lb_mp3_wav_stems
    }

    fun getDownloaderWillReceiveLabel(context: Context?): String = getDownloaderWillReceiveRes().idToString(context)

    override fun getLabel(context: Context?): String = getLabelRes().idToString(context)

    /**
     * Combined formats split into their parts, e.g. MP3_WAV_STEMS gives MP3, WAV, STEMS; STEMS,
     * WAV, ZIP and BINARY give an empty list rather than themselves.
     */
    fun getDeliverableList(): List<Deliverable> = when (this) {
        MP3_WAV -> listOf(MP3, WAV)
        MP3_WAV_STEMS -> listOf(MP3, WAV, STEMS)
        MP3 -> listOf(MP3)
        MP3_TAGGED -> listOf(MP3_TAGGED)
        else -> listOf()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deliverable> = object : Parcelable.Creator<Deliverable> {
            // Looks up the constant by the name written in writeToParcel.
            override fun createFromParcel(parcel: Parcel): Deliverable {
                return java.lang.Enum.valueOf(Deliverable::class.java, parcel.readString())
            }

            override fun newArray(size: Int): Array<Deliverable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
