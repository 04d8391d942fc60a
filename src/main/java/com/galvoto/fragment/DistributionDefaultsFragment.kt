/*
 * Converts a GraphQL fragment on Member between response data and Kotlin objects. The companion
 * invoke reads __typename, a nullable list of genres and a nullable artist from a ResponseReader,
 * and marshaller writes them back in the same field order. Each nested object reads its own
 * __typename, then passes the same reader to its Fragments holder, which builds
 * DistributionGenreFragment or ArtistFragment from that object's fields. Writing mirrors this, so
 * each spread fragment's fields are written into the same object as its __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class DistributionDefaultsFragment(
	val __typename: String = "Member",
	val distributionGenres: List<DistributionGenre?>?,
	val artist: Artist?
) : GraphqlFragment {
	/**
	 * Fields are written by position in RESPONSE_FIELDS, so indexes 0, 1 and 2 must stay
	 * __typename, distributionGenres and artist, matching the order invoke reads them.
	 */
	override fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], this.__typename)
			// A null list is written as null, and a null element inside it is passed on as a null
			// object, since it?.marshaller() yields null.
			writer.writeList(RESPONSE_FIELDS[1], this.distributionGenres) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
			writer.writeObject(RESPONSE_FIELDS[2], this.artist?.marshaller())
		}
	}

	data class DistributionGenre(
		val __typename: String = "DistributionGenre",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], this.__typename)
				// The fragment's fields go into the same writer right after __typename, not under
				// a nested field name.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			/**
			 * Only the first entry is used by invoke and marshaller.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

			operator fun invoke(reader: ResponseReader): DistributionGenre {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				val fragments = Fragments(reader)
				// The !! throws a NullPointerException when the response has no __typename, so a
				// genre can't be built without it.
				return DistributionGenre(__typename!!, fragments)
			}

			fun Mapper(): ResponseFieldMapper<DistributionGenre> {
				return ResponseFieldMapper { responseReader ->
					DistributionGenre(responseReader)
				}
			}
		}

		data class Fragments(
			val distributionGenreFragment: DistributionGenreFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer -> writer.writeFragment(distributionGenreFragment.marshaller()) }
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

				operator fun invoke(reader: ResponseReader): Fragments {
					// The spread is read from the current genre object's own fields, and the !! on
					// the next line throws if no DistributionGenreFragment is produced.
					val __typename = reader.readFragment<DistributionGenreFragment>(RESPONSE_FIELDS[0]) { reader -> DistributionGenreFragment(reader) }
					return Fragments(distributionGenreFragment = __typename!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { responseReader ->
						Fragments(responseReader)
					}
				}
			}
		}
	}

	data class Artist(
		val __typename: String = "Artist",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], this.__typename)
				// Same flattening as in DistributionGenre: the ArtistFragment fields follow
				// __typename in one object.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

			operator fun invoke(reader: ResponseReader): Artist {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				val fragments = Fragments(reader)
				// Both __typename and the ArtistFragment data are required here, because either
				// missing value makes a !! throw.
				return Artist(__typename!!, fragments)
			}

			fun Mapper(): ResponseFieldMapper<Artist> {
				return ResponseFieldMapper { responseReader ->
					Artist(responseReader)
				}
			}
		}

		data class Fragments(
			val artistFragment: ArtistFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer -> writer.writeFragment(artistFragment.marshaller()) }
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

				operator fun invoke(reader: ResponseReader): Fragments {
					// Builds ArtistFragment from the fields of the artist object already being
					// read.
					val __typename = reader.readFragment<ArtistFragment>(RESPONSE_FIELDS[0]) { reader -> ArtistFragment(reader) }
					return Fragments(artistFragment = __typename!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { responseReader ->
						Fragments(responseReader)
					}
				}
			}
		}
	}

	companion object {
		/**
		 * Query text for this fragment, including its nested spreads; the fields parsed below come
		 * from responses to this selection.
		 */
		val FRAGMENT_DEFINITION: String = "fragment DistributionDefaultsFragment on Member {\n  __typename\n  distributionGenres {\n    __typename\n    ...DistributionGenreFragment\n  }\n  artist {\n    __typename\n    ...ArtistFragment\n  }\n}"

		/**
		 * distributionGenres and artist are flagged optional (true), which matches their nullable
		 * properties, while __typename is required.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("distributionGenres", "distributionGenres", null, true, null), ResponseField.forObject("artist", "artist", null, true, null))

		operator fun invoke(reader: ResponseReader): DistributionDefaultsFragment {
			val __typename = reader.readString(RESPONSE_FIELDS[0])
			// Each list element is parsed as an object through DistributionGenre.invoke, so
			// elements keep the response's order.
			val distributionGenres = reader.readList<DistributionGenre>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject<DistributionGenre> { reader -> DistributionGenre(reader) } }
			val artist = reader.readObject<Artist>(RESPONSE_FIELDS[2]) { reader -> Artist(reader) }
			// Only __typename is forced non-null; a missing list or artist stays null.
			return DistributionDefaultsFragment(__typename!!, distributionGenres, artist)
		}

		/**
		 * Wraps invoke as a ResponseFieldMapper for callers that take a mapper instead of a reader
		 * call.
		 */
		fun Mapper(): ResponseFieldMapper<DistributionDefaultsFragment> {
			return ResponseFieldMapper { responseReader ->
				DistributionDefaultsFragment(responseReader)
			}
		}
	}
}
