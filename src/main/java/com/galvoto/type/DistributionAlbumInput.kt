/*
 * Holds the optional fields of an album distribution input and serializes them for an Apollo
 * GraphQL request. Every field is an Apollo Input that starts absent, so a caller sets only the
 * fields it needs. The marshaller checks each field's defined flag and emits only the ones that
 * were set, keeping explicit nulls apart from omitted fields. Enums go out as their raw strings,
 * and dates and the Long identifier pass through custom scalar types. Nested inputs and lists of
 * them hand off to each element's own marshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import kotlin.Long

/**
 * Being a data class gives value equality and copy(), so a caller can derive a variant by
 * overriding a few fields and leaving the rest absent; for example, copy(title =
 * Input.fromNullable("X")) changes only title.
 */
data class DistributionAlbumInput (
        val additionalArtists: Input<List<DistributionRoleAdditionalArtistInput?>?> = Input.absent(),
        val additionalArtistsV2: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
        val additionalFeaturingArtists: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
        val albumGenre: Input<String?> = Input.absent(),
        val albumGenres: Input<List<String?>?> = Input.absent(),
        val albumSubGenre: Input<String?> = Input.absent(),
        val albumTerritories: Input<List<String?>?> = Input.absent(),
        val artistId: Input<String?> = Input.absent(),
        val artistLocalization: Input<String?> = Input.absent(),
        val artistLocalizationLanguage: Input<String?> = Input.absent(),
        val artists: Input<List<DistributionAdditionalArtistInput?>?> = Input.absent(),
        val cline: Input<String?> = Input.absent(),
        val cover: Input<ImageInput?> = Input.absent(),
        val created: Input<Date?> = Input.absent(),
        val dashGoGenre: Input<String?> = Input.absent(),
        val distributionAlbumType: Input<DistributionAlbumType?> = Input.absent(),
        val error: Input<String?> = Input.absent(),
        val excludeTerritories: Input<List<String?>?> = Input.absent(),
        val explicit: Input<Boolean?> = Input.absent(),
        val extId: Input<String?> = Input.absent(),
        val featuringArtist: Input<String?> = Input.absent(),
        val featuringArtistAppleId: Input<String?> = Input.absent(),
        val featuringArtistLocalization: Input<String?> = Input.absent(),
        val genre: Input<String?> = Input.absent(),
        val id: Input<String?> = Input.absent(),
        val labelId: Input<String?> = Input.absent(),
        val labelName: Input<String?> = Input.absent(),
        val language: Input<String?> = Input.absent(),
        val memberId: Input<String?> = Input.absent(),
        val partner: Input<DistributionPartner?> = Input.absent(),
        val pline: Input<String?> = Input.absent(),
        val preorderReleaseDate: Input<Date?> = Input.absent(),
        val price: Input<Double?> = Input.absent(),
        val profile: Input<ProfileInput?> = Input.absent(),
        val releaseDate: Input<Date?> = Input.absent(),
        val rightsEndDate: Input<Date?> = Input.absent(),
        val saleStartDate: Input<Date?> = Input.absent(),
        val status: Input<AlbumStatus?> = Input.absent(),
        val storesLink: Input<String?> = Input.absent(),
        val title: Input<String?> = Input.absent(),
        val trackPrice: Input<Double?> = Input.absent(),
        val tracks: Input<List<String?>?> = Input.absent(),
        val upc: Input<String?> = Input.absent(),
        val v2Id: Input<Long?> = Input.absent()
) : InputType {
    // The returned marshaller reads the current field values only when Apollo invokes it while
    // writing variables, not when marshaller() is called; the writes follow declaration order, and
    // a field left at Input.absent() produces no key at all.
    override fun marshaller() = InputFieldMarshaller { writer ->
        if (additionalArtists.defined) {
            // If the list itself is null, the let yields a null ListWriter, so the key is written
            // with an explicit null value rather than skipped; an empty list yields a writer that
            // emits no items.
            writer.writeList("additionalArtists", additionalArtists.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        // Each artist role entry serializes through its own marshaller; a null
                        // entry becomes writeObject(null), keeping a null slot at that index
                        // instead of dropping it.
                        it.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            })
        }
        if (additionalArtistsV2.defined) {
            // Same pattern as additionalArtists but with a different element type, so both keys
            // can be sent side by side when both are defined.
            writer.writeList("additionalArtistsV2", additionalArtistsV2.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            })
        }
        if (additionalFeaturingArtists.defined) {
            // Elements are serialized as nested objects, so a list like [a, null] goes out as two
            // items, the second a null object.
            writer.writeList("additionalFeaturingArtists", additionalFeaturingArtists.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            })
        }
        if (albumGenre.defined) {
            // For scalars, a defined Input holding null still reaches writeString, which sends an
            // explicit null; only an absent Input leaves the key out.
            writer.writeString("albumGenre", albumGenre.value)
        }
        if (albumGenres.defined) {
            writer.writeList("albumGenres", albumGenres.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        // String lists pass each element straight to writeString, null elements
                        // included, with no trimming or deduplication.
                        it.forEach { listItemWriter.writeString(it) }
                    }
                }
            })
        }
        if (albumSubGenre.defined) {
            writer.writeString("albumSubGenre", albumSubGenre.value)
        }
        if (albumTerritories.defined) {
            // Territory codes are forwarded exactly as given; nothing here checks them against
            // excludeTerritories.
            writer.writeList("albumTerritories", albumTerritories.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeString(it) }
                    }
                }
            })
        }
        if (artistId.defined) {
            writer.writeString("artistId", artistId.value)
        }
        if (artistLocalization.defined) {
            writer.writeString("artistLocalization", artistLocalization.value)
        }
        if (artistLocalizationLanguage.defined) {
            writer.writeString("artistLocalizationLanguage", artistLocalizationLanguage.value)
        }
        if (artists.defined) {
            // A list of the same element type as additionalArtistsV2, written under its own key.
            writer.writeList("artists", artists.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            })
        }
        if (cline.defined) {
            writer.writeString("cline", cline.value)
        }
        if (cover.defined) {
            // A null cover gives writeObject a null marshaller, which writes an explicit null
            // instead of an empty object.
            writer.writeObject("cover", cover.value?.marshaller())
        }
        if (created.defined) {
            // The Date goes through whatever adapter is registered for CustomType.DATE, so its
            // wire format depends on that adapter, not on this class.
            writer.writeCustom("created", CustomType.DATE, created.value)
        }
        if (dashGoGenre.defined) {
            writer.writeString("dashGoGenre", dashGoGenre.value)
        }
        if (distributionAlbumType.defined) {
            // Enum fields send rawValue, the schema's name for the constant; a defined null enum
            // goes out as an explicit null string.
            writer.writeString("distributionAlbumType", distributionAlbumType.value?.rawValue)
        }
        if (error.defined) {
            writer.writeString("error", error.value)
        }
        if (excludeTerritories.defined) {
            // Written separately from albumTerritories; this class does not reconcile the two
            // lists.
            writer.writeList("excludeTerritories", excludeTerritories.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeString(it) }
                    }
                }
            })
        }
        if (explicit.defined) {
            // A defined Input holding null sends an explicit null instead of false.
            writer.writeBoolean("explicit", explicit.value)
        }
        if (extId.defined) {
            writer.writeString("extId", extId.value)
        }
        if (featuringArtist.defined) {
            writer.writeString("featuringArtist", featuringArtist.value)
        }
        if (featuringArtistAppleId.defined) {
            writer.writeString("featuringArtistAppleId", featuringArtistAppleId.value)
        }
        if (featuringArtistLocalization.defined) {
            writer.writeString("featuringArtistLocalization", featuringArtistLocalization.value)
        }
        if (genre.defined) {
            writer.writeString("genre", genre.value)
        }
        if (id.defined) {
            writer.writeString("id", id.value)
        }
        if (labelId.defined) {
            writer.writeString("labelId", labelId.value)
        }
        if (labelName.defined) {
            writer.writeString("labelName", labelName.value)
        }
        if (language.defined) {
            writer.writeString("language", language.value)
        }
        if (memberId.defined) {
            writer.writeString("memberId", memberId.value)
        }
        if (partner.defined) {
            // Sent as the enum's raw string, the same way as distributionAlbumType and status.
            writer.writeString("partner", partner.value?.rawValue)
        }
        if (pline.defined) {
            writer.writeString("pline", pline.value)
        }
        if (preorderReleaseDate.defined) {
            // Uses the same DATE scalar adapter as created, releaseDate, rightsEndDate and
            // saleStartDate.
            writer.writeCustom("preorderReleaseDate", CustomType.DATE, preorderReleaseDate.value)
        }
        if (price.defined) {
            // Sent as a plain Double with no rounding or currency handling here, so 9.99 goes out
            // as the double nearest to 9.99.
            writer.writeDouble("price", price.value)
        }
        if (profile.defined) {
            // The nested profile input writes its own fields through its marshaller, applying the
            // same defined check one level down.
            writer.writeObject("profile", profile.value?.marshaller())
        }
        if (releaseDate.defined) {
            // Passes the same custom DATE path as the other date fields.
            writer.writeCustom("releaseDate", CustomType.DATE, releaseDate.value)
        }
        if (rightsEndDate.defined) {
            writer.writeCustom("rightsEndDate", CustomType.DATE, rightsEndDate.value)
        }
        if (saleStartDate.defined) {
            writer.writeCustom("saleStartDate", CustomType.DATE, saleStartDate.value)
        }
        if (status.defined) {
            // A null status sends an explicit null; an absent status omits the key.
            writer.writeString("status", status.value?.rawValue)
        }
        if (storesLink.defined) {
            writer.writeString("storesLink", storesLink.value)
        }
        if (title.defined) {
            writer.writeString("title", title.value)
        }
        if (trackPrice.defined) {
            // Written independently of price; nothing here derives one from the other.
            writer.writeDouble("trackPrice", trackPrice.value)
        }
        if (tracks.defined) {
            // Track entries are sent as strings in the given order; null entries stay in the list
            // as nulls.
            writer.writeList("tracks", tracks.value?.let { it ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        it.forEach { listItemWriter.writeString(it) }
                    }
                }
            })
        }
        if (upc.defined) {
            writer.writeString("upc", upc.value)
        }
        if (v2Id.defined) {
            // v2Id is written as the LONG custom scalar instead of a built-in number, so its wire
            // form is decided by the adapter registered for CustomType.LONG.
            writer.writeCustom("v2Id", CustomType.LONG, v2Id.value)
        }
    }
}
