/*
 * Defines a GraphQL query that fetches one album by its id string and maps the JSON reply into a
 * small typed tree. The constructor's id reaches the request through the variables object, and
 * composeRequestBody sends it together with QUERY_DOCUMENT. On the way back, each parse overload
 * ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data reads
 * the nullable album, Album reads __typename, and Fragments reads the AlbumFragment spread from
 * the same album object. The marshallers write these objects back out in the same shape and order
 * that the readers consume them.
 */
package com.galvoto.content.albums

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.AlbumFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because id is the only constructor property, two queries for the same id are equal and share a
 * hash code. The raw and wrapped data type arguments are both Data, which is why wrapData returns
 * its input unchanged.
 */
data class GetPublishAlbumQuery(val id: kotlin.String) : Query<GetPublishAlbumQuery.Data, GetPublishAlbumQuery.Data, Operation.Variables> {
	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	override fun variables(): Operation.Variables {
		return variables
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	/**
	 * Every instance returns the same constant from the companion, whatever its id is.
	 */
	override fun operationId(): String = OPERATION_ID

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// A new map is built on each call, so changing the returned map does not affect later
		// calls.
		override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
			put("id", id)
		}

		override fun marshaller(): InputFieldMarshaller {
			// This writes id as a String, which matches the String! type of $id. Because id is a
			// non-null Kotlin String, the required variable is always sent.
			return InputFieldMarshaller { writer ->
				writer.writeString("id", id)
			}
		}
	}

	/**
	 * Reading starts at the reply's data object, and Data(reader) then descends into album.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper { responseReader ->
			Data(responseReader)
		}
	}

	override fun wrapData(data: Data?): Data? = data

	/**
	 * The ByteString and default-adapter overloads all lead here, so every parse goes through
	 * SimpleOperationResponseParser, with this operation supplying the mapper.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * This copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * This default path always sends the full query text with automatic persisted queries switched
	 * off. The three-argument overload lets the caller choose both settings.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = false,
				withQueryDocument = true,
				scalarTypeAdapters = scalarTypeAdapters
			)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString =
			OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = autoPersistQueries,
				withQueryDocument = withQueryDocument,
				scalarTypeAdapters = scalarTypeAdapters
			)

	/**
	 * The "Album" default applies only to instances built in code. When an Album is read from a
	 * reply, it takes the server's __typename value.
	 */
	data class Album(
		val __typename: kotlin.String = "Album",

		val fragments: Fragments
	) {
		// The type name and the fragment's fields go into the same writer, so they form one flat
		// object. This mirrors invoke, which reads both from one reader.
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], this.__typename)
			this.fragments.marshaller().marshal(writer)
		}

		data class Fragments(val albumFragment: AlbumFragment) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(albumFragment.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * readFragment hands a reader to the AlbumFragment constructor. If it yields null,
				 * the !! throws NullPointerException, and parsing of the whole reply fails.
				 */
				operator fun invoke(reader: ResponseReader): Fragments = Fragments(
						albumFragment = reader.readFragment(RESPONSE_FIELDS[0]) { AlbumFragment(it) }!!
				)

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
					Fragments(reader)
				}
			}
		}

		companion object {
			/**
			 * Passing false as the optional flag marks __typename as required, in line with the !!
			 * that follows in invoke.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
					"__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
					false, null))

			/**
			 * __typename is read first, and Fragments then reads from the same reader, so the
			 * fragment fields come from this same album object.
			 */
			operator fun invoke(reader: ResponseReader): Album {
				return Album(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						fragments = Fragments(reader)
				)
			}

			/**
			 * This builds the same result as invoke, wrapped for APIs that take a
			 * ResponseFieldMapper.
			 */
			fun Mapper(): ResponseFieldMapper<Album> = ResponseFieldMapper { reader ->
				Album(reader)
			}
		}
	}

	/**
	 * album is nullable, so a null album from the server gives Data(album = null) instead of
	 * failing.
	 */
	data class Data(val album: Album?) : Operation.Data {
		/**
		 * When album is null, a null marshaller is passed, and album is written as null.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], album?.marshaller())
		}

		companion object {
			/**
			 * The argument map marks album's id argument as bound to the operation variable "id",
			 * not a literal value. The true flag makes the field optional, which matches the
			 * nullable album.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forObject("album", "album", mapOf<kotlin.String, Any>(
					"id" to mapOf<kotlin.String, Any>(
					"kind" to "Variable",
					"variableName" to "id"
			)
			), true, null)
			)

			/**
			 * readObject returns null for a null album without calling the lambda. Otherwise the
			 * lambda builds the Album from a reader scoped to that object.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(
					album = reader.readObject<Album>(RESPONSE_FIELDS[0]) { reader ->
						Album(reader)
					}
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
				Data(reader)
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"01a92e4412d6382369d10c34329612e219694dbf9468ca274a71486f5376aa07"

		/**
		 * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
		 * template. trimMargin strips the | prefixes, and minify compacts the text once, when the
		 * companion is initialised. Every fragment spread reachable from AlbumFragment is defined
		 * exactly once, including ArtworkFragment and ProfileFragment, which are used in several
		 * places.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
        |query getPublishAlbum(${'$'}id: String!) {
        |  album(id: ${'$'}id) {
        |    __typename
        |    ...AlbumFragment
        |  }
        |}
        |fragment AlbumFragment on Album {
        |  __typename
        |  title
        |  category
        |  created
        |  releaseDate
        |  description
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  v2Id
        |  id
        |  price
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |  profile {
        |    __typename
        |    ...ProfileFragment
        |  }
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |  featured
        |  activeCollaborations {
        |    __typename
        |    ...CollaborationFragment
        |  }
        |  socialInteractions(actions: [LIKE, REPOST, FOLLOW])
        |  shareUrl
        |}
        |fragment ArtworkFragment on Image {
        |  __typename
        |  small: fitInUrl(width: 240, height: 240)
        |  medium: fitInUrl(width: 400, height: 400)
        |  large: fitInUrl(width: 800, height: 800)
        |  extraLarge: fitInUrl(width: 1200, height: 1200)
        |  keepAspectRatio: fitInUrl(width: 1200)
        |  assetId
        |  contentType
        |  name
        |  size
        |  width
        |  height
        |}
        |fragment MetadataFragment on Metadata {
        |  __typename
        |  tags
        |  bpm
        |  free
        |  offerOnly
        |  exclusive
        |  itemCount
        |  keyNote {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  genres {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  moods {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  vocalGender {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  moodValence {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  instruments {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  vocalPresence {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  energy {
        |    __typename
        |    ...StringPairFragment
        |  }
        |}
        |fragment StringPairFragment on Pair {
        |  __typename
        |  key
        |  value
        |}
        |fragment ProfileFragment on Profile {
        |  __typename
        |  memberId
        |  v2Id
        |  avatar {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  displayName
        |  username
        |  location
        |  bio
        |  badges
        |  socialLinks {
        |    __typename
        |    ...SocialLinkFragment
        |  }
        |  socialInteractions(actions: [FOLLOW])
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |}
        |fragment SocialLinkFragment on SocialLink {
        |  __typename
        |  profileName
        |  link
        |  network
        |  friendlyName
        |}
        |fragment ActivitiesFragment on Activities {
        |  __typename
        |  comment
        |  follow
        |  itemId
        |  like
        |  play
        |  purchase
        |  rePost
        |  sale
        |}
        |fragment CollaborationFragment on Collaboration {
        |  __typename
        |  collaboratorId
        |  confirmation
        |  created
        |  collaborationItem {
        |    __typename
        |    ...CollaborationItemFragment
        |  }
        |  guestCollaborator {
        |    __typename
        |    ...ProfileFragment
        |  }
        |  id
        |  itemId
        |  mainCollaborator {
        |    __typename
        |    ...ProfileFragment
        |  }
        |  profitShare
        |  publishingShare
        |  role
        |  status
        |  collaborationRole {
        |    __typename
        |    ...CollaborationRoleDtoFragment
        |  }
        |  v2Id
        |}
        |fragment CollaborationItemFragment on CollaborationItem {
        |  __typename
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  id
        |  memberId
        |  title
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |}
        |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
        |  __typename
        |  key
        |  verboseName
        |}
        """.trimMargin()
		)

		/**
		 * The name "getPublishAlbum" matches the operation name declared at the top of
		 * QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "getPublishAlbum"
		}
	}
}
