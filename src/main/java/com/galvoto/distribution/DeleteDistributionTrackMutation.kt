/*
 * Defines one GraphQL mutation that deletes a distribution track by its trackId and reads back the
 * album object the server returns. The single trackId value feeds both the variable map and the
 * input marshaller, so the request body built by composeRequestBody carries it next to the
 * minified query document. On the way back, parse hands the JSON to SimpleOperationResponseParser.
 * That parser calls responseFieldMapper, which builds Data, then DeleteDistributionTrack, then
 * Fragments, and finally DistributionAlbumFragment, all from the same reader. The marshaller
 * methods walk the same chain in reverse to write a parsed result back out.
 */
package com.galvoto.distribution

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.DistributionAlbumFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * trackId is a non-null String, matching the String! type that the query document declares for the
 * variable.
 */
data class DeleteDistributionTrackMutation(
	val trackId: String
) : Mutation<DeleteDistributionTrackMutation.Data, DeleteDistributionTrackMutation.Data, Operation.Variables> {
	@Transient private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> {
			// The key must equal the variable name in QUERY_DOCUMENT, because the server binds
			// $trackId from this entry.
			var result = mutableMapOf<String, Any?>()
			result["trackId"] = trackId
			return result
		}
		override fun marshaller(): InputFieldMarshaller {
			// Writes the same trackId as a JSON string into the variables object of the request
			// body, so valueMap and this writer always agree.
			return InputFieldMarshaller { writer ->
				writer.writeString("trackId", trackId)
			}
		}
	}
	override fun queryDocument(): String = QUERY_DOCUMENT
	override fun variables(): Operation.Variables = variables
	override fun name(): OperationName = OPERATION_NAME
	/**
	 * The parser calls this for the top-level data object. It is equivalent to Data.Mapper().
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
	/**
	 * The other three parse overloads all funnel into this one. The parser reads the response's
	 * data and errors and builds Data through responseFieldMapper.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	/**
	 * The bytes are copied into a fresh okio Buffer so the BufferedSource overload can read them.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
	/**
	 * With ScalarTypeAdapters.DEFAULT, only the built-in scalar mappings are available. That is
	 * enough here because every variable and read field in this class is a plain String or object.
	 */
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	/**
	 * autoPersistQueries=false with withQueryDocument=true means the body always contains the full
	 * query text rather than relying on the server knowing OPERATION_ID.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = false,
			withQueryDocument = true,
			scalarTypeAdapters = scalarTypeAdapters
	)
	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = false,
			withQueryDocument = true,
			scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)
	/**
	 * Only this overload lets a caller omit the query text and send just the operation id, for
	 * servers that use persisted queries.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = autoPersistQueries,
			withQueryDocument = withQueryDocument,
			scalarTypeAdapters = scalarTypeAdapters
	)
	/**
	 * Identifies this exact query document to servers that support persisted queries. Any change
	 * to QUERY_DOCUMENT would leave this id describing a different text.
	 */
	override fun operationId(): String = OPERATION_ID
	/**
	 * Data is both the raw and the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data
	/**
	 * deleteDistributionTrack is nullable, so a null field in the response yields Data(null)
	 * rather than a failure.
	 */
	data class Data(
		val deleteDistributionTrack: DeleteDistributionTrack?
	) : Operation.Data {
		/**
		 * Passing null to writeObject writes a JSON null for the field when the mutation returned
		 * nothing.
		 */
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], deleteDistributionTrack?.marshaller())
			}
		}
		companion object {
			/**
			 * The arguments map records that trackId is a variable reference, resolved from
			 * variables() when the field's cache key is computed. The true flag marks the field as
			 * optional, matching the nullable property.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forObject(
							"deleteDistributionTrack",
							"deleteDistributionTrack",
							mapOf<String, Any>(
									"trackId" to mapOf<String, Any>(
											"kind" to "Variable",
											"variableName" to "trackId"
									)
							),
							true,
							null
					)
			)
			/**
			 * readObject calls the lambda only when the field holds an object, so a JSON null
			 * becomes a null property without building DeleteDistributionTrack.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
						deleteDistributionTrack = reader.readObject<DeleteDistributionTrack>(RESPONSE_FIELDS[0]) { reader ->
							DeleteDistributionTrack(reader)
						}
				)
			}
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
		}
	}

	/**
	 * The default __typename applies only when constructing by hand. Parsing always takes the
	 * value from the response.
	 */
	data class DeleteDistributionTrack(
		val __typename: String = "DistributionAlbum",
		val fragments: Fragments
	) {
		/**
		 * Writes __typename and then the fragment's fields into the same writer, so they end up as
		 * siblings in one JSON object rather than nested.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString(
							"__typename",
							"__typename",
							null,
							false,
							null
					),
					ResponseField.forString(
							"__typename",
							"__typename",
							null,
							false,
							null
					)
			)
			/**
			 * Reads from index 0 only. The !! throws if __typename is absent or null. Fragments
			 * then reads from this same reader, because the fragment's fields live on the same
			 * JSON object.
			 */
			operator fun invoke(reader: ResponseReader): DeleteDistributionTrack {
				return DeleteDistributionTrack(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						fragments = Fragments(reader)
				)
			}
			fun Mapper(): ResponseFieldMapper<DeleteDistributionTrack> = ResponseFieldMapper { responseReader -> DeleteDistributionTrack(responseReader) }
		}

		/**
		 * Holds the data that the DistributionAlbumFragment spread selects, kept apart from the
		 * outer object's own __typename.
		 */
		data class Fragments(
			val distributionAlbumFragment: DistributionAlbumFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(distributionAlbumFragment.marshaller())
				}
			}
			companion object {
				/**
				 * The conditions argument is null, so this entry places no type condition on when
				 * the fragment is read.
				 */
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forFragment(
								"__typename",
								"__typename",
								null
						)
				)
				/**
				 * The !! turns a null fragment result into a NullPointerException, so a successful
				 * parse always has a non-null distributionAlbumFragment.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
							distributionAlbumFragment = reader.readFragment<DistributionAlbumFragment>(RESPONSE_FIELDS[0]) { reader ->
								DistributionAlbumFragment(reader)
							}!!
					)
				}
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> Fragments(responseReader) }
			}
		}
	}
	companion object {
		/**
		 * Sent in place of QUERY_DOCUMENT when a request is composed with autoPersistQueries. It
		 * is a fixed constant, not computed from the text at runtime.
		 */
		const val OPERATION_ID: String = "6ed9b56ff162a8e7a8d91adddd6e4f4cb83009e5ba7d49659767a003d4e4462b"
		/**
		 * ${'$'} inside the raw string emits a literal dollar sign, producing $trackId rather than
		 * Kotlin interpolation. Every fragment spread anywhere in the selection must have its
		 * definition in this string, or the server rejects the document. Minification runs once,
		 * when the companion object initializes.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
      mutation DeleteDistributionTrack(${'$'}trackId: String!) {
        deleteDistributionTrack(trackId: ${'$'}trackId) {
          __typename
          ...DistributionAlbumFragment
        }
      }
      fragment DistributionAlbumFragment on DistributionAlbum {
        __typename
        id
        error
        availableDsps {
          __typename
          ...DistributionStoreFragment
        }
        additionalFeaturingArtists {
          __typename
          ...DistributionCollaboratorFragment
        }
        tracks {
          __typename
          ...DistributionTrackFragment
        }
        distributionStatusList {
          __typename
          ...DistributionStatusFragment
        }
        partner
        status
        title
        created
        releaseDate
        preorderReleaseDate
        albumGenre
        albumSubGenre
        language
        cline
        pline
        upc
        explicit
        cover {
          __typename
          ...ArtworkFragment
        }
        profile {
          __typename
          ...ProfileFragment
        }
      }
      fragment DistributionStoreFragment on Dsp {
        __typename
        id
        displayName
        icon {
          __typename
          ...ArtworkFragment
        }
        available
        instrumentalOnly
        streamOnly
        type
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
      fragment DistributionCollaboratorFragment on DistributionAdditionalArtist {
        __typename
        name
        contributorRole {
          __typename
          ...DistributionContributorRoleFragment
        }
        primary
      }
      fragment DistributionContributorRoleFragment on ContributorRole {
        __typename
        id
        name
      }
      fragment DistributionTrackFragment on DistributionTrack {
        __typename
        id
        albumId
        additionalArtists {
          __typename
          ...DistributionCollaboratorFragment
        }
        additionalFeaturingArtists {
          __typename
          ...DistributionCollaboratorFragment
        }
        collaborations {
          __typename
          ...CollaborationFragment
        }
        title
        status
        composer
        created
        file {
          __typename
          ...AudioFragment
        }
        price
        composer
        isrc
        instrumental
        explicit
        coverSong
        noDownloadRights
        locale {
          __typename
          ...DistributionAudioLocaleFragment
        }
      }
      fragment CollaborationFragment on Collaboration {
        __typename
        collaboratorId
        confirmation
        created
        collaborationItem {
          __typename
          ...CollaborationItemFragment
        }
        guestCollaborator {
          __typename
          ...ProfileFragment
        }
        id
        itemId
        mainCollaborator {
          __typename
          ...ProfileFragment
        }
        profitShare
        publishingShare
        role
        status
        collaborationRole {
          __typename
          ...CollaborationRoleDtoFragment
        }
        v2Id
      }
      fragment CollaborationItemFragment on CollaborationItem {
        __typename
        artwork {
          __typename
          ...ArtworkFragment
        }
        id
        memberId
        title
        activities {
          __typename
          ...ActivitiesFragment
        }
        metadata {
          __typename
          ...MetadataFragment
        }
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
      fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
        __typename
        key
        verboseName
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
      fragment DistributionAudioLocaleFragment on AudioLocale {
        __typename
        id
        name
      }
      fragment DistributionStatusFragment on DistributionStatus {
        __typename
        albumId
        dsp {
          __typename
          ...DistributionStoreFragment
        }
        dspName
        status
        requestType
        errorMessage
      }
      """.trimIndent()
		)
		/**
		 * Matches the operation name in the mutation definition above, so clients and servers can
		 * refer to the operation by this name.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "DeleteDistributionTrack"
			}
		}
	}
}
