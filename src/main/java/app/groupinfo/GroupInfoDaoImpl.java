/*
 * Stores and reads GroupInfo rows in the groups_info table of a Room database, and clears
 * note_info rows by group. Every operation goes through DBUtil.performBlocking with the same
 * RoomDatabase: queries run read-only without a transaction, and writes run inside a transaction.
 * Inserts and updates go through adapters that bind each GroupInfo field to a positional
 * parameter. Reads build GroupInfo objects column by column and add a live count of the group's
 * note_info rows. A single DateConverter turns the timestamp column into a Date when reading and
 * back into a long when writing.
 */
package app.groupinfo;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import kotlin.collections.CollectionsKt;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.GroupInfo;

import converter.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import dao.GroupInfoDao;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GroupInfoDaoImpl implements GroupInfoDao {
    public static final Companion Companion = new Companion(null);
    /**
     * One converter instance serves the insert and update adapters and every read method, so
     * timestamps are encoded and decoded the same way in both directions.
     */
    public final DateConverter dateConverter;
    public final RoomDatabase __db;
    /**
     * Created once in the constructor and reused by insertGroup for every insert.
     */
    public final EntityInsertAdapter __insertAdapterOfGroupInfo;
    public final EntityDeleteOrUpdateAdapter __deleteAdapterOfGroupInfo;
    /**
     * Shared by updateGroup and updateGroups, so a single row and a batch are bound the same way.
     */
    public final EntityDeleteOrUpdateAdapter __updateAdapterOfGroupInfo;

    public GroupInfoDaoImpl(RoomDatabase __db) {
        // A null database fails here with an exception rather than later on the first query.
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.dateConverter = new DateConverter();
        this.__db = __db;
        this.__insertAdapterOfGroupInfo = new EntityInsertAdapter() {
            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                bindInsert(statement, (GroupInfo) entity);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it is stored: id 0 is written as
                // NULL, and id 7 is written as 7. With OR ABORT, a constraint conflict stops the
                // statement and raises an error.
                return "INSERT OR ABORT INTO `groups_info` (`id`,`name`,`color`,`available_edit`,`sort`,`timestamp`,`selected`,`memo_total_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // The parameter positions 1 to 8 must stay in the same order as the column list in
            // createQuery. A null name or color is bound as SQL NULL.
            public void bindInsert(SQLiteStatement statement, GroupInfo entity) {
                statement.bindLong(1, entity.getId());
                String _tmpName = entity.getName();
                if (_tmpName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmpName);
                }
                String _tmpColor = entity.getColor();
                if (_tmpColor == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmpColor);
                }
                statement.bindLong(4, entity.getAvailableEdit());
                statement.bindLong(5, entity.getSort());
                final Date _tmpTimestamp = entity.getTimestamp();
                // A null result from the converter becomes NULL in column 6 rather than a number.
                final Long _tmp = dateConverter.toTimestamp(_tmpTimestamp);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                statement.bindLong(7, entity.getSelected());
                statement.bindLong(8, entity.getMemoTotalCount());
            }
        };
        // Deletes match on id alone, so the other fields of the passed GroupInfo do not affect
        // which row is removed.
        this.__deleteAdapterOfGroupInfo = new GroupInfoDeleteAdapter();
        this.__updateAdapterOfGroupInfo = new EntityDeleteOrUpdateAdapter() {
            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                bindUpdate(statement, (GroupInfo) entity);
            }

            @Override
            public String createQuery() {
                // id appears both in SET and in WHERE. Because both take the same entity id, the
                // key never changes, and an entity whose id matches no row updates nothing.
                return "UPDATE OR ABORT `groups_info` SET `id` = ?,`name` = ?,`color` = ?,`available_edit` = ?,`sort` = ?,`timestamp` = ?,`selected` = ?,`memo_total_count` = ? WHERE `id` = ?";
            }

            public void bindUpdate(SQLiteStatement statement,
                    GroupInfo entity) {
                statement.bindLong(1, entity.getId());
                String _tmpName = entity.getName();
                if (_tmpName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmpName);
                }
                String _tmpColor = entity.getColor();
                if (_tmpColor == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmpColor);
                }
                statement.bindLong(4, entity.getAvailableEdit());
                statement.bindLong(5, entity.getSort());
                final Date _tmpTimestamp = entity.getTimestamp();
                final Long _tmp = dateConverter.toTimestamp(_tmpTimestamp);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                statement.bindLong(7, entity.getSelected());
                statement.bindLong(8, entity.getMemoTotalCount());
                // Binds the WHERE parameter with the same id used for position 1.
                statement.bindLong(9, entity.getId());
            }
        };
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * This DAO needs no type converters from outside; it creates its own DateConverter.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public Long getSelectedGroupId() {
        // Can match zero or more rows, but only the first row returned is read.
        final String _sql = "select id from groups_info where selected = 1";
        // The flags make this a read-only call with no transaction.
        return DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final Long _result;
                // If no row has selected = 1, step returns false and the result is null. If a row
                // exists but its id is NULL, the result is also null.
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null;
                    } else {
                        _result = (_stmt.getLong(0));
                    }
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<GroupInfo> getAllGroups() {
        // Each group comes with a count of the note_info rows whose group_id equals its id. Rows
        // are ordered by sort descending, then by timestamp ascending: sort 5 comes before sort 2,
        // and among equal sorts the older timestamp comes first.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info order by sort desc, timestamp asc";
        return DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Throws if the result has no column with this name, so a schema change shows up
                // as an error rather than as wrong data.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
                final int _columnIndexOfAvailableEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_edit");
                final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
                // select * can also return a stored column with the same name, so the subquery's
                // count is read by position rather than by name.
                final int _columnIndexOfMemoTotalCount = _stmt.getColumnCount() - 1; // the computed count is the last column
                final List<GroupInfo> _result = new ArrayList<GroupInfo>();
                // Each row becomes a new GroupInfo. A query that matches nothing returns an empty
                // list, not null.
                while (_stmt.step()) {
                    final GroupInfo _item;
                    _item = new GroupInfo();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfColor);
                    }
                    _item.setColor(_tmpColor);
                    final int _tmpAvailableEdit;
                    // SQLite returns integers as long, and this field is narrowed to int.
                    _tmpAvailableEdit = (int) (_stmt.getLong(_columnIndexOfAvailableEdit));
                    _item.setAvailableEdit(_tmpAvailableEdit);
                    final long _tmpSort;
                    _tmpSort = (_stmt.getLong(_columnIndexOfSort));
                    _item.setSort(_tmpSort);
                    final Long _tmpTimestamp;
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmpTimestamp = null;
                    } else {
                        _tmpTimestamp = (_stmt.getLong(_columnIndexOfTimestamp));
                    }
                    // The Long is null when the column is NULL, and the converter receives that
                    // null unchanged.
                    final Date _tmp_1 = dateConverter.toDate(_tmpTimestamp);
                    _item.setTimestamp(_tmp_1);
                    final int _tmpSelected;
                    _tmpSelected = (int) (_stmt.getLong(_columnIndexOfSelected));
                    _item.setSelected(_tmpSelected);
                    final int _tmpMemoTotalCount;
                    _tmpMemoTotalCount = (int) (_stmt.getLong(_columnIndexOfMemoTotalCount));
                    _item.setMemoTotalCount(_tmpMemoTotalCount);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAllExceptMemo() {
        // Runs the interface's default implementation inside a write transaction.
        DBUtil.performBlocking(__db, false, true, _connection -> {
            // The interface's default body is called with this DAO, so any DAO methods it calls
            // run against the same database.
            GroupInfoDao.DefaultImpls.deleteAllExceptMemo(GroupInfoDaoImpl.this);
            return Unit.INSTANCE;
        });
    }

    @Override
    public GroupInfo getSelectedGroup() {
        // The inner select picks the selected group's id. If no group is selected, the comparison
        // is with NULL, no row matches and the method returns null.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info where id = (select id from groups_info where selected = 1)";
        return DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
                final int _columnIndexOfAvailableEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_edit");
                final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
                final int _columnIndexOfMemoTotalCount = _stmt.getColumnCount() - 1; // the computed count is the last column
                final GroupInfo _result;
                // Only the first row is read. When step returns false the result is null.
                if (_stmt.step()) {
                    _result = new GroupInfo();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _result.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    _result.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfColor);
                    }
                    _result.setColor(_tmpColor);
                    final int _tmpAvailableEdit;
                    _tmpAvailableEdit = (int) (_stmt.getLong(_columnIndexOfAvailableEdit));
                    _result.setAvailableEdit(_tmpAvailableEdit);
                    final long _tmpSort;
                    _tmpSort = (_stmt.getLong(_columnIndexOfSort));
                    _result.setSort(_tmpSort);
                    final Long _tmpTimestamp;
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmpTimestamp = null;
                    } else {
                        _tmpTimestamp = (_stmt.getLong(_columnIndexOfTimestamp));
                    }
                    final Date _tmp = dateConverter.toDate(_tmpTimestamp);
                    _result.setTimestamp(_tmp);
                    final int _tmpSelected;
                    _tmpSelected = (int) (_stmt.getLong(_columnIndexOfSelected));
                    _result.setSelected(_tmpSelected);
                    final int _tmpMemoTotalCount;
                    _tmpMemoTotalCount = (int) (_stmt.getLong(_columnIndexOfMemoTotalCount));
                    _result.setMemoTotalCount(_tmpMemoTotalCount);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public GroupInfo getGroupById(long groupId) {
        // Returns the group with the given id together with its live note count, or null if no
        // group has that id.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info where id = ?";
        return DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // SQLite parameters start at 1, so the single groupId goes in position 1.
                _stmt.bindLong(_argIndex, groupId);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
                final int _columnIndexOfAvailableEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_edit");
                final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final int _columnIndexOfSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected");
                final int _columnIndexOfMemoTotalCount = _stmt.getColumnCount() - 1; // the computed count is the last column
                final GroupInfo _result;
                if (_stmt.step()) {
                    _result = new GroupInfo();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _result.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    _result.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfColor);
                    }
                    _result.setColor(_tmpColor);
                    final int _tmpAvailableEdit;
                    _tmpAvailableEdit = (int) (_stmt.getLong(_columnIndexOfAvailableEdit));
                    _result.setAvailableEdit(_tmpAvailableEdit);
                    final long _tmpSort;
                    _tmpSort = (_stmt.getLong(_columnIndexOfSort));
                    _result.setSort(_tmpSort);
                    final Long _tmpTimestamp;
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmpTimestamp = null;
                    } else {
                        _tmpTimestamp = (_stmt.getLong(_columnIndexOfTimestamp));
                    }
                    final Date _tmp = dateConverter.toDate(_tmpTimestamp);
                    _result.setTimestamp(_tmp);
                    final int _tmpSelected;
                    _tmpSelected = (int) (_stmt.getLong(_columnIndexOfSelected));
                    _result.setSelected(_tmpSelected);
                    final int _tmpMemoTotalCount;
                    _tmpMemoTotalCount = (int) (_stmt.getLong(_columnIndexOfMemoTotalCount));
                    _result.setMemoTotalCount(_tmpMemoTotalCount);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteNotesByGroupId(long groupId) {
        // Removes only the notes. The group row with this id stays in groups_info.
        final String _sql = "DELETE FROM note_info where group_id = ?";
        DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, groupId);
                // A single step runs the DELETE to completion, because it returns no rows.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteNotesOutsideMemo() {
        // If no group has that name, the inner select yields NULL, every comparison is NULL and no
        // note is deleted. Notes whose group_id is NULL are also kept.
        final String _sql = "DELETE FROM note_info where group_id != (select id from groups_info where name = 'text_for_memo')";
        DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteGroupsExceptMemo() {
        // Rows whose name is NULL are kept too, because the comparison with NULL is not true.
        final String _sql = "DELETE FROM groups_info where name != 'text_for_memo'";
        DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Long insertGroup(final GroupInfo groupInfo) {
        return DBUtil.performBlocking(__db, false, true, (SQLiteConnection __connection) -> {
            // Returns the row id assigned by the insert. A conflict aborts the statement and
            // throws instead of returning.
            return __insertAdapterOfGroupInfo.insertAndReturnId(__connection, groupInfo);
        });
    }

    @Override
    public void saveGroup(final GroupInfo groupInfo) {
        // Runs the interface's default implementation inside a write transaction.
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection __connection) -> {
            // Runs inside the write transaction opened here, with this DAO passed as the receiver
            // of the default body.
            GroupInfoDao.DefaultImpls.saveGroup(GroupInfoDaoImpl.this, groupInfo);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteGroup(final GroupInfo groupInfo) {
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection __connection) -> {
            // The result of handle, the number of rows deleted, is discarded. A group id with no
            // row changes nothing.
            __deleteAdapterOfGroupInfo.handle(__connection, groupInfo);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateGroup(final GroupInfo groupInfo) {
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection __connection) -> {
            // Because both id parameters are the same, this updates only the row whose id matches,
            // and changes nothing if none does.
            __updateAdapterOfGroupInfo.handle(__connection, groupInfo);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateGroups(final List<GroupInfo> groups) {
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection __connection) -> {
            // All groups in the list are updated in one transaction. An error in any row aborts
            // the whole call.
            __updateAdapterOfGroupInfo.handleMultiple(__connection, groups);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteAll() {
        // All notes, then all groups, in one write transaction.
        DBUtil.performBlocking(__db, false, true, _connection -> {
            // Each statement is closed before the next one is prepared. Both run in the same
            // transaction, so an error in either one undoes both.
            for (String _sql : new String[] {"DELETE FROM note_info", "DELETE FROM groups_info"}) {
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
            }
            return Unit.INSTANCE;
        });
    }
}
