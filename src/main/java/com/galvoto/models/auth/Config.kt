/*
 * Holds the two A/B feature lists from the server config, abFeature and abFeatureOptInOut, built
 * either from JSON by the nested Moshi adapter or from a Parcel by CREATOR. The parcel form keeps
 * a null list distinct from an empty one, while the JSON path always yields non-null lists and
 * falls back to two empty lists on failure.
 */
package com.galvoto.models.auth

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.APIWrapper
import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

class Config(
    var abFeature: List<AbFeature>? = null,
    var abFeatureOptInOut: List<AbFeature>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each list is written as a presence flag (0 for null, 1 otherwise), then its size, then each
     * constant name; e.g. abFeature = [TAX] and abFeatureOptInOut = null write 1, 1, "TAX", 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (abFeature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(abFeature!!.size)
            abFeature!!.forEach {
                out.writeString(it.name)
            }
        }
        if (abFeatureOptInOut == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(abFeatureOptInOut!!.size)
            abFeatureOptInOut!!.forEach {
                out.writeString(it.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                // Kotlin evaluates constructor arguments left to right, so abFeature is read
                // before abFeatureOptInOut, matching the write order; a name unknown to
                // AbFeature.valueOf makes the whole read throw.
                return Config(
                    if (parcel.readInt() == 0) null else ArrayList<AbFeature>().also { list ->
                        val length = parcel.readInt()
                        (0 until length).forEach { _ ->
                            list.add(AbFeature.valueOf(parcel.readString()!!))
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<AbFeature>().also { list ->
                        val length = parcel.readInt()
                        (0 until length).forEach { _ ->
                            list.add(AbFeature.valueOf(parcel.readString()!!))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }

    class Adapter : SuperAdapter<Config>() {

        @ToJson
        @Throws(NetworkException::class)
        fun toJson(config: Config): String {
            return this.defaultToJsonParsing()
        }

        @FromJson
        fun fromJson(json: JsonReader): Config {
            // A missing key gives null and becomes an empty list; a top-level value that is not an
            // object, such as an array, fails the as? cast and yields Config(listOf(), listOf()),
            // and any exception thrown while parsing is caught and turned into the same empty
            // result.
            return try {
                (json.readJsonValue() as? Map<String, Any>)?.let { map ->
                    Config(
                        APIWrapper.API.moshi.adapter<List<AbFeature>?>(
                            Types.newParameterizedType(
                                List::class.java,
                                AbFeature::class.java
                            )
                        ).lenient().fromJsonValue(map["abFeature"]) ?: listOf(),
                        APIWrapper.API.moshi.adapter<List<AbFeature>?>(
                            Types.newParameterizedType(
                                List::class.java,
                                AbFeature::class.java
                            )
                        ).lenient().fromJsonValue(map["abFeatureOptInOut"]) ?: listOf()
                    )
                } ?: Config(listOf(), listOf())
            } catch (e: Exception) {
                return Config(listOf(), listOf())
            }
        }
    }

}
