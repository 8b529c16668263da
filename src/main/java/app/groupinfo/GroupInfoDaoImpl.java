package app.groupinfo;

import S0.e_2;
import S0.f_2;
import S0.u_2;

import X6.q_2;

import a1.b_2;
import a1.d_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import l7.s_2;

import u2.GroupInfoData;

import v2.DateConverter;

/**
 * Reads and writes rows of `groups_info`; every read also counts matching rows in `note_info` per
 * group. Each bind below must follow the placeholder order of its SQL text.
 */
public final class GroupInfoDaoImpl implements GroupInfoDao {
    public static final Companion Companion = new Companion(null);
    public final DateConverter converters;
    public final u_2 __db;
    public final f_2 __insertAdapterOfGroupInfoData;
    public final e_2 __deleteAdapterOfGroupInfoData;
    public final e_2 __updateAdapterOfGroupInfoData;

    public GroupInfoDaoImpl(u_2 __db) {
        s_2.f(__db, "__db");
        this.converters = new DateConverter();
        this.__db = __db;
        this.__insertAdapterOfGroupInfoData = new f_2() {
            @Override
            public void a(d_2 statement, Object entity) {
                bindInsert(statement, (GroupInfoData) entity);
            }

            @Override
            public String b() {
                // An id of 0 is sent as NULL through nullif, so 0 is never written as an id. Any
                // other id is inserted as given, and under OR ABORT a clash ends the statement and
                // undoes its changes.
                return "INSERT OR ABORT INTO `groups_info` (`id`,`name`,`color`,`available_edit`,`sort`,`timestamp`,`selected`,`memo_total_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            public void bindInsert(d_2 statement, GroupInfoData entity) {
                // Positions 1 to 8 follow the column list above; reordering either side shifts
                // every value into the wrong column.
                statement.l(1, entity.getId());
                String _tmpName = entity.getName();
                if (_tmpName == null) {
                    statement.p(2);
                } else {
                    statement.Y(2, _tmpName);
                }
                String _tmpColor = entity.getColor();
                if (_tmpColor == null) {
                    statement.p(3);
                } else {
                    statement.Y(3, _tmpColor);
                }
                statement.l(4, entity.getAvailableEdit());
                statement.l(5, entity.getSort());
                final Date _tmpTimestamp = entity.getTimestamp();
                // The Date is stored as a Long; a null Long takes the branch that leaves position
                // 6 without a number.
                final Long _tmp = converters.dateToTimestamp(_tmpTimestamp);
                if (_tmp == null) {
                    statement.p(6);
                } else {
                    statement.l(6, _tmp);
                }
                statement.l(7, entity.getSelected());
                // Whatever count the entity carries is written to the column, while the reads
                // recount it from `note_info`.
                statement.l(8, entity.getMemoTotalCount());
            }
        };
        this.__deleteAdapterOfGroupInfoData = new GroupInfoDeleteAdapter();
        this.__updateAdapterOfGroupInfoData = new e_2() {
            @Override
            public void a(d_2 statement, Object entity) {
                bindUpdate(statement, (GroupInfoData) entity);
            }

            @Override
            public String b() {
                // The row is matched by the entity's own id, and `id` is set to that same value,
                // so the key never changes. When no row has that id, nothing is updated.
                return "UPDATE OR ABORT `groups_info` SET `id` = ?,`name` = ?,`color` = ?,`available_edit` = ?,`sort` = ?,`timestamp` = ?,`selected` = ?,`memo_total_count` = ? WHERE `id` = ?";
            }

            public void bindUpdate(d_2 statement,
                    GroupInfoData entity) {
                statement.l(1, entity.getId());
                String _tmpName = entity.getName();
                if (_tmpName == null) {
                    statement.p(2);
                } else {
                    statement.Y(2, _tmpName);
                }
                String _tmpColor = entity.getColor();
                if (_tmpColor == null) {
                    statement.p(3);
                } else {
                    statement.Y(3, _tmpColor);
                }
                statement.l(4, entity.getAvailableEdit());
                statement.l(5, entity.getSort());
                final Date _tmpTimestamp = entity.getTimestamp();
                final Long _tmp = converters.dateToTimestamp(_tmpTimestamp);
                if (_tmp == null) {
                    statement.p(6);
                } else {
                    statement.l(6, _tmp);
                }
                statement.l(7, entity.getSelected());
                statement.l(8, entity.getMemoTotalCount());
                // The WHERE key reuses the entity's id, so positions 1 and 9 always carry the same
                // value.
                statement.l(9, entity.getId());
            }
        };
    }

