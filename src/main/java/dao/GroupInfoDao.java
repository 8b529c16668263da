/*
 * Declares the reads and writes for group rows. DefaultImpls holds two composite operations built
 * only from other methods of the interface, each taking the dao as an explicit argument.
 */
package dao;

import java.util.List;

import model.GroupInfo;

/**
 * Queries and changes for group rows (GroupInfoDaoImpl). The two transaction defaults live in
 * DefaultImpls.
 */
public interface GroupInfoDao {
    Long getSelectedGroupId();

    List<GroupInfo> getAllGroups();

    // Clears every group but 'text_for_memo' and the notes outside it.
    void deleteAllExceptMemo();

    GroupInfo getSelectedGroup();

    GroupInfo getGroupById(long groupId);

    void deleteNotesByGroupId(long groupId);

    void deleteNotesOutsideMemo();

    void deleteGroupsExceptMemo();

    Long insertGroup(GroupInfo groupInfo);

    // Inserts a new group (id 0), else updates it.
    void saveGroup(GroupInfo groupInfo);

    void deleteGroup(GroupInfo groupInfo);

    void updateGroup(GroupInfo groupInfo);

    void updateGroups(List<GroupInfo> groups);

    // Deletes all notes and all groups.
    void deleteAll();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void deleteAllExceptMemo(GroupInfoDao dao) {
            // Notes outside the memo group are removed before the groups themselves.
            dao.deleteNotesOutsideMemo();
            dao.deleteGroupsExceptMemo();
        }

        public static void saveGroup(GroupInfoDao dao, GroupInfo groupInfo) {
            // An id of 0 marks a group that has not been stored yet; the id returned by insert is
            // not used here.
            if (groupInfo.getId() == 0) {
                dao.insertGroup(groupInfo);
            } else {
                dao.updateGroup(groupInfo);
            }
        }
    }
}
