/*
 * Fetches a single track by ID, nested under the current member's inventory, over GraphQL with the
 * Apollo runtime, and turns the JSON reply into Kotlin data classes. The query object holds
 * trackID and exposes it as the operation's variables. Request bodies are built from the minified
 * document, and parse overloads hand the reply to SimpleOperationResponseParser. The mapper path
 * runs Data.invoke, then Member, Inventory and Track in turn, and Track reads the
 * TrackReviewFragment fields from the same reader. Each marshaller walks that chain back out, so
 * the RESPONSE_FIELDS index order must stay the same in the reading and writing code.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.TrackReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries are equal exactly when their trackID strings are equal; the
 * value is non-null because the document declares it as String!.
 */
data class GetTrackQuery (val trackID: String) : Query<GetTrackQuery.Data, GetTrackQuery.Data, Operation.Variables> {
  /**
   * Marked so Java serialization skips this field; the anonymous object reads trackID from the
   * enclosing query each time it is asked.
   */
  @Transient
  private val variables : Operation.Variables = object: Operation.Variables() {
    // The key must match the $trackID variable in QUERY_DOCUMENT and the variableName used in
    // Inventory's track field arguments, or the argument will not resolve.
    override fun valueMap (): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("trackID", trackID)
    }

    // Writes the same single variable into the request's variables JSON as a string, mirroring
    // valueMap.
    override fun marshaller (): InputFieldMarshaller = object: InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
          writer.writeString("trackID", trackID)
      }
    }
  }

  override fun queryDocument (): String = QUERY_DOCUMENT

  override fun variables (): Operation.Variables = variables

  override fun name (): OperationName = OPERATION_NAME

  /**
   * Builds Data through its companion invoke operator, so the whole nested tree is read in one
   * pass over the reader.
   */
  override fun responseFieldMapper (): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(
        responseReader
    )
  }

  /**
   * Every other parse overload funnels into this one; the parser pairs the raw JSON with this
   * query's mapper and field definitions.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload can consume them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters when the caller gives none.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and skips persisted-query mode, which suits servers that have never
   * seen this operation.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Lets the caller choose persisted-query mode and whether the query text is included, for
   * example sending only the operation ID once the server already knows the document.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Fixed identifier paired with QUERY_DOCUMENT for persisted-query requests.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response; if member comes back null, parsing stops there and no inventory or track
   * is read.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    /**
     * Writes null for the member object when it is absent rather than omitting the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      /**
       * The arguments are response name, field name, arguments (none), optional (true) and
       * conditions (none); index 0 is shared by invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("member", "member", null, true, null)
      )
      operator fun invoke(reader: ResponseReader): Data {
        val member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
            Member.invoke(reader)
        }

        return Data(
          member  =        member
        )
      }

      /**
       * Same as invoke, offered for callers that need a ResponseFieldMapper for this type alone.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  /**
   * The "Member" default only applies when built in code; a parsed Member carries whatever
   * __typename the server sent.
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null,
          false,
          null),
          ResponseField.forObject("inventory", "inventory", null, true, null)
      )
      operator fun invoke(reader: ResponseReader): Member {
        // __typename is declared non-optional, so a missing value throws NullPointerException here
        // instead of yielding a partial Member.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
            Inventory.invoke(reader)
        }

        return Member(
            __typename =  __typename,  
          inventory  =        inventory  
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  /**
   * Holds the track looked up by ID; a null track field gives Inventory(track = null).
   */
  data class Inventory(
    val __typename: String = "Inventory",
    val track: Track?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], track?.marshaller())
    }

    companion object {
      /**
       * The track entry marks its id argument as a Variable named trackID, so the argument
       * resolves against this query's variables instead of a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null,
          false,
          null),
          ResponseField.forObject("track", "track", mapOf<String, Any?>("id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "trackID")), true, null)
      )
      operator fun invoke(reader: ResponseReader): Inventory {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val track = reader.readObject<Track>(RESPONSE_FIELDS[1]) { reader ->
            Track.invoke(reader)
        }

        return Inventory(
            __typename =  __typename,  
          track  =        track  
        )
      }

      fun Mapper(): ResponseFieldMapper<Inventory> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  /**
   * fragments is non-null, so every parsed Track carries the full TrackReviewFragment data; the
   * track's own fields live there, not on this class.
   */
  data class Track(
    val __typename: String = "Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as flat siblings of __typename, matching
      // the ...TrackReviewFragment spread, not as a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val trackReviewFragment: TrackReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
        writer.writeFragment(trackReviewFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, which keeps the
          // fragments field non-null.
          val trackReviewFragment = reader.readFragment<TrackReviewFragment>(RESPONSE_FIELDS[0]) { reader -> TrackReviewFragment.invoke(reader) }!!
          

          return Fragments(
            trackReviewFragment  =        trackReviewFragment  
          )
        }

        /**
         * A fragment entry with no type conditions; it only tells the reader where to hand off to
         * TrackReviewFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }

    companion object {
      /**
       * Index 0 is the __typename read by invoke and written by marshaller; the fragment's own
       * fields come from Fragments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null,
          false,
          null),
            ResponseField.forString("__typename", "__typename", null,
          false,
          null)
      )
      operator fun invoke(reader: ResponseReader): Track {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, because the fragment's fields sit at the track
        // object's level in the JSON.
        val fragments = Fragments.invoke(reader)

        return Track(
            __typename =  __typename,  
          fragments  =        fragments  
        )
      }

      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "31e1314d0e03df31d1378af978ff560168f88ca3dcccd7695d6a8b9fa39aad62"
    /**
     * Minified once when the class loads; ${'$'} puts a literal dollar sign in the text instead of
     * starting a Kotlin string template. Every fragment spread in use, nested ones included, is
     * defined in this same document, as GraphQL requires.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query GetTrack(${'$'}trackID: String!) {
            member {
              __typename
              inventory {
                __typename
                track(id: ${'$'}trackID) {
                  __typename
                  ...TrackReviewFragment
                }
              }
            }
          }
          fragment TrackReviewFragment on Track {
            __typename
            id
            v2Id
            title
            artwork {
              __typename
              ...ArtworkFragment
            }
            profile {
              __typename
              ...ProfileFragment
            }
            streamUrl
            shareUrl
            visibility
            featured
            metadata {
              __typename
              ...MetadataFragment
            }
            bundle {
              __typename
              ...TrackBundleFragment
            }
            created
            releaseDate
            status
            activities {
              __typename
              ...ActivitiesFragment
            }
          }
          fragment ArtworkFragment on Image {
            __typename
            small: fitInUrl(width: 240, height: 240)
            medium: fitInUrl(width: 400, height: 400)
            large: fitInUrl(width: 800, height: 800)
            extraLarge: fitInUrl(width: 1200, height: 1200)
            keepAspectRatio: fitInUrl(width: 1200)
            assetId
            contentType
            name
            size
            width
            height
          }
          fragment ProfileFragment on Profile {
            __typename
            memberId
            v2Id
            avatar {
              __typename
              ...ArtworkFragment
            }
            displayName
            username
            location
            bio
            badges
            socialLinks {
              __typename
              ...SocialLinkFragment
            }
            socialInteractions(actions: [FOLLOW])
            activities {
              __typename
              ...ActivitiesFragment
            }
          }
          fragment SocialLinkFragment on SocialLink {
            __typename
            profileName
            link
            network
            friendlyName
          }
          fragment ActivitiesFragment on Activities {
            __typename
            comment
            follow
            itemId
            like
            play
            purchase
            rePost
            sale
          }
          fragment MetadataFragment on Metadata {
            __typename
            tags
            bpm
            free
            offerOnly
            exclusive
            itemCount
            keyNote {
              __typename
              ...StringPairFragment
            }
            genres {
              __typename
              ...StringPairFragment
            }
            moods {
              __typename
              ...StringPairFragment
            }
            vocalGender {
              __typename
              ...StringPairFragment
            }
            moodValence {
              __typename
              ...StringPairFragment
            }
            instruments {
              __typename
              ...StringPairFragment
            }
            vocalPresence {
              __typename
              ...StringPairFragment
            }
            energy {
              __typename
              ...StringPairFragment
            }
          }
          fragment StringPairFragment on Pair {
            __typename
            key
            value
          }
          fragment TrackBundleFragment on TrackBundle {
            __typename
            progress
            error
            hls {
              __typename
              ...AudioFragment
            }
            stream {
              __typename
              ...AudioFragment
            }
          }
          fragment AudioFragment on Audio {
            __typename
            assetId
            name
            url
            size
            type
            contentType
            duration
            extension
          }
          """.trimIndent()
        )

    /**
     * "GetTrack" matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTrack"
    }
  }
}
