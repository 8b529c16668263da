package app.groupinfo;

import java.util.List;

import model.NoteData;

/**
 * Queries and changes for note rows.
 */
public interface NoteInfoDao {
    Long insertNote(NoteData note);

    void updateNotes(List<NoteData> notes);

    List<NoteData> queryNotesOfMonth(String yearMonth);

    List<NoteData> getAllNotes();

    void deleteNote(NoteData note);

    void updateNote(NoteData note);

    List<NoteData> getNotesByGroupId(long groupId);

    List<NoteData> getNoteListInfo(int sort);

    List<NoteData> queryNotesOfDay(String date);

    void updateFavorite(Long noteId, long favorite);

    void deleteAllNotes();

    List<NoteData> queryNotes(String text, int sort);

    abstract class DefaultImpls {
        // Calls getNoteListInfo with 0 when bit 0 of the mask marks the argument as omitted.
        public static List getNoteListInfo$default(NoteInfoDao dao, int sort, int mask, Object handler) {
            // Any non-null handler is refused with UnsupportedOperationException; only a null one
            // reaches the query.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNoteListInfo");
            }
            // Example: mask 1 with sort 5 passes 0, and mask 0 passes 5. Other mask bits are
            // ignored.
            return dao.getNoteListInfo((mask & 1) != 0 ? 0 : sort);
        }
    }
}
