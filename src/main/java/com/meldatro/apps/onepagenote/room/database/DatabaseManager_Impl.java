/*
 * Room database implementation for a two-table schema, note_info and groups_info, at schema
 * version 1. The open delegate creates the tables and stores the identity hash in createAllTables,
 * and drops both tables in dropAllTables. It also checks in onValidateSchema that each table's
 * live columns match the expected layout, and starts invalidation tracking whenever a connection
 * opens. Three DAO implementations are created lazily, each given this database, and handed out
 * through the accessor overrides. The CREATE TABLE text, the expected TableInfo columns and the
 * stored identity hash all describe the same schema, so a change to one needs matching changes to
 * the others.
 */
package com.meldatro.apps.onepagenote.room.database;

import androidx.room.RoomOpenDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import dao.GroupInfoDao;
import app.groupinfo.GroupInfoDaoImpl;
import dao.MemoDao;
import dao.MemoDaoImpl;
import app.groupinfo.NoteInfoDao;
import app.groupinfo.NoteInfoDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class DatabaseManager_Impl extends DatabaseManager {

    /*  Fields    */
    public final Lazy groupInfoDao;
    /**
     * Each DAO field holds a Kotlin Lazy. Its implementation is built on the first accessor call
     * and reused after that. The default lazy mode is synchronized, so concurrent first calls
     * still share one instance.
     */
    public final Lazy noteInfoDao;
    public final Lazy memoDao;

    /**
     * The lambdas capture database rather than calling the factories now, so no DAO is built until
     * it is requested.
     */
    public DatabaseManager_Impl() {
        final DatabaseManager_Impl database = this;
        this.noteInfoDao = LazyKt.lazy(() -> createNoteInfoDao(database));

        this.groupInfoDao = LazyKt.lazy(() -> createGroupInfoDao(database));

        this.memoDao = LazyKt.lazy(() -> createMemoDao(database));
    }


    /**
     * Each factory passes this database into the DAO implementation's constructor. The DAO then
     * works against this instance and is not independent of it.
     */
    public static final GroupInfoDaoImpl createGroupInfoDao(DatabaseManager_Impl database) {
        return new GroupInfoDaoImpl(database);
    }

    public static final NoteInfoDaoImpl createNoteInfoDao(DatabaseManager_Impl database) {
        return new NoteInfoDaoImpl(database);
    }

    public static final MemoDaoImpl createMemoDao(DatabaseManager_Impl database) {
        return new MemoDaoImpl(database);
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // The first argument is schema version 1. The first string must equal the hash that
        // createAllTables writes into room_master_table, so the two strings change together.
        return new RoomOpenDelegate(1, "af6b6485ee0a4536977e65af4e2a0568", "1376f8103d8843cd450d792c2c24859b") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // The column names, types, NOT NULL flags and CURRENT_TIMESTAMP defaults here must
                // match the note_info TableInfo built in onValidateSchema exactly. Otherwise
                // validation reports a mismatch.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `note_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `font` TEXT, `font_size` REAL NOT NULL, `font_color` INTEGER NOT NULL, `bg_color` INTEGER NOT NULL, `under_line_color` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `registration_date` INTEGER DEFAULT CURRENT_TIMESTAMP, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `mode` TEXT, `etc` TEXT, `color` TEXT, `images` TEXT, `note_ratio` INTEGER NOT NULL, `text_horizontal_align` INTEGER NOT NULL, `title_visible` INTEGER NOT NULL, `under_line_visible` INTEGER NOT NULL, `min_line_count` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `groups_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` TEXT, `available_edit` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `timestamp` INTEGER DEFAULT CURRENT_TIMESTAMP, `selected` INTEGER NOT NULL, `memo_total_count` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE overwrites that row rather
                // than adding a second one if creation runs again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af6b6485ee0a4536977e65af4e2a0568')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Only the two entity tables are dropped. room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `note_info`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `groups_info`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // The invalidation tracker is set up on every open connection. Without it,
                // observers of note_info or groups_info would not see table changes.
                DatabaseManager_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Room's helper removes FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Each Column gives the name, the SQL type affinity, the not-null flag, the
                // primary-key position and the default value. The primary-key position is 1 only
                // for id and 0 for every other column.
                Map _columnsNoteInfo = new LinkedHashMap();
                _columnsNoteInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsNoteInfo.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("font", new TableInfo.Column("font", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("font_size", new TableInfo.Column("font_size", "REAL", true, 0, (String) null, 1));
                _columnsNoteInfo.put("font_color", new TableInfo.Column("font_color", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("bg_color", new TableInfo.Column("bg_color", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("under_line_color", new TableInfo.Column("under_line_color", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, (String) null, 1));
                // The default text must match the DEFAULT clause in the CREATE TABLE statement,
                // because the comparison with the live table includes defaults.
                _columnsNoteInfo.put("registration_date", new TableInfo.Column("registration_date", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsNoteInfo.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsNoteInfo.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                _columnsNoteInfo.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("etc", new TableInfo.Column("etc", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("images", new TableInfo.Column("images", "TEXT", false, 0, (String) null, 1));
                _columnsNoteInfo.put("note_ratio", new TableInfo.Column("note_ratio", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("text_horizontal_align", new TableInfo.Column("text_horizontal_align", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("title_visible", new TableInfo.Column("title_visible", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("under_line_visible", new TableInfo.Column("under_line_visible", "INTEGER", true, 0, (String) null, 1));
                _columnsNoteInfo.put("min_line_count", new TableInfo.Column("min_line_count", "INTEGER", true, 0, (String) null, 1));
                Set _foreignKeysNoteInfo = new LinkedHashSet();
                Set _indicesNoteInfo = new LinkedHashSet();
                var _infoNoteInfo = new TableInfo("note_info", _columnsNoteInfo, _foreignKeysNoteInfo, _indicesNoteInfo);
                // Reads the table's real layout from the connection and compares it with the
                // expected one. If the device's table lacks min_line_count, for example, equals is
                // false and the method returns failure with both descriptions.
                TableInfo _existingNoteInfo = TableInfo.Companion.read(connection, "note_info");
                if (!_infoNoteInfo.equals(_existingNoteInfo)) {
                    return new RoomOpenDelegate.ValidationResult(false, "note_info(com.meldatro.apps.onepagenote.room.entity.NoteInfo).\n Expected:\n" + _infoNoteInfo + "\n Found:\n" + _existingNoteInfo);
                } else {
                    // groups_info is checked only after note_info has matched, so the result
                    // reports only the first table that differs.
                    Map _columnsGroupsInfo = new LinkedHashMap();
                    _columnsGroupsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                    _columnsGroupsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                    _columnsGroupsInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, (String) null, 1));
                    _columnsGroupsInfo.put("available_edit", new TableInfo.Column("available_edit", "INTEGER", true, 0, (String) null, 1));
                    _columnsGroupsInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, (String) null, 1));
                    _columnsGroupsInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
                    _columnsGroupsInfo.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, (String) null, 1));
                    _columnsGroupsInfo.put("memo_total_count", new TableInfo.Column("memo_total_count", "INTEGER", true, 0, (String) null, 1));
                    Set _foreignKeysGroupsInfo = new LinkedHashSet();
                    Set _indicesGroupsInfo = new LinkedHashSet();
                    var _infoGroupsInfo = new TableInfo("groups_info", _columnsGroupsInfo, _foreignKeysGroupsInfo, _indicesGroupsInfo);
                    TableInfo _existingGroupsInfo = TableInfo.Companion.read(connection, "groups_info");
                    if (!_infoGroupsInfo.equals(_existingGroupsInfo)) {
                        return new RoomOpenDelegate.ValidationResult(false, "groups_info(com.meldatro.apps.onepagenote.room.entity.GroupInfo).\n Expected:\n" + _infoGroupsInfo + "\n Found:\n" + _existingGroupsInfo);
                    } else {
                        // Validation passes only when both tables match their expected layouts.
                        return new RoomOpenDelegate.ValidationResult(true, (String) null);
                    }
                }
            }
        };
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        // No auto-migrations are declared, so the list is always empty.
        List autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked. Only note_info and
        // groups_info are observed.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), new String[]{"note_info", "groups_info"});
    }

    @Override
    public GroupInfoDao groupInfoDao() {
        // getValue builds the DAO on its first call through the Lazy set up in the constructor.
        return (GroupInfoDao) this.groupInfoDao.getValue();
    }

    @Override
    public NoteInfoDao noteInfoDao() {
        return (NoteInfoDao) this.noteInfoDao.getValue();
    }

    @Override
    public MemoDao memoDao() {
        return (MemoDao) this.memoDao.getValue();
    }

    @Override
    public void clearAllTables() {
        // Empties both entity tables. Neither table declares foreign keys (the foreign-key sets in
        // onValidateSchema are empty), and the flag passed here is false.
        performClear(false, "note_info", "groups_info");
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, matching the empty auto-migration list.
        return new LinkedHashSet();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        // Maps each DAO interface's Kotlin class to the value from its implementation's companion
        // getRequiredConverters().
        Map _map = new LinkedHashMap();
        // Keys are Kotlin class objects obtained through Reflection, not plain Java Class objects.
        _map.put(Reflection.getOrCreateKotlinClass(NoteInfoDao.class), NoteInfoDaoImpl.Companion.getRequiredConverters());
        _map.put(Reflection.getOrCreateKotlinClass(GroupInfoDao.class), GroupInfoDaoImpl.Companion.getRequiredConverters());
        _map.put(Reflection.getOrCreateKotlinClass(MemoDao.class), MemoDaoImpl.Companion.getRequiredConverters());
        return _map;
    }
}
