/*
 * Declares a closeable store of records keyed by CharsBase values, with lookups, id handling, bulk
 * insert and delete, a count and a query with a fallback.
 */
package store;

import java.io.Closeable;

import records.CharsBase;
import records.RecordData;

public interface RecordStore extends Closeable
{
	Iterable findAllFor(final CharsBase predicate);

	Iterable findAll();

	boolean exists(final CharsBase id);

	long idOf(final CharsBase id);

	void setId(final CharsBase id, final long ifElse);

	void deleteAll(final Iterable records);

	void insertAll(final Iterable records);

	int count();

	StringsCommon query(final CharsBase sql, final RecordData fallback);
}