    public static final class Companion {
        public Companion(l7.j_2 marker) {
            this();
        }

        public Companion() {
        }

        public final List getEmptyList() {
            return q_2.g();
        }
    }

    @Override
    public Long getSelectedGroupId() {
        // No selected row gives null. When several rows have selected = 1, there is no ORDER BY,
        // so which id comes back is not fixed.
        final String _sql = "select id from groups_info where selected = 1";
        return Y0.b_2.c(__db, true, false, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                final Long _result;
                // Only the first row is read; a NULL id also maps to null.
                if (_stmt.h1()) {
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
    public List<GroupInfoData> getAllGroups() {
        // The count is computed per group at query time. Ties on sort fall back to timestamp
        // ascending, and SQLite puts NULL timestamps first in ascending order.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info order by sort desc, timestamp asc";
        return Y0.b_2.c(__db, true, false, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                final int _columnIndexOfId = Y0.j_2.c(_stmt, "id");
                final int _columnIndexOfName = Y0.j_2.c(_stmt, "name");
                final int _columnIndexOfColor = Y0.j_2.c(_stmt, "color");
                final int _columnIndexOfAvailableEdit = Y0.j_2.c(_stmt, "available_edit");
                final int _columnIndexOfSort = Y0.j_2.c(_stmt, "sort");
                final int _columnIndexOfTimestamp = Y0.j_2.c(_stmt, "timestamp");
                final int _columnIndexOfSelected = Y0.j_2.c(_stmt, "selected");
                final int _columnIndexOfMemoTotalCount = Y0.j_2.c(_stmt, "memo_total_count");
                // No groups gives an empty list, not null.
                final List<GroupInfoData> _result = new ArrayList<GroupInfoData>();
                while (_stmt.h1()) {
                    final GroupInfoData _item;
                    _item = new GroupInfoData();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.t0(_columnIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.t0(_columnIndexOfColor);
                    }
                    _item.setColor(_tmpColor);
                    final int _tmpAvailableEdit;
                    // The flag and count columns are narrowed from long to int, so values outside
                    // the int range wrap.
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
                    final Date _tmp_1 = converters.timestampToDate(_tmpTimestamp);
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
    public void beginTransaction() {
        // Runs the interface's default implementation inside a write transaction.
        Y0.b_2.c(__db, false, true, _connection -> {
            GroupInfoDao.DefaultImpls.beginTransaction(GroupInfoDaoImpl.this);
            return W6.C_2.a;
        });
    }

    @Override
    public GroupInfoData getSelectedGroup() {
        // The inner select yields one id even if several rows are selected. With none selected it
        // yields NULL, `id = NULL` matches nothing, and the method returns null.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info where id = (select id from groups_info where selected = 1)";
        return Y0.b_2.c(__db, true, false, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                final int _columnIndexOfId = Y0.j_2.c(_stmt, "id");
                final int _columnIndexOfName = Y0.j_2.c(_stmt, "name");
                final int _columnIndexOfColor = Y0.j_2.c(_stmt, "color");
                final int _columnIndexOfAvailableEdit = Y0.j_2.c(_stmt, "available_edit");
                final int _columnIndexOfSort = Y0.j_2.c(_stmt, "sort");
                final int _columnIndexOfTimestamp = Y0.j_2.c(_stmt, "timestamp");
                final int _columnIndexOfSelected = Y0.j_2.c(_stmt, "selected");
                final int _columnIndexOfMemoTotalCount = Y0.j_2.c(_stmt, "memo_total_count");
                final GroupInfoData _result;
                if (_stmt.h1()) {
                    _result = new GroupInfoData();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _result.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.t0(_columnIndexOfName);
                    }
                    _result.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.t0(_columnIndexOfColor);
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
                    final Date _tmp = converters.timestampToDate(_tmpTimestamp);
                    _result.setTimestamp(_tmp);
                    final int _tmpSelected;
                    _tmpSelected = (int) (_stmt.getLong(_columnIndexOfSelected));
                    _result.setSelected(_tmpSelected);
                    final int _tmpMemoTotalCount;
                    _tmpMemoTotalCount = (int) (_stmt.getLong(_columnIndexOfMemoTotalCount));
                    _result.setMemoTotalCount(_tmpMemoTotalCount);
                } else {
                    // No matching group gives null rather than an empty object.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public GroupInfoData getGroupById(long groupId) {
        // Looks up by primary key value; an unknown id returns null.
        final String _sql = "select *, (select count(*) from note_info where group_id = groups_info.id) as memo_total_count from groups_info where id = ?";
        return Y0.b_2.c(__db, true, false, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                int _argIndex = 1;
                _stmt.l(_argIndex, groupId);
                final int _columnIndexOfId = Y0.j_2.c(_stmt, "id");
                final int _columnIndexOfName = Y0.j_2.c(_stmt, "name");
                final int _columnIndexOfColor = Y0.j_2.c(_stmt, "color");
                final int _columnIndexOfAvailableEdit = Y0.j_2.c(_stmt, "available_edit");
                final int _columnIndexOfSort = Y0.j_2.c(_stmt, "sort");
                final int _columnIndexOfTimestamp = Y0.j_2.c(_stmt, "timestamp");
                final int _columnIndexOfSelected = Y0.j_2.c(_stmt, "selected");
                final int _columnIndexOfMemoTotalCount = Y0.j_2.c(_stmt, "memo_total_count");
                final GroupInfoData _result;
                if (_stmt.h1()) {
                    _result = new GroupInfoData();
                    final long _tmpId;
                    _tmpId = (_stmt.getLong(_columnIndexOfId));
                    _result.setId(_tmpId);
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.t0(_columnIndexOfName);
                    }
                    _result.setName(_tmpName);
                    final String _tmpColor;
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _stmt.t0(_columnIndexOfColor);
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
                    final Date _tmp = converters.timestampToDate(_tmpTimestamp);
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
        // A group with no notes simply deletes nothing. The `groups_info` row itself stays.
        final String _sql = "DELETE FROM note_info where group_id = ?";
        Y0.b_2.c(__db, false, true, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                int _argIndex = 1;
                _stmt.l(_argIndex, groupId);
                _stmt.h1();
                return W6.C_2.a;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteNotesOutsideMemo() {
        // If no group is named 'text_for_memo', the inner select is NULL and `!= NULL` matches no
        // row, so no notes are deleted. Notes whose group_id is NULL are always kept.
        final String _sql = "DELETE FROM note_info where group_id != (select id from groups_info where name = 'text_for_memo')";
        Y0.b_2.c(__db, false, true, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                _stmt.h1();
                return W6.C_2.a;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteGroupsExceptMemo() {
        // Rows with a NULL name are kept too, because `NULL != 'text_for_memo'` is not true. Notes
        // of the removed groups are not touched by this statement.
        final String _sql = "DELETE FROM groups_info where name != 'text_for_memo'";
        Y0.b_2.c(__db, false, true, _connection -> {
            final d_2 _stmt = _connection.q1(_sql);
            try {
                _stmt.h1();
                return W6.C_2.a;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Long insertGroup(final GroupInfoData groupInfo) {
        return Y0.b_2.c(__db, false, true, (b_2 __connection) -> {
            return __insertAdapterOfGroupInfoData.c(__connection, groupInfo);
        });
    }

    @Override
    public void saveGroup(final GroupInfoData groupInfo) {
        // Runs the interface's default implementation inside a write transaction.
        Y0.b_2.c(__db, false, true, (b_2 __connection) -> {
            GroupInfoDao.DefaultImpls.saveGroup(GroupInfoDaoImpl.this, groupInfo);
            return W6.C_2.a;
        });
    }

    @Override
    public void deleteGroup(final GroupInfoData groupInfo) {
        Y0.b_2.c(__db, false, true, (b_2 __connection) -> {
            // Matches on id only; the other fields of the entity play no part.
            __deleteAdapterOfGroupInfoData.c(__connection, groupInfo);
            return W6.C_2.a;
        });
    }

    @Override
    public void updateGroup(final GroupInfoData groupInfo) {
        Y0.b_2.c(__db, false, true, (b_2 __connection) -> {
            // One entity is updated through the same SQL and bind order as the update adapter
            // above.
            __updateAdapterOfGroupInfoData.c(__connection, groupInfo);
            return W6.C_2.a;
        });
    }

    @Override
    public void updateGroups(final List<GroupInfoData> groups) {
        Y0.b_2.c(__db, false, true, (b_2 __connection) -> {
            // The whole list is handled in this single call, each element matched by its own id.
            __updateAdapterOfGroupInfoData.d(__connection, groups);
            return W6.C_2.a;
        });
    }
}
