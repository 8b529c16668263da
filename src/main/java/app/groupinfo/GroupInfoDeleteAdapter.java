package app.groupinfo;

import S0.e_2;

import a1.d_2;

import l7.s_2;

import u2.GroupInfoData;

/**
 * Removes a group row by key; only `id` is bound, so the other fields may hold anything.
 */
public final class GroupInfoDeleteAdapter extends e_2 {
    public GroupInfoDeleteAdapter() {
    }

    @Override
    public void a(d_2 statement, Object entity) {
        bindDelete(statement, (GroupInfoData) entity);
    }

    @Override
    public String b() {
        return "DELETE FROM `groups_info` WHERE `id` = ?";
    }

    public void bindDelete(d_2 statement, GroupInfoData entity) {
        s_2.f(statement, "statement");
        s_2.f(entity, "entity");
        // The single placeholder is the WHERE id; no matching row deletes nothing.
        statement.l(1, entity.getId());
    }
}
