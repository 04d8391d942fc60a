/*
 * Maps a DistributionTrack GraphQL fragment to a Kotlin data class and back, using the Apollo
 * response reader and writer API. The companion's invoke reads each field from a ResponseReader by
 * its index in RESPONSE_FIELDS. The marshaller writes the same fields to a ResponseWriter by the
 * same indices, so the array, the reader and the writer must stay aligned. Each nested object type
 * reads its __typename and then hands the same reader to a Fragments holder, which parses one
 * other fragment type from it. FRAGMENT_DEFINITION holds the query text that the field list
 * mirrors.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import com.galvoto.type.Status
import java.util.Date

/**
 * Every field except __typename is nullable, matching the entries marked optional in
 * RESPONSE_FIELDS. invoke always passes __typename from the response, so its default is used only
 * when an instance is built in code.
 */
data class DistributionTrackFragment(
  val __typename: String = "DistributionTrack",
  val id: String?,
  val albumId: String?,
  val additionalArtists: List<AdditionalArtist?>?,
  val additionalFeaturingArtists: List<AdditionalFeaturingArtist?>?,
  val collaborations: List<Collaboration?>?,
  val title: String?,
  val status: Status?,
  val composer: String?,
  val created: Date?,
  val file: File?,
  val price: Double?,
  val isrc: String?,
  val instrumental: Boolean?,
  val explicit: Boolean?,
  val coverSong: Boolean?,
  val noDownloadRights: Boolean?,
  val locale: Locale?
) : GraphqlFragment {
  /**
   * Writes each field at the same index that invoke reads it from, so reading the written output
   * rebuilds an equal object. Changing one side's index without the other pairs a value with the
   * wrong field.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], albumId)
    // Each list element writes through its own nested marshaller, and a null element passes null
    // to writeObject. A null list gives the lambda nothing to iterate.
    writer.writeList(RESPONSE_FIELDS[3], additionalArtists) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeList(RESPONSE_FIELDS[4], additionalFeaturingArtists) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeList(RESPONSE_FIELDS[5], collaborations) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeString(RESPONSE_FIELDS[6], title)
    // The enum is written as its rawValue string, and a null status writes null.
    writer.writeString(RESPONSE_FIELDS[7], status?.rawValue)
    writer.writeString(RESPONSE_FIELDS[8], composer)
    // The cast holds because index 9 is built with forCustomType and CustomType.DATE, which tells
    // the writer which scalar adapter applies to the Date.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, created)
    // A null file writes null for the object; otherwise File's marshaller writes its typename and
    // AudioFragment fields.
    writer.writeObject(RESPONSE_FIELDS[10], file?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[11], price)
    writer.writeString(RESPONSE_FIELDS[12], isrc)
    writer.writeBoolean(RESPONSE_FIELDS[13], instrumental)
    writer.writeBoolean(RESPONSE_FIELDS[14], explicit)
    writer.writeBoolean(RESPONSE_FIELDS[15], coverSong)
    writer.writeBoolean(RESPONSE_FIELDS[16], noDownloadRights)
    writer.writeObject(RESPONSE_FIELDS[17], locale?.marshaller())
  }

  /**
   * Wraps one additionalArtists element: the __typename plus the fields parsed by
   * DistributionCollaboratorFragment, held in Fragments.
   */
  data class AdditionalArtist(
    val __typename: String = "DistributionAdditionalArtist",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then delegates to Fragments so the collaborator fragment's fields
     * go to the same writer object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val distributionCollaboratorFragment: DistributionCollaboratorFragment
    ) {
      /**
       * writeFragment puts the collaborator fragment's fields into the current object rather than
       * nesting them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionCollaboratorFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Called by the parent's invoke with the parent's reader, after __typename has been read
         * from it.
         */
        operator fun invoke(reader: ResponseReader): Fragments {

          // The !! makes a null fragment result throw NullPointerException, so every element that
          // reaches here must yield the fragment.
          val distributionCollaboratorFragment = reader.readFragment<DistributionCollaboratorFragment>(RESPONSE_FIELDS[0]){
            DistributionCollaboratorFragment.invoke(it)
          }!!

          return Fragments(
            distributionCollaboratorFragment = distributionCollaboratorFragment
          )
        }

        /**
         * Mapper wraps invoke so Apollo can call it as a ResponseFieldMapper; each call parses one
         * object from the given reader.
         */
        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      /**
       * Both entries describe the non-null __typename field; invoke and marshaller use only index
       * 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AdditionalArtist {
        // A missing __typename throws here through !!, before the fragment is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so it sees this object's fields rather than a
        // nested object.
        val fragments = Fragments(reader)
        return AdditionalArtist(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<AdditionalArtist> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same shape as AdditionalArtist, including the DistributionAdditionalArtist typename default,
   * but used for the additionalFeaturingArtists list.
   */
  data class AdditionalFeaturingArtist(
    val __typename: String = "DistributionAdditionalArtist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val distributionCollaboratorFragment: DistributionCollaboratorFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionCollaboratorFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // As in AdditionalArtist, !! turns a null collaborator fragment into a
          // NullPointerException.
          val distributionCollaboratorFragment = reader.readFragment<DistributionCollaboratorFragment>(RESPONSE_FIELDS[0]){
            DistributionCollaboratorFragment.invoke(it)
          }!!

          return Fragments(
            distributionCollaboratorFragment = distributionCollaboratorFragment
          )
        }

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AdditionalFeaturingArtist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader feeds both the typename and the fragment, in that order.
        val fragments = Fragments(reader)
        return AdditionalFeaturingArtist(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<AdditionalFeaturingArtist> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Collaboration element; its Fragments parse CollaborationFragment instead of the collaborator
   * fragment.
   */
  data class Collaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(collaborationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // A null CollaborationFragment throws here through !!.
          val collaborationFragment = reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]){
            CollaborationFragment.invoke(it)
          }!!

          return Fragments(
            collaborationFragment = collaborationFragment
          )
        }

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Collaboration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Collaboration(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Collaboration> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Single file object with the Audio typename default; its Fragments parse AudioFragment.
   */
  data class File(
    val __typename: String = "Audio",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val audioFragment: AudioFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(audioFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // A null AudioFragment throws here through !!, so a present file must carry those
          // fields.
          val audioFragment = reader.readFragment<AudioFragment>(RESPONSE_FIELDS[0]){
            AudioFragment.invoke(it)
          }!!

          return Fragments(
            audioFragment = audioFragment
          )
        }

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): File {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return File(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<File> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Locale object with the AudioLocale typename default; its Fragments parse
   * DistributionAudioLocaleFragment.
   */
  data class Locale(
    val __typename: String = "AudioLocale",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val distributionAudioLocaleFragment: DistributionAudioLocaleFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionAudioLocaleFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // A null locale fragment throws here through !!.
          val distributionAudioLocaleFragment = reader.readFragment<DistributionAudioLocaleFragment>(RESPONSE_FIELDS[0]){
            DistributionAudioLocaleFragment.invoke(it)
          }!!

          return Fragments(
            distributionAudioLocaleFragment = distributionAudioLocaleFragment
          )
        }

        @Suppress("UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Locale {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Locale(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Locale> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Query text for this fragment. It spreads four other fragments, whose definitions the GraphQL
     * spec requires in any document that uses this one.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment DistributionTrackFragment on DistributionTrack {\n" +
        "  __typename\n" +
        "  id\n" +
        "  albumId\n" +
        "  additionalArtists {\n" +
        "    __typename\n" +
        "    ...DistributionCollaboratorFragment\n" +
        "  }\n" +
        "  additionalFeaturingArtists {\n" +
        "    __typename\n" +
        "    ...DistributionCollaboratorFragment\n" +
        "  }\n" +
        "  collaborations {\n" +
        "    __typename\n" +
        "    ...CollaborationFragment\n" +
        "  }\n" +
        "  title\n" +
        "  status\n" +
        "  composer\n" +
        "  created\n" +
        "  file {\n" +
        "    __typename\n" +
        "    ...AudioFragment\n" +
        "  }\n" +
        "  price\n" +
        "  composer\n" +
        "  isrc\n" +
        "  instrumental\n" +
        "  explicit\n" +
        "  coverSong\n" +
        "  noDownloadRights\n" +
        "  locale {\n" +
        "    __typename\n" +
        "    ...DistributionAudioLocaleFragment\n" +
        "  }\n" +
        "}"

    /**
     * The order defines the indices that invoke and marshaller use. 0 is __typename, 1–2 the ids,
     * 3–5 the three lists, 6–8 title, status and composer. Then 9 is created, 10 file, 11 price,
     * 12 isrc, 13–16 the four flags and 17 locale. Only __typename passes false for the optional
     * flag; every other entry passes true.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("albumId", "albumId", null, true, null),
      ResponseField.forList("additionalArtists", "additionalArtists", null, true, null),
      ResponseField.forList("additionalFeaturingArtists", "additionalFeaturingArtists", null, true, null),
      ResponseField.forList("collaborations", "collaborations", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forString("composer", "composer", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forObject("file", "file", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null),
      ResponseField.forString("isrc", "isrc", null, true, null),
      ResponseField.forBoolean("instrumental", "instrumental", null, true, null),
      ResponseField.forBoolean("explicit", "explicit", null, true, null),
      ResponseField.forBoolean("coverSong", "coverSong", null, true, null),
      ResponseField.forBoolean("noDownloadRights", "noDownloadRights", null, true, null),
      ResponseField.forObject("locale", "locale", null, true, null)
    )

    /**
     * Reads the fields by index and builds the data class. Only __typename must be present; every
     * other field may come back null.
     */
    operator fun invoke(reader: ResponseReader): DistributionTrackFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val albumId = reader.readString(RESPONSE_FIELDS[2])
      // Each list entry is read as an object and parsed by AdditionalArtist.invoke, which needs
      // its own __typename; a null list field gives a null list.
      val additionalArtists = reader.readList<AdditionalArtist>(RESPONSE_FIELDS[3]) {
        it.readObject<AdditionalArtist> {
          AdditionalArtist.invoke(it)
        }
      }
      val additionalFeaturingArtists = reader.readList<AdditionalFeaturingArtist>(RESPONSE_FIELDS[4]) {
        it.readObject<AdditionalFeaturingArtist> {
          AdditionalFeaturingArtist.invoke(it)
        }
      }
      val collaborations = reader.readList<Collaboration>(RESPONSE_FIELDS[5]) {
        it.readObject<Collaboration> {
          Collaboration.invoke(it)
        }
      }
      val title = reader.readString(RESPONSE_FIELDS[6])
      // status arrives as a string and goes through Status.safeValueOf only when it is non-null; a
      // null string leaves status null.
      val status = reader.readString(RESPONSE_FIELDS[7])?.let {
        Status.safeValueOf(it)
      }
      val composer = reader.readString(RESPONSE_FIELDS[8])
      // The scalar adapter for CustomType.DATE turns the response value into a Date; the cast
      // matches the forCustomType entry at index 9.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      // A null file object gives null without calling File.invoke; a present one must carry
      // __typename and the AudioFragment fields.
      val file = reader.readObject<File>(RESPONSE_FIELDS[10]) {
        File.invoke(it)
      }
      // For example, a price of 9.99 in the response comes back as 9.99 from index 11; a missing
      // one is null, not zero.
      val price = reader.readDouble(RESPONSE_FIELDS[11])
      val isrc = reader.readString(RESPONSE_FIELDS[12])
      val instrumental = reader.readBoolean(RESPONSE_FIELDS[13])
      val explicit = reader.readBoolean(RESPONSE_FIELDS[14])
      val coverSong = reader.readBoolean(RESPONSE_FIELDS[15])
      val noDownloadRights = reader.readBoolean(RESPONSE_FIELDS[16])
      val locale = reader.readObject<Locale>(RESPONSE_FIELDS[17]) {
        Locale.invoke(it)
      }
      // Named arguments pair each read value with its property, so the order of constructor
      // parameters does not affect which value lands where.
      return DistributionTrackFragment(
        __typename = __typename,
        id = id,
        albumId = albumId,
        additionalArtists = additionalArtists,
        additionalFeaturingArtists = additionalFeaturingArtists,
        collaborations = collaborations,
        title = title,
        status = status,
        composer = composer,
        created = created,
        file = file,
        price = price,
        isrc = isrc,
        instrumental = instrumental,
        explicit = explicit,
        coverSong = coverSong,
        noDownloadRights = noDownloadRights,
        locale = locale
      )
    }

    /**
     * Entry point for Apollo: wraps invoke as a ResponseFieldMapper for the top-level fragment.
     */
    @Suppress("UNCHECKED_CAST")
    fun Mapper(): ResponseFieldMapper<DistributionTrackFragment> = ResponseFieldMapper { invoke(it) }
  }
}
