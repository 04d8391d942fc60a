/*
 * Room type converters that store download links, avatars, download types and dates as JSON
 * strings, using the Moshi instance from APIWrapper.API. Each read method has a write counterpart
 * that produces the text it parses back, and the nullable pairs map a null column to a null value.
 */
package com.galvoto.downloads.dao

import androidx.room.TypeConverter
import com.galvoto.api.APIWrapper
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType
import com.galvoto.models.images.Avatar
import com.squareup.moshi.Types
import java.util.Date

class Converters {

    companion object{

        @TypeConverter
        @JvmStatic
        fun fromStringToDownloadLinksList(value: String): List<DownloadLink> {
            // Erasure drops List's element type, so Moshi needs an explicit parameterized type to
            // build the list adapter.
            val listType = Types.newParameterizedType(List::class.java, DownloadLink::class.java)
            val adapter = APIWrapper.API.moshi.adapter<List<DownloadLink>>(listType)
            // A stored JSON null parses to null and is turned into an empty list.
            return adapter.fromJson(value) ?: emptyList()
        }

        @TypeConverter
        @JvmStatic
        fun fromListDownloadLinksToString(list: List<DownloadLink>): String {
            val listType = Types.newParameterizedType(List::class.java, DownloadLink::class.java)
            val adapter = APIWrapper.API.moshi.adapter<List<DownloadLink>>(listType)
            return adapter.toJson(list)
        }

        @TypeConverter
        @JvmStatic
        fun fromStringToAvatar(value: String?): Avatar? {
            return value?.let {
                val adapter = APIWrapper.API.moshi.adapter(Avatar::class.java)
                // This return leaves the whole function from inside the inline let, which yields
                // the same parsed avatar.
                return adapter.fromJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromAvatarToString(avatar: Avatar?): String? {
            return avatar?.let {
                APIWrapper.API.moshi.adapter(Avatar::class.java).toJson(it)
            }
        }


        @TypeConverter
        @JvmStatic
        fun fromStringToDownloadType(value: String): DownloadType {
            val adapter = APIWrapper.API.moshi.adapter(DownloadType::class.java)
            // A stored JSON null falls back to DownloadType.ALL.
            return adapter.fromJson(value) ?: DownloadType.ALL
        }

        @TypeConverter
        @JvmStatic
        fun fromDownloadTypeToString(type: DownloadType): String {
            val adapter = APIWrapper.API.moshi.adapter(DownloadType::class.java)
            return adapter.toJson(type)
        }

        @TypeConverter
        @JvmStatic
        fun fromLongToDate(createdDate: String): Date? {
            val adapter = APIWrapper.API.moshi.adapter(Date::class.java)
            return adapter.fromJson(createdDate)
        }

        @TypeConverter
        @JvmStatic
        fun fromDateToString(createdDate: Date): String {
            val adapter = APIWrapper.API.moshi.adapter(Date::class.java)
            return adapter.toJson(createdDate)
        }
    }
}
