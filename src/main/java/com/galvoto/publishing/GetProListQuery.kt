/*
 * Defines the Apollo "GetProList" query, which takes no variables and asks for the
 * performanceRightOrganisations list, each item carrying its __typename and the StringPairFragment
 * fields. For requests, composeRequestBody hands this operation to OperationRequestBodyComposer.
 * For responses, every parse overload ends at SimpleOperationResponseParser, which builds the
 * result through responseFieldMapper, then Data, PerformanceRightOrganisation, Fragments and
 * StringPairFragment in turn. The marshallers walk the same tree to write data back out. Each
 * companion's RESPONSE_FIELDS array is used by position, so readers and writers must use the same
 * index for a field.
 */
package com.galvoto.publishing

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.StringPairFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetProListQuery : Query<GetProListQuery.Data, GetProListQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Parses with the default scalar adapters; every parse path ends in the two-argument
   * BufferedSource overload.
   */
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
  {
    // Copies the ByteString into a new okio Buffer so it can be read as a BufferedSource by the
    // overload above.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * The default body sends the full query text and does not ask for automatic persisted queries.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = false, 
      withQueryDocument = true,  
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT 
    )
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = false, 
      withQueryDocument = true,  
      scalarTypeAdapters = scalarTypeAdapters 
    )
  }

  /**
   * Only this overload passes the caller's flags through; the two overloads above fix them at
   * false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this, 
      autoPersistQueries = autoPersistQueries, 
      withQueryDocument = withQueryDocument,  
      scalarTypeAdapters = scalarTypeAdapters 
    )
  }

  /**
   * Data is both the operation's data type and its wrapped type, so the value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Creates a new mapper on each call; the response parser uses it to build Data from the root
   * reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return Data.Companion.Mapper()
  }

  companion object {
    const val OPERATION_ID: String =
        "d6157c6ab215f8dd6900bbdb537b0ea476cbfb06b04c799d6db9bcd105a69712"

    /**
     * Minified once, when the companion is initialised; the fragment definition is part of the
     * same document because the query spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetProList {\n" +
          "  performanceRightOrganisations {\n" +
          "    __typename\n" +
          "    ...StringPairFragment\n" +
          "  }\n" +
          "}\n" +

          "fragment StringPairFragment on Pair {\n" +
          "  __typename\n" +
          "  key\n" +
          "  value\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetProList"
      }
    }
  }

  /**
   * Both the list and its elements are nullable, matching the optional list field declared in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val performanceRightOrganisations: List<PerformanceRightOrganisation?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // When the list is null the lambda writes no items, and a null element is written as a
          // null object.
          writer.writeList(RESPONSE_FIELDS[0], this@Data.performanceRightOrganisations) {
            value: List<PerformanceRightOrganisation?>?, listItemWriter: ResponseWriter.ListItemWriter ->
            if (value != null) {
              for (item in value) {
                listItemWriter.writeObject(if (item != null) item.marshaller() else null)
              }
            }
          }
        }
      }
    }

    companion object {
      /**
       * The arguments are response name, field name, no arguments, optional set to true, and no
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("performanceRightOrganisations", "performanceRightOrganisations", null, true, null)
      )

      /**
       * Each list element is read as a nested object through PerformanceRightOrganisation.invoke;
       * a null list stays null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          performanceRightOrganisations = reader.readList(RESPONSE_FIELDS[0]) { listItemReader: ResponseReader.ListItemReader ->
            listItemReader.readObject<PerformanceRightOrganisation> { reader ->
              PerformanceRightOrganisation.invoke(reader)
            }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data {
            return Companion.invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * __typename defaults to "Pair", the type named by the fragment's type condition.
   */
  data class PerformanceRightOrganisation(
    val __typename: String = "Pair",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes __typename, then the fragment's fields into the same writer, so all of them
          // land in one object.
          writer.writeString(RESPONSE_FIELDS[0], this@PerformanceRightOrganisation.__typename)
          this@PerformanceRightOrganisation.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! makes a missing __typename throw NullPointerException; the fragments are read from
       * the same reader, so from the same object.
       */
      operator fun invoke(reader: ResponseReader): PerformanceRightOrganisation {
        return PerformanceRightOrganisation(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader))
      }

      fun Mapper(): ResponseFieldMapper<PerformanceRightOrganisation> {
        return object : ResponseFieldMapper<PerformanceRightOrganisation> {
          override fun map(responseReader: ResponseReader): PerformanceRightOrganisation {
            return Companion.invoke(responseReader)
          }
        }
      }
    }

    data class Fragments(
      val stringPairFragment: StringPairFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // writeFragment puts the fragment's own fields into the current object rather than
            // nesting them.
            writer.writeFragment(this@Fragments.stringPairFragment.marshaller())
          }
        }
      }

      companion object {
        /**
         * The fragment is keyed on __typename, so the reader can look at the type before it reads
         * the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null readFragment result throw NullPointerException instead of building a
         * Fragments without its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            stringPairFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              StringPairFragment.invoke(reader) 
            }!!
          )
        }

        /**
         * Builds Fragments from a reader on its own, through the same invoke used while parsing
         * the list.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments {
              return Companion.invoke(responseReader)
            }
          }
        }
      }
    }
  }
}
