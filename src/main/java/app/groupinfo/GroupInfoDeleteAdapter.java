/*
 * Deletes a groups_info row whose id matches the GroupInfo it is given. It binds that id as the
 * only parameter of the DELETE statement.
 */
package app.groupinfo;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.GroupInfo;

public final class GroupInfoDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public GroupInfoDeleteAdapter() {
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindDelete(statement, (GroupInfo) entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `groups_info` WHERE `id` = ?";
    }

    public void bindDelete(SQLiteStatement statement, GroupInfo entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only the id is bound, so the remaining fields of the entity are ignored.
        statement.bindLong(1, entity.getId());
    }
}
