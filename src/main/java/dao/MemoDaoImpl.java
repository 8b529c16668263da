/*
 * Keeps the database it was built with and has no queries, because MemoDao declares none; its
 * companion lists the converters this dao needs.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemoDaoImpl implements MemoDao {
    public static final Companion Companion = new Companion();
    public final RoomDatabase __db;

    public MemoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static final class Companion {
        // No type converters are needed.
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
