/*
 * Builds the GraphQL input object for a distribution track and serializes it through Apollo's
 * marshalling API. Each of the 26 properties is an Apollo Input wrapper that defaults to absent,
 * so a caller sets only the fields it means to send. When a request is written, the closure from
 * marshaller walks the properties in declaration order and emits one key per defined property. The
 * artist lists, the audio file and the locale hand off to their own marshaller() methods. An
 * absent property produces no key at all, while a property defined with a null value produces an
 * explicit null.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import kotlin.Long

/**
 * As a data class it offers copy(), so a caller can change one Input and keep the rest, including
 * which fields stay absent.
 */
data class DistributionTrackInput(
    val additionalArtists: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
    val additionalFeaturingArtists: Input<List<DistributionAdditionalArtistInput?>?> =
            Input.absent(),
    val albumId: Input<String?> = Input.absent(),
    val artistLocalization: Input<String?> = Input.absent(),
    val artistLocalizationLanguage: Input<String?> = Input.absent(),
    val artists: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
    val composer: Input<String?> = Input.absent(),
    val coverSong: Input<Boolean?> = Input.absent(),
    val discNumber: Input<Int?> = Input.absent(),
    val explicit: Input<Boolean?> = Input.absent(),
    val extId: Input<String?> = Input.absent(),
    val featuringArtists: Input<String?> = Input.absent(),
    val file: Input<AudioInput?> = Input.absent(),
    val instrumental: Input<Boolean?> = Input.absent(),
    val isrc: Input<String?> = Input.absent(),
    val labelTrackId: Input<String?> = Input.absent(),
    val locale: Input<AudioLocaleInput?> = Input.absent(),
    val noDownloadRights: Input<Boolean?> = Input.absent(),
    val partner: Input<DistributionPartner?> = Input.absent(),
    val position: Input<Long?> = Input.absent(),
    val price: Input<Double?> = Input.absent(),
    val songwriters: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
    val title: Input<String?> = Input.absent(),
    val titleLocalization: Input<String?> = Input.absent(),
    val titleLocalizationLanguage: Input<String?> = Input.absent(),
    val trackLanguage: Input<String?> = Input.absent()
) : InputType {
    // The properties are only read when Apollo invokes this lambda with a writer; building the
    // marshaller writes nothing by itself.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (additionalArtists.defined) {
            // A defined list that is not null is written element by element. A defined list that
            // is null is written as a null value for the key. For example, listOf(a, null) becomes
            // a two-entry list of a's object followed by null.
            writer.writeList("additionalArtists",
                    if (additionalArtists.value != null)
                    InputFieldWriter.ListWriter { listItemWriter ->
                for (it in additionalArtists.value!!) {
                    // Null elements reach writeObject as null, so they keep their position in the
                    // list instead of being dropped.
                    listItemWriter.writeObject(it?.marshaller())
                }
            } else null)
        }
        if (additionalFeaturingArtists.defined) {
            // This list is written the same way as additionalArtists, with the same null handling
            // for the list and its entries.
            writer.writeList("additionalFeaturingArtists",
                    if (additionalFeaturingArtists.value != null)
                    InputFieldWriter.ListWriter { listItemWriter ->
                for (it in additionalFeaturingArtists.value!!) {
                    listItemWriter.writeObject(it?.marshaller())
                }
            } else null)
        }
        if (albumId.defined) {
            // Scalar fields pass the value straight through, so a defined null becomes an explicit
            // null under this key.
            writer.writeString("albumId", albumId.value)
        }
        if (artistLocalization.defined) {
            writer.writeString("artistLocalization", artistLocalization.value)
        }
        if (artistLocalizationLanguage.defined) {
            writer.writeString("artistLocalizationLanguage", artistLocalizationLanguage.value)
        }
        if (artists.defined) {
            writer.writeList("artists", if (artists.value != null)
                    InputFieldWriter.ListWriter { listItemWriter ->
                for (it in artists.value!!) {
                    listItemWriter.writeObject(it?.marshaller())
                }
            } else null)
        }
        if (composer.defined) {
            writer.writeString("composer", composer.value)
        }
        if (coverSong.defined) {
            writer.writeBoolean("coverSong", coverSong.value)
        }
        if (discNumber.defined) {
            writer.writeInt("discNumber", discNumber.value)
        }
        if (explicit.defined) {
            writer.writeBoolean("explicit", explicit.value)
        }
        if (extId.defined) {
            writer.writeString("extId", extId.value)
        }
        if (featuringArtists.defined) {
            writer.writeString("featuringArtists", featuringArtists.value)
        }
        if (file.defined) {
            // The nested audio object writes its own fields through its marshaller, and a defined
            // null writes null for the key.
            writer.writeObject("file", file.value?.marshaller())
        }
        if (instrumental.defined) {
            writer.writeBoolean("instrumental", instrumental.value)
        }
        if (isrc.defined) {
            writer.writeString("isrc", isrc.value)
        }
        if (labelTrackId.defined) {
            writer.writeString("labelTrackId", labelTrackId.value)
        }
        if (locale.defined) {
            // The locale is written the same way as file: its fields come from its own marshaller,
            // or null when it is defined as null.
            writer.writeObject("locale", locale.value?.marshaller())
        }
        if (noDownloadRights.defined) {
            writer.writeBoolean("noDownloadRights", noDownloadRights.value)
        }
        if (partner.defined) {
            // The enum goes out as its rawValue string, not as its Kotlin name; a defined null
            // partner writes null.
            writer.writeString("partner", partner.value?.rawValue)
        }
        if (position.defined) {
            // The Long goes out through the custom scalar CustomType.LONG, so the client's adapter
            // for that scalar decides its wire form.
            writer.writeCustom("position", CustomType.LONG, position.value)
        }
        if (price.defined) {
            writer.writeDouble("price", price.value)
        }
        if (songwriters.defined) {
            // Songwriters follow the same list rules as the other artist lists.
            writer.writeList("songwriters", if (songwriters.value != null)
                    InputFieldWriter.ListWriter { listItemWriter ->
                for (it in songwriters.value!!) {
                    listItemWriter.writeObject(it?.marshaller())
                }
            } else null)
        }
        if (title.defined) {
            writer.writeString("title", title.value)
        }
        if (titleLocalization.defined) {
            writer.writeString("titleLocalization", titleLocalization.value)
        }
        if (titleLocalizationLanguage.defined) {
            writer.writeString("titleLocalizationLanguage", titleLocalizationLanguage.value)
        }
        if (trackLanguage.defined) {
            // This is the last property; the order of keys in the output always matches the order
            // of these checks.
            writer.writeString("trackLanguage", trackLanguage.value)
        }
    }
}
