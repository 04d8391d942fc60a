/*
 * Maps one ContractVariable GraphQL fragment between an Apollo response and an immutable Kotlin
 * model, in both directions. Reading enters through the companion invoke or Mapper. It pulls each
 * field from a ResponseReader by its entry in RESPONSE_FIELDS and hands nested objects to the
 * nested classes' own invoke. Nine of those nested objects wrap
 * InventoryContractFormVariableSettingFragment, one wraps CountryFragment, and
 * WriterPublishingShare holds three plain doubles. Writing goes the other way through marshaller,
 * which walks the same RESPONSE_FIELDS indices and delegates nested objects to their own
 * marshallers, so each class's array is shared by both paths and its indices must agree in both.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Model of one ContractVariable selection. Every property except __typename is nullable, mirroring
 * the optional flag (true) given to each of those fields in RESPONSE_FIELDS, so a contract term
 * absent from the response reaches callers as null rather than as a default value.
 */
data class InventoryContractFormVariableFragment(
  val __typename: String = "ContractVariable",
  val allowForProfitPerformance: Boolean?,
  val audioStream: AudioStream?,
  val broadcastingRights: Boolean?,
  val copy: Copy?,
  val country: Country?,
  val freeDownload: FreeDownload?,
  val monetizedMusicVideo: MonetizedMusicVideo?,
  val nonMonetizedMusicVideo: NonMonetizedMusicVideo?,
  val monetizedVideoStream: MonetizedVideoStream?,
  val nonMonetizedVideoStream: NonMonetizedVideoStream?,
  val notForProfitPerformance: NotForProfitPerformance?,
  val radioStation: RadioStation?,
  val royaltyAmount: Double?,
  val state: String?,
  val termYears: Int?,
  val writerPublishingShare: WriterPublishingShare?
) : GraphqlFragment {
  /**
   * Writes the model back field by field in RESPONSE_FIELDS order. Scalars go out directly and may
   * be null. Each nested object is reduced to its own marshaller, or to null through ?. when the
   * property is null, so writeObject receives null for an absent audioStream at index 2.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@InventoryContractFormVariableFragment.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@InventoryContractFormVariableFragment.allowForProfitPerformance)
    // The marshaller passed here writes the child's __typename and then its spread fragment
    // fields, as defined in AudioStream.marshaller below.
    writer.writeObject(RESPONSE_FIELDS[2], this@InventoryContractFormVariableFragment.audioStream?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[3], this@InventoryContractFormVariableFragment.broadcastingRights)
    writer.writeObject(RESPONSE_FIELDS[4], this@InventoryContractFormVariableFragment.copy?.marshaller())
    // country differs from its neighbours: its marshaller delegates to CountryFragment, while
    // indices 2, 4 and 6 to 12 all delegate to the setting fragment.
    writer.writeObject(RESPONSE_FIELDS[5], this@InventoryContractFormVariableFragment.country?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@InventoryContractFormVariableFragment.freeDownload?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], this@InventoryContractFormVariableFragment.monetizedMusicVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8],
        this@InventoryContractFormVariableFragment.nonMonetizedMusicVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9],
        this@InventoryContractFormVariableFragment.monetizedVideoStream?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10],
        this@InventoryContractFormVariableFragment.nonMonetizedVideoStream?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11],
        this@InventoryContractFormVariableFragment.notForProfitPerformance?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], this@InventoryContractFormVariableFragment.radioStation?.marshaller())
    // Each index here must name the entry with the matching response name; for example, 15 is
    // termYears. An off-by-one would write the value under another field's name.
    writer.writeDouble(RESPONSE_FIELDS[13], this@InventoryContractFormVariableFragment.royaltyAmount)
    writer.writeString(RESPONSE_FIELDS[14], this@InventoryContractFormVariableFragment.state)
    writer.writeInt(RESPONSE_FIELDS[15], this@InventoryContractFormVariableFragment.termYears)
    // writerPublishingShare is the last entry, index 16 of the 17. Its marshaller writes three
    // doubles rather than a fragment.
    writer.writeObject(RESPONSE_FIELDS[16],
        this@InventoryContractFormVariableFragment.writerPublishingShare?.marshaller())
  }

  /**
   * Wrapper for the audioStream selection. It keeps the child's __typename next to a Fragments
   * holder because the selection asks for __typename alongside a spread of
   * InventoryContractFormVariableSettingFragment.
   */
  data class AudioStream(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then runs the Fragments marshaller on the same writer, so the spread
     * fragment's fields land in the same object as __typename instead of in a further nested
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AudioStream.__typename)
      this@AudioStream.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the spread fragment. Its property is non-null, so a Fragments can only be built from a
     * successfully mapped InventoryContractFormVariableSettingFragment.
     */
    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      /**
       * writeFragment is given the whole fragment marshaller rather than one named field, which is
       * why no RESPONSE_FIELDS entry is used when writing.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        /**
         * A single forFragment entry with response name __typename serves as the key passed to
         * readFragment; only the read path uses it.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads from the same reader that AudioStream.invoke received, so the fragment's fields
         * are taken from the audioStream object itself, not from a child of it.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda maps the fragment with its own Mapper. The result goes through !!, so a
          // null from readFragment throws a NullPointerException instead of yielding a Fragments
          // without a fragment.
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        /**
         * Returns a new ResponseFieldMapper on each call that simply forwards its reader to
         * invoke.
         */
        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.AudioStream.Fragments.invoke(f) }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by AudioStream. It is non-optional (false), which matches
       * the !! in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then Fragments.invoke reuses the same reader. For example, an
       * audioStream object with __typename "VariableSetting" plus the setting fragment's fields
       * yields AudioStream("VariableSetting", Fragments(setting)).
       */
      operator fun invoke(reader: ResponseReader): AudioStream {
        // !! turns a missing __typename into a NullPointerException thrown out of this invoke, so
        // no AudioStream is built without a type name.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AudioStream(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Mapper form of invoke, used where a ResponseFieldMapper is expected instead of a direct
       * call.
       */
      fun Mapper() = ResponseFieldMapper { f -> AudioStream.invoke(f) }
    }
  }

  /**
   * Same shape and read and write path as AudioStream, bound to the copy field at index 4 of the
   * outer RESPONSE_FIELDS. These wrappers share one layout, so a change to one usually has to be
   * repeated in the others.
   */
  data class Copy(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Copy.__typename)
      // Same writer, so the fragment fields sit beside __typename inside the copy object.
      this@Copy.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.Copy.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Copy's __typename read is forced with !! exactly as in AudioStream, before the fragment is
       * read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Copy {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Copy(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> Copy.invoke(f) }
    }
  }

  /**
   * Unlike the setting wrappers, this one carries CountryFragment, and its __typename default is
   * "Country" rather than "VariableSetting". The read and write paths are otherwise identical.
   */
  data class Country(
    val __typename: String = "Country",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Country.__typename)
      // Writes CountryFragment's fields into the country object right after its __typename.
      this@Country.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val countryFragment: CountryFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.countryFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment is keyed by the single forFragment entry and mapped by
          // CountryFragment.Mapper; !! makes a null result throw.
          val countryFragment = reader.readFragment<CountryFragment>(RESPONSE_FIELDS[0]) {
            CountryFragment.Mapper().map(it)
          }!!
          return Fragments(
            countryFragment = countryFragment
          )
        }

        fun Mapper() = ResponseFieldMapper { f -> InventoryContractFormVariableFragment.Country.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename with !!, then CountryFragment through Fragments.invoke on the same
       * reader; the result fills the country property at index 5.
       */
      operator fun invoke(reader: ResponseReader): Country {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Country(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> Country.invoke(f) }
    }
  }

  /**
   * Setting wrapper for freeDownload at index 6, with the same layout and rules as AudioStream.
   */
  data class FreeDownload(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FreeDownload.__typename)
      this@FreeDownload.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Requires the setting fragment to map to a non-null value, as in the other setting
         * wrappers.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.FreeDownload.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reached only through readObject in the outer invoke, with a reader positioned on the
       * freeDownload object.
       */
      operator fun invoke(reader: ResponseReader): FreeDownload {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return FreeDownload(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> FreeDownload.invoke(f) }
    }
  }

  /**
   * Setting wrapper for monetizedMusicVideo at index 7.
   */
  data class MonetizedMusicVideo(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MonetizedMusicVideo.__typename)
      // Writes __typename, then the setting fragment's fields into the same monetizedMusicVideo
      // object.
      this@MonetizedMusicVideo.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! on the mapped fragment applies here too; a null result stops mapping of this object
         * with an exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.MonetizedMusicVideo.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MonetizedMusicVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return MonetizedMusicVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> MonetizedMusicVideo.invoke(f) }
    }
  }

  /**
   * Setting wrapper for nonMonetizedMusicVideo at index 8; its read and write code matches
   * MonetizedMusicVideo, with only the outer index and key differing.
   */
  data class NonMonetizedMusicVideo(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NonMonetizedMusicVideo.__typename)
      this@NonMonetizedMusicVideo.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Fragments are read from the reader of the nonMonetizedMusicVideo object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.NonMonetizedMusicVideo.Fragments.invoke(f)
                }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename with !!, then Fragments from the same reader, as in every setting wrapper.
       */
      operator fun invoke(reader: ResponseReader): NonMonetizedMusicVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return NonMonetizedMusicVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> NonMonetizedMusicVideo.invoke(f) }
    }
  }

  /**
   * Setting wrapper for monetizedVideoStream at index 9.
   */
  data class MonetizedVideoStream(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MonetizedVideoStream.__typename)
      this@MonetizedVideoStream.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same forced, non-null mapping of the setting fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.MonetizedVideoStream.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MonetizedVideoStream {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return MonetizedVideoStream(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> MonetizedVideoStream.invoke(f) }
    }
  }

  /**
   * Setting wrapper for nonMonetizedVideoStream at index 10.
   */
  data class NonMonetizedVideoStream(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NonMonetizedVideoStream.__typename)
      // Fragment fields follow __typename in the same writer.
      this@NonMonetizedVideoStream.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.NonMonetizedVideoStream.Fragments.invoke(f)
                }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): NonMonetizedVideoStream {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return NonMonetizedVideoStream(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> NonMonetizedVideoStream.invoke(f) }
    }
  }

  /**
   * Setting wrapper for notForProfitPerformance at index 11. The outer model also has a Boolean
   * allowForProfitPerformance at index 1, which is a plain scalar and not one of these wrappers.
   */
  data class NotForProfitPerformance(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NotForProfitPerformance.__typename)
      this@NotForProfitPerformance.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the setting fragment from the notForProfitPerformance object; !! forces a non-null
         * result.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.NotForProfitPerformance.Fragments.invoke(f)
                }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): NotForProfitPerformance {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return NotForProfitPerformance(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> NotForProfitPerformance.invoke(f) }
    }
  }

  /**
   * Setting wrapper for radioStation at index 12, the last of the nine setting wrappers in the
   * outer field order.
   */
  data class RadioStation(
    val __typename: String = "VariableSetting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RadioStation.__typename)
      this@RadioStation.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormVariableSettingFragment: InventoryContractFormVariableSettingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.inventoryContractFormVariableSettingFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableSettingFragment =
              reader.readFragment<InventoryContractFormVariableSettingFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableSettingFragment.Mapper().map(it)
          }!!
          return Fragments(
            inventoryContractFormVariableSettingFragment = inventoryContractFormVariableSettingFragment
          )
        }

        fun Mapper() =
            ResponseFieldMapper { f -> InventoryContractFormVariableFragment.RadioStation.Fragments.invoke(f) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same two-step read as the other wrappers: __typename with !!, then Fragments on the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader): RadioStation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return RadioStation(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper { f -> RadioStation.invoke(f) }
    }
  }

  /**
   * Plain scalar object with no fragment. Its three optional doubles are read and written
   * directly, so it has no Fragments holder.
   */
  data class WriterPublishingShare(
    val __typename: String = "WriterPublishingShare",
    val beat: Double?,
    val beatWithChorus: Double?,
    val other: Double?
  ) {
    /**
     * Example: beat 0.5, beatWithChorus null, other 0.25 writes __typename, then 0.5, null and
     * 0.25 at indices 1 to 3. No value is derived or checked, so the three shares are not required
     * to add up to any total.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@WriterPublishingShare.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@WriterPublishingShare.beat)
      writer.writeDouble(RESPONSE_FIELDS[2], this@WriterPublishingShare.beatWithChorus)
      writer.writeDouble(RESPONSE_FIELDS[3], this@WriterPublishingShare.other)
    }

    companion object {
      /**
       * Four entries, one per property in the order they are read and written below; only
       * __typename is non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("beat", "beat", null, true, null),
        ResponseField.forDouble("beatWithChorus", "beatWithChorus", null, true, null),
        ResponseField.forDouble("other", "other", null, true, null)
      )

      /**
       * Each readDouble result is kept as is, including null; only __typename is forced with !!.
       */
      operator fun invoke(reader: ResponseReader): WriterPublishingShare {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val beat = reader.readDouble(RESPONSE_FIELDS[1])
        val beatWithChorus = reader.readDouble(RESPONSE_FIELDS[2])
        val other = reader.readDouble(RESPONSE_FIELDS[3])
        return WriterPublishingShare(
          __typename = __typename,
          beat = beat,
          beatWithChorus = beatWithChorus,
          other = other
        )
      }

      /**
       * Mapper form of invoke for WriterPublishingShare, kept alongside the other nested classes'
       * mappers.
       */
      fun Mapper() = ResponseFieldMapper { f -> WriterPublishingShare.invoke(f) }
    }
  }

  companion object {
    /**
     * 17 entries, indices 0 to 16, in the same order as the constructor parameters and the
     * selection in FRAGMENT_DEFINITION. Both invoke and marshaller address them by position, so
     * inserting a field shifts every later index on both paths.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("allowForProfitPerformance", "allowForProfitPerformance", null, true, null),
      ResponseField.forObject("audioStream", "audioStream", null, true, null),
      ResponseField.forBoolean("broadcastingRights", "broadcastingRights", null, true, null),
      ResponseField.forObject("copy", "copy", null, true, null),
      ResponseField.forObject("country", "country", null, true, null),
      ResponseField.forObject("freeDownload", "freeDownload", null, true, null),
      ResponseField.forObject("monetizedMusicVideo", "monetizedMusicVideo", null, true, null),
      ResponseField.forObject("nonMonetizedMusicVideo", "nonMonetizedMusicVideo", null, true, null),
      ResponseField.forObject("monetizedVideoStream", "monetizedVideoStream", null, true, null),
      ResponseField.forObject("nonMonetizedVideoStream", "nonMonetizedVideoStream", null, true, null),
      ResponseField.forObject("notForProfitPerformance", "notForProfitPerformance", null, true, null),
      ResponseField.forObject("radioStation", "radioStation", null, true, null),
      ResponseField.forDouble("royaltyAmount", "royaltyAmount", null, true, null),
      ResponseField.forString("state", "state", null, true, null),
      ResponseField.forInt("termYears", "termYears", null, true, null),
      ResponseField.forObject("writerPublishingShare", "writerPublishingShare", null, true, null)
    )

    /**
     * GraphQL text of this fragment on ContractVariable. Its selection lists the same fields in
     * the same order as RESPONSE_FIELDS and names the two nested fragments only by spread. A
     * GraphQL document using this text therefore also needs the definitions of
     * InventoryContractFormVariableSettingFragment and CountryFragment.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment InventoryContractFormVariableFragment on ContractVariable {\n  __typename\n  allowForProfitPerformance\n  audioStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  broadcastingRights\n  copy {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  country {\n    __typename\n    ...CountryFragment\n  }\n  freeDownload {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  monetizedMusicVideo {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  nonMonetizedMusicVideo {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  monetizedVideoStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  nonMonetizedVideoStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  notForProfitPerformance {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  radioStation {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  royaltyAmount\n  state\n  termYears\n  writerPublishingShare {\n    __typename\n    beat\n    beatWithChorus\n    other\n  }\n}"

    /**
     * Builds the model in RESPONSE_FIELDS order. Scalars are read directly. Each nested object is
     * read with readObject, whose lambda receives a reader for that object and passes it to the
     * nested invoke.
     */
    operator fun invoke(reader: ResponseReader): InventoryContractFormVariableFragment {
      // __typename is the only field forced non-null here; a response lacking it throws before any
      // other field is read.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val allowForProfitPerformance = reader.readBoolean(RESPONSE_FIELDS[1])
      // The property keeps readObject's nullable result, so an audioStream that is null in the
      // response stays null in the model.
      val audioStream = reader.readObject<AudioStream>(RESPONSE_FIELDS[2]) {
        AudioStream.invoke(it)
      }
      val broadcastingRights = reader.readBoolean(RESPONSE_FIELDS[3])
      val copy = reader.readObject<Copy>(RESPONSE_FIELDS[4]) {
        Copy.invoke(it)
      }
      // Country is the only nested read that leads to CountryFragment; every other object read
      // from index 2 to 12 leads to the setting fragment.
      val country = reader.readObject<Country>(RESPONSE_FIELDS[5]) {
        Country.invoke(it)
      }
      val freeDownload = reader.readObject<FreeDownload>(RESPONSE_FIELDS[6]) {
        FreeDownload.invoke(it)
      }
      val monetizedMusicVideo = reader.readObject<MonetizedMusicVideo>(RESPONSE_FIELDS[7]) {
        MonetizedMusicVideo.invoke(it)
      }
      val nonMonetizedMusicVideo = reader.readObject<NonMonetizedMusicVideo>(RESPONSE_FIELDS[8]) {
        NonMonetizedMusicVideo.invoke(it)
      }
      val monetizedVideoStream = reader.readObject<MonetizedVideoStream>(RESPONSE_FIELDS[9]) {
        MonetizedVideoStream.invoke(it)
      }
      val nonMonetizedVideoStream = reader.readObject<NonMonetizedVideoStream>(RESPONSE_FIELDS[10]) {
        NonMonetizedVideoStream.invoke(it)
      }
      val notForProfitPerformance = reader.readObject<NotForProfitPerformance>(RESPONSE_FIELDS[11]) {
        NotForProfitPerformance.invoke(it)
      }
      val radioStation = reader.readObject<RadioStation>(RESPONSE_FIELDS[12]) {
        RadioStation.invoke(it)
      }
      // royaltyAmount arrives as a Double and termYears as an Int, both nullable. No range check
      // is made, so a negative or zero value passes through unchanged.
      val royaltyAmount = reader.readDouble(RESPONSE_FIELDS[13])
      val state = reader.readString(RESPONSE_FIELDS[14])
      val termYears = reader.readInt(RESPONSE_FIELDS[15])
      // WriterPublishingShare.invoke reads its three doubles from the nested reader. A present
      // object with a null share keeps that share null.
      val writerPublishingShare = reader.readObject<WriterPublishingShare>(RESPONSE_FIELDS[16]) {
        WriterPublishingShare.invoke(it)
      }
      // Named arguments tie each value to its parameter regardless of read order. __typename is
      // passed explicitly, so the value read, not the "ContractVariable" default, is stored.
      return InventoryContractFormVariableFragment(
        __typename = __typename,
        allowForProfitPerformance = allowForProfitPerformance,
        audioStream = audioStream,
        broadcastingRights = broadcastingRights,
        copy = copy,
        country = country,
        freeDownload = freeDownload,
        monetizedMusicVideo = monetizedMusicVideo,
        nonMonetizedMusicVideo = nonMonetizedMusicVideo,
        monetizedVideoStream = monetizedVideoStream,
        nonMonetizedVideoStream = nonMonetizedVideoStream,
        notForProfitPerformance = notForProfitPerformance,
        radioStation = radioStation,
        royaltyAmount = royaltyAmount,
        state = state,
        termYears = termYears,
        writerPublishingShare = writerPublishingShare
      )
    }

    /**
     * Top-level mapper for this fragment; each call creates a new ResponseFieldMapper that
     * forwards its reader to invoke.
     */
    fun Mapper() = ResponseFieldMapper { f -> InventoryContractFormVariableFragment.invoke(f) }
  }
}
