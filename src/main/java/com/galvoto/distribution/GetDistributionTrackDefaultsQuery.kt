/*
 * Defines a GraphQL query with no variables that fetches two nullable lists, contributor roles and
 * audio locales, and maps the JSON response onto nested Kotlin data classes. Each parse overload
 * ends in SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads
 * each list item into a wrapper that holds a __typename and a Fragments object, and Fragments
 * hands the fields to the shared fragment classes. The marshaller methods walk the same tree the
 * other way, writing values through RESPONSE_FIELDS arrays whose indices must match what the
 * readers use. Request bodies are built by OperationRequestBodyComposer from this operation's
 * document and id.
 */
package com.galvoto.distribution

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionAudioLocaleFragment
import com.galvoto.fragment.DistributionContributorRoleFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The input and output type parameters are both Data, so no conversion step sits between parsing
 * and the caller.
 */
class GetDistributionTrackDefaultsQuery : Query<GetDistributionTrackDefaultsQuery.Data, GetDistributionTrackDefaultsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no variables, so the shared empty instance is always sent.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  /**
   * Data is already the caller-facing type, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The defaults false and true build a body that includes the full query document and does not
   * ask for automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The default __typename matches the type condition of DistributionContributorRoleFragment.
   */
  data class DistributionContributorRole(
    val __typename: String = "ContributorRole",
    val fragments: Fragments
  ) {
    // Writes the outer __typename first and then lets the fragment write its own fields into the
    // same writer.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val distributionContributorRoleFragment: DistributionContributorRoleFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionContributorRoleFragment.marshaller())
      }

      companion object {
        /**
         * A single fragment entry with no type conditions, so the fragment is read from every list
         * element.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing fragment throw a NullPointerException instead of producing a
          // Fragments object that holds null.
          val distributionContributorRoleFragment = reader.readFragment<DistributionContributorRoleFragment>(RESPONSE_FIELDS[0]) {
                DistributionContributorRoleFragment(it)
              }!!

          return Fragments(
              distributionContributorRoleFragment = distributionContributorRoleFragment
              )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      /**
       * Only index 0 is read and written, by invoke and by marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The field is declared non-optional, so a missing __typename fails at the !! before the
       * fragment is read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): DistributionContributorRole {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return DistributionContributorRole(
            __typename = __typename,
            fragments = fragments
            )
      }

      fun Mapper(): ResponseFieldMapper<DistributionContributorRole> = ResponseFieldMapper { DistributionContributorRole(it) }
    }
  }

  /**
   * Same layout as DistributionContributorRole, with the default __typename matching the
   * AudioLocale type condition of its fragment.
   */
  data class DistributionAudioLocale(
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
      /**
       * Writes only the fragment's fields; the outer __typename is written by the enclosing
       * marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(distributionAudioLocaleFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with contributor roles, a null fragment result throws at the !! rather than being
          // stored.
          val distributionAudioLocaleFragment = reader.readFragment<DistributionAudioLocaleFragment>(RESPONSE_FIELDS[0]) {
                DistributionAudioLocaleFragment(it)
              }!!

          return Fragments(
              distributionAudioLocaleFragment = distributionAudioLocaleFragment
              )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DistributionAudioLocale {
        // Reads the required __typename from index 0 and then builds the fragment wrapper from the
        // same reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return DistributionAudioLocale(
            __typename = __typename,
            fragments = fragments
            )
      }

      fun Mapper(): ResponseFieldMapper<DistributionAudioLocale> = ResponseFieldMapper { DistributionAudioLocale(it) }
    }
  }

  /**
   * Both the lists and their elements are nullable, which matches the optional flag true in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val distributionContributorRoles: List<DistributionContributorRole?>?,
    val distributionAudioLocales: List<DistributionAudioLocale?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list is passed straight to writeList, and a null element is written as
      // writeObject(null), so nulls survive a round trip.
      it.writeList(RESPONSE_FIELDS[0], distributionContributorRoles) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[1], distributionAudioLocales) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Index 0 is contributor roles and index 1 is audio locales, and invoke and marshaller both
       * depend on that order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("distributionContributorRoles", "distributionContributorRoles", null, true, null),
        ResponseField.forList("distributionAudioLocales", "distributionAudioLocales", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readList yields null for an absent or null field; otherwise each element is read as an
        // object and turned into a DistributionContributorRole.
        val distributionContributorRoles = reader.readList<DistributionContributorRole>(RESPONSE_FIELDS[0]) {
            it.readObject<DistributionContributorRole> {
              DistributionContributorRole(it)
            }
          }
        val distributionAudioLocales = reader.readList<DistributionAudioLocale>(RESPONSE_FIELDS[1]) {
            it.readObject<DistributionAudioLocale> {
              DistributionAudioLocale(it)
            }
          }

        return Data(
            distributionContributorRoles = distributionContributorRoles,
            distributionAudioLocales = distributionAudioLocales
            )
      }

      /**
       * Same as responseFieldMapper on the query, exposed for callers that need a mapper for Data
       * alone.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  companion object {
    /**
     * Constant returned by operationId() and available to the request body composer.
     */
    const val OPERATION_ID: String =
        "5f0d2a3fa21e771af6fb5606694c22dd6c78b7271e11cf292e76a9f601cb3b59"

    /**
     * The fragment definitions follow the query in the same string, so the document is complete on
     * its own. It is minified once, when the companion object is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetDistributionTrackDefaults {
        |  distributionContributorRoles {
        |    __typename
        |    ...DistributionContributorRoleFragment
        |  }
        |  distributionAudioLocales {
        |    __typename
        |    ...DistributionAudioLocaleFragment
        |  }
        |}
        |fragment DistributionContributorRoleFragment on ContributorRole {
        |  __typename
        |  id
        |  name
        |}
        |fragment DistributionAudioLocaleFragment on AudioLocale {
        |  __typename
        |  id
        |  name
        |}
        """.trimMargin()
        )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetDistributionTrackDefaults"
    }
  }
}
