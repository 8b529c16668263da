package app.groupinfo;

import java.util.List;

import model.NoteData;

/**
 * Queries and changes for note rows.
 */
public interface NoteInfoDao {
    Long insertNote(NoteData note);

    void insertNotes(List<NoteData> notes);

    List<NoteData> queryNoteList(String id);

    List<NoteData> getAllNotes();

    void deleteNote(NoteData note);

    void updateNote(NoteData note);

    List<NoteData> getNotesByGroupId(long groupId);

    List<NoteData> getNoteListInfo(int limit);

    List<NoteData> queryNoteInfo(String targetGroupId);

    void moveNote(Long targetGroupId, long noteId);

    void deleteAllNotes();

    List<NoteData> queryNotes(String supportSQLQuery, int index);

    abstract class DefaultImpls {
        // Calls getNoteListInfo with 0 when bit 0 of the mask marks the argument as omitted.
        public static List getNoteListInfo$default(NoteInfoDao dao, int limit, int mask, Object handler) {
            // Any non-null handler is refused with UnsupportedOperationException; only a null one
            // reaches the query.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNoteListInfo");
            }
            // Example: mask 1 with limit 20 passes 0, and mask 0 passes 20. Other mask bits are
            // ignored.
            return dao.getNoteListInfo((mask & 1) != 0 ? 0 : limit);
        }
    }
}
