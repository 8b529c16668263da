/*
 * Stores and reads NoteData records in the note_info SQLite table through Room's connection API,
 * covering insert, update, delete and several filtered or ordered reads. Writes go through three
 * adapter objects that hold the SQL text and bind a note's fields by position, while each read
 * prepares its own statement, resolves column positions once, then builds one NoteData per row.
 * Date fields pass through one shared DateConverter and the image list through one shared
 * BitmapConverters, both created in the constructor along with the adapters that use them. Every
 * DAO method runs synchronously through DBUtil.performBlocking, writes in a read-write transaction
 * and reads read-only without one. Several reads join groups_info to attach a group's colour or to
 * limit notes to the selected group.
 */
package app.groupinfo;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.meldatro.apps.onepagenote.room.typeconverter.BitmapConverters;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import model.NoteData;
import converter.DateConverter;

/**
 * Holds the database handle, the three write adapters and one converter of each kind for its whole
 * life; all are final and set once in the constructor, so every adapter and every row mapper in
 * this class works with the same two converter objects.
 */
public final class NoteInfoDaoImpl implements NoteInfoDao {
    /**
     * The handle passed to each DBUtil.performBlocking call; the connection it supplies is the one
     * each lambda prepares its statement on.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertNote, which needs the row id it returns.
     */
    public final EntityInsertAdapter insertAdapter;

    /**
     * Used only by deleteNote; it matches rows by id alone, so the rest of the note passed in has
     * no effect.
     */
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    /**
     * Used when binding to turn the three date fields into nullable Long values and when reading
     * to turn stored values back into dates; the adapters and the row mappers both reach it
     * through getDateConverter.
     */
    public final DateConverter dateConverter;

    /**
     * Converts the whole image list to one text value when binding and parses that text back when
     * reading; a NULL images column never reaches it.
     */
    public final BitmapConverters bitmapConverters;

    /**
     * Shared by updateNote for a single note and updateNotes for a list.
     */
    public final EntityDeleteOrUpdateAdapter updateAdapter;

    /**
     * Non-static inner class so that bind can call the outer getDateConverter and
     * getBitmapConverters; the converters are looked up when a row is bound, not when the adapter
     * is built.
     */
    class InsertAdapter extends EntityInsertAdapter<NoteData> {

        public InsertAdapter()
        {
            super();
        }

        @Override
        protected String createQuery() {
      // The column list here and the bind order below must match one for one, placeholder 1 to id
      // through placeholder 23 to min_line_count, so a new column means editing both. nullif(?, 0)
      // turns a bound id of 0 into NULL and leaves any other value alone, e.g. id 0 is written as
      // NULL while id 7 is written as 7. OR ABORT makes a constraint conflict, such as a duplicate
      // key, end the statement with an error instead of replacing the row.
      return "INSERT OR ABORT INTO `note_info` (`id`,`group_id`,`title`,`content`,`font`,`font_size`,`font_color`,`bg_color`,`under_line_color`,`favorite`,`sort`,`registration_date`,`create_at`,`update_at`,`mode`,`etc`,`color`,`images`,`note_ratio`,`text_horizontal_align`,`title_visible`,`under_line_visible`,`min_line_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

        /**
         * Fills the 23 placeholders from the note's getters, turning nullable values into SQL NULL
         * and converting dates, images and booleans into the forms the columns store.
         */
        @Override
        protected void bind(SQLiteStatement statement, NoteData entity) {
      // The raw id goes in as is; the nullif in the SQL, not this code, handles the 0 case.
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, entity.getGroupId());
      // Nullable text fields bind SQL NULL rather than an empty string, so a missing title,
      // content or font reads back as null and not as an empty string.
      String __tmpTitle = entity.getTitle();
      if (__tmpTitle == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, __tmpTitle);
      }

      String __tmpContent = entity.getContent();
      if (__tmpContent == null) {
         statement.bindNull(4);
      } else {
         statement.bindText(4, __tmpContent);
      }

      String __tmpFont = entity.getFont();
      if (__tmpFont == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, __tmpFont);
      }

      // The float font size widens to double; readers cast back to float, and a float survives
      // that round trip unchanged.
      statement.bindDouble(6, (double)entity.getFontSize());
      // Colour ints widen to long with the sign kept, so an int with the top bit set, such as
      // 0xFF000000 (-16777216), is written as -16777216 and the (int) cast on read restores the
      // same bits.
      statement.bindLong(7, (long)entity.getFontColor());
      statement.bindLong(8, (long)entity.getBgColor());
      statement.bindLong(9, (long)entity.getUnderLineColor());
      // favorite and sort are already long values and go in without conversion.
      statement.bindLong(10, entity.getFavorite());
      statement.bindLong(11, entity.getSort());
      // Whenever toTimestamp yields null the column gets NULL; such a note can never match
      // queryNotesOfMonth or queryNotesOfDay, since strftime of NULL is NULL.
      Long _tmp = getDateConverter().toTimestamp(entity.getRegistrationDate());
      if (_tmp == null) {
         statement.bindNull(12);
      } else {
         statement.bindLong(12, _tmp);
      }

      // create_at and update_at follow the same null rule; within this class's SQL they are used
      // only in the ORDER BY of getNoteListInfo and queryNotes, where NULL sorts first ascending
      // and last descending.
      Long _tmp_1 = getDateConverter().toTimestamp(entity.getCreateAt());
      if (_tmp_1 == null) {
         statement.bindNull(13);
      } else {
         statement.bindLong(13, _tmp_1);
      }

      Long _tmp_2 = getDateConverter().toTimestamp(entity.getUpdateAt());
      if (_tmp_2 == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, _tmp_2);
      }

      String __tmpMode = entity.getMode();
      if (__tmpMode == null) {
         statement.bindNull(15);
      } else {
         statement.bindText(15, __tmpMode);
      }

      String __tmpEtc = entity.getEtc();
      if (__tmpEtc == null) {
         statement.bindNull(16);
      } else {
         statement.bindText(16, __tmpEtc);
      }

      String __tmpColor = entity.getColor();
      if (__tmpColor == null) {
         statement.bindNull(17);
      } else {
         statement.bindText(17, __tmpColor);
      }

      // The image list is handed to fromBitmaps as a whole, and only a null result from the
      // converter binds NULL.
      var _tmpImages = entity.getImages();
      String _tmp_3 = getBitmapConverters().fromBitmaps(_tmpImages);
      if (_tmp_3 == null) {
         statement.bindNull(18);
      } else {
         statement.bindText(18, _tmp_3);
      }

      statement.bindLong(19, (long)entity.getNoteRatio());
      statement.bindLong(20, (long)entity.getTextHorizontalAlign());
      // Booleans go in as 1 or 0; readers accept any non-zero value as true.
      int _tmp_4 = entity.isTitleVisible() ? 1 : 0;
      statement.bindLong(21, (long)_tmp_4);
      int _tmp_5 = entity.isUnderLineVisible() ? 1 : 0;
      statement.bindLong(22, (long)_tmp_5);
      statement.bindLong(23, (long)entity.getMinLineCount());
    }
    }

   /**
    * Static nested class, unlike the other two adapters, because deleting binds only the id and
    * needs no converter.
    */
   public static final class DeleteNoteAdapter extends EntityDeleteOrUpdateAdapter<NoteData> {
      public DeleteNoteAdapter() {
         super();
      }

      protected String createQuery() {
         // With no row holding that id the DELETE removes nothing and raises no error.
         return "DELETE FROM `note_info` WHERE `id` = ?";
      }

      protected void bind(final SQLiteStatement statement, final NoteData entity) {
    statement.bindLong(1, entity.getId());
      }
   }

    /**
     * Inner class for the same reason as InsertAdapter; it binds the same 23 values in the same
     * order and then the id a second time for the WHERE clause.
     */
    class UpdateAdapter extends EntityDeleteOrUpdateAdapter<NoteData> {

        public UpdateAdapter()
        {
            super();
        }

        @Override
        protected String createQuery() {
      // SET rewrites all 23 columns from the note, id included, while placeholder 24 picks the
      // row; both come from getId, so the id itself stays the same. There is no nullif here, so a
      // note whose id is still 0 updates only a row whose stored id is 0. OR ABORT makes a
      // constraint conflict end the statement with an error.
      return "UPDATE OR ABORT `note_info` SET `id` = ?,`group_id` = ?,`title` = ?,`content` = ?,`font` = ?,`font_size` = ?,`font_color` = ?,`bg_color` = ?,`under_line_color` = ?,`favorite` = ?,`sort` = ?,`registration_date` = ?,`create_at` = ?,`update_at` = ?,`mode` = ?,`etc` = ?,`color` = ?,`images` = ?,`note_ratio` = ?,`text_horizontal_align` = ?,`title_visible` = ?,`under_line_visible` = ?,`min_line_count` = ? WHERE `id` = ?";
    }

        @Override
        protected void bind(SQLiteStatement statement, NoteData entity) {
      // Positions 1 to 23 repeat InsertAdapter.bind line for line, so any change to a column's
      // binding belongs in both.
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, entity.getGroupId());
      String __tmpTitle = entity.getTitle();
      if (__tmpTitle == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, __tmpTitle);
      }

      String __tmpContent = entity.getContent();
      if (__tmpContent == null) {
         statement.bindNull(4);
      } else {
         statement.bindText(4, __tmpContent);
      }

      String __tmpFont = entity.getFont();
      if (__tmpFont == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, __tmpFont);
      }

      statement.bindDouble(6, (double)entity.getFontSize());
      statement.bindLong(7, (long)entity.getFontColor());
      statement.bindLong(8, (long)entity.getBgColor());
      statement.bindLong(9, (long)entity.getUnderLineColor());
      statement.bindLong(10, entity.getFavorite());
      statement.bindLong(11, entity.getSort());
      Long _tmp = getDateConverter().toTimestamp(entity.getRegistrationDate());
      if (_tmp == null) {
         statement.bindNull(12);
      } else {
         statement.bindLong(12, _tmp);
      }

      Long _tmp_1 = getDateConverter().toTimestamp(entity.getCreateAt());
      if (_tmp_1 == null) {
         statement.bindNull(13);
      } else {
         statement.bindLong(13, _tmp_1);
      }

      Long _tmp_2 = getDateConverter().toTimestamp(entity.getUpdateAt());
      if (_tmp_2 == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, _tmp_2);
      }

      String __tmpMode = entity.getMode();
      if (__tmpMode == null) {
         statement.bindNull(15);
      } else {
         statement.bindText(15, __tmpMode);
      }

      String __tmpEtc = entity.getEtc();
      if (__tmpEtc == null) {
         statement.bindNull(16);
      } else {
         statement.bindText(16, __tmpEtc);
      }

      String __tmpColor = entity.getColor();
      if (__tmpColor == null) {
         statement.bindNull(17);
      } else {
         statement.bindText(17, __tmpColor);
      }

      var _tmpImages = entity.getImages();
      String _tmp_3 = getBitmapConverters().fromBitmaps(_tmpImages);
      if (_tmp_3 == null) {
         statement.bindNull(18);
      } else {
         statement.bindText(18, _tmp_3);
      }

      statement.bindLong(19, (long)entity.getNoteRatio());
      statement.bindLong(20, (long)entity.getTextHorizontalAlign());
      int _tmp_4 = entity.isTitleVisible() ? 1 : 0;
      statement.bindLong(21, (long)_tmp_4);
      int _tmp_5 = entity.isUnderLineVisible() ? 1 : 0;
      statement.bindLong(22, (long)_tmp_5);
      statement.bindLong(23, (long)entity.getMinLineCount());
      // Placeholder 24 is the WHERE key, read from getId again so it equals the id just set in
      // position 1.
      statement.bindLong(24, entity.getId());
    }
    }

   /**
    * Shared instance through which getRequiredConverters is reached.
    */
   public static final app.groupinfo.NoteInfoDaoImpl.Companion Companion = new app.groupinfo.NoteInfoDaoImpl.Companion();

   /**
    * Builds one DateConverter and one BitmapConverters per DAO, then the three adapters; the
    * adapters fetch the converters through the getters at bind time, so every write and read in
    * this instance shares the same two objects.
    */
   public NoteInfoDaoImpl(RoomDatabase __db) {
      super();
      this.dateConverter = new DateConverter();
      this.bitmapConverters = new BitmapConverters();


      database = __db;
      this.insertAdapter = new InsertAdapter();
      // DeleteNoteAdapter is static, so it is created without a reference to this DAO.
      this.deleteAdapter = new DeleteNoteAdapter();
      this.updateAdapter = new UpdateAdapter();
   }

   /**
    * Accessors used both by the inner adapters during binding and by the read lambdas during row
    * mapping.
    */
   private final DateConverter getDateConverter() {
      return this.dateConverter;
   }

   private final BitmapConverters getBitmapConverters() {
      return this.bitmapConverters;
   }

   // Writes every note of the list back through the update adapter.
   @Override
   public void updateNotes(List notes) {



      // The whole list is written inside one read-write transaction, so if any single update
      // throws, the transaction rolls back and none of the list is kept. A note whose id matches
      // no row changes nothing and is passed over without error. The raw List must hold NoteData
      // elements, since the adapter reads them through NoteData getters.
      DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      updateAdapter.handleMultiple(_connection, notes);
      // The block has to return a value, and Unit.INSTANCE stands for none; performBlocking's
      // result is discarded.
      return Unit.INSTANCE;
   }
            
         );
   }

   /**
    * Removes the row whose id equals the note's id, inside a write transaction; the number of
    * deleted rows is not reported back.
    */
   @Override
   public void deleteNote(NoteData noteInfo) {



      DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      deleteAdapter.handle(_connection, noteInfo);
      return Unit.INSTANCE;
   }
            
         );
   }

   /**
    * Returns each note whose group_id equals groupId, in whatever order SQLite produces because
    * the query has no ORDER BY; an unknown group yields an empty list, not null.
    */
   @Override
   public List getNotesByGroupId(final long groupId) {
      // select * leaves the column order to the table definition, which is why positions are found
      // by name below instead of assumed.
      String _sql = "select * from note_info where group_id = ?";

      // Read-only and outside a transaction; the lambda prepares, steps and closes its own
      // statement on the connection it is given.
      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // groupId fills the single placeholder before any row is stepped.
         _stmt.bindLong(1, groupId);
         // Each getColumnIndexOrThrow turns a column name into a position once, before the loop,
         // and throws if the result lacks that column, so a renamed column fails here instead of
         // mapping the wrong data.
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         // Filled in result order and returned even when empty.
         List _result = new ArrayList();

         // step moves to the next row and returns false after the last, so a group with no notes
         // skips the loop entirely.
         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            // Each nullable text column is tested with isNull before getText, so NULL becomes null
            // on the note.
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            // The double read back is narrowed to float, matching how bind widened it.
            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            // A NULL timestamp becomes a null Long before the converter, so toDate is handed null
            // rather than 0.
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            // A NULL images column skips the converter and leaves the page an empty image list.
            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            // Integer columns come back as long and are narrowed to int, which restores values
            // written from int getters.
            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            // Only 0 maps to false; stored values of 1 or 2 would both map to true.
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         // close sits in finally so the statement is released even when a column lookup or a
         // converter throws; the exception still reaches the caller.
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Returns notes from every group except the one whose name is text_for_memo, in unspecified
    * order, each keeping its own colour.
    */
   @Override
   public List getAllNotes() {
      // The subquery is scalar, so SQLite uses only the first id it returns if several groups
      // share that name. If no group has that name the subquery yields NULL, group_id != NULL is
      // NULL for every row, and the result is empty rather than every note.
      String _sql = "select * from note_info where group_id != (select id from groups_info where name = 'text_for_memo')";

      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // No parameter is bound here because the SQL has no placeholder; column lookup and row
         // mapping match getNotesByGroupId.
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         // Nothing is joined here, so the only color column is the note's own and a name lookup is
         // exact; the joined queries below take the group's colour instead.
         int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         List _result = new ArrayList();

         // Each pass builds a fresh NoteData, so no field carries over from the previous row.
         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               // Only a non-NULL images value reaches toBitmaps.
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         // Released in finally as in getNotesByGroupId.
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Lists the notes of the group with selected = 1, each carrying that group's colour in place of
    * its own, ordered by favorite, then sort, then a date order chosen by sort. If no group is
    * selected the subquery gives NULL and the list is empty; if several are, only the first id the
    * subquery returns is used.
    */
   @Override
   public List getNoteListInfo(final int sort) {
      // Each CASE in the ORDER BY yields a date only when its test matches sort and NULL for every
      // row otherwise, so at most one CASE varies. For sort = 0 the tie-break is create_at newest
      // first, 1 oldest first; 2 and 3 do the same with update_at, 4 and 5 with registration_date.
      // A sort outside 0 to 5 makes all six NULL, leaving favorite and sort as the only keys.
      // Since favorite desc comes first, a higher favorite value lists ahead of a lower one
      // whatever the dates.
      String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where group_id = (select id from groups_info where selected = 1) order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc, case when ? = 4 then registration_date end desc, case when ? = 5 then registration_date end asc";

      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // The six CASE tests are separate placeholders, so sort is bound to each of positions 1
         // to 6; a position left unbound would compare NULL and silently drop its ordering.
         _stmt.bindLong(1, (long)sort);
         _stmt.bindLong(2, (long)sort);
         _stmt.bindLong(3, (long)sort);
         _stmt.bindLong(4, (long)sort);
         _stmt.bindLong(5, (long)sort);
         _stmt.bindLong(6, (long)sort);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         // The SELECT returns two columns named color, the note's own from note_info.* and the
         // joined group's, so a name lookup could land on the note's; counting from the end
         // reaches the group's.
         int _columnIndexOfColor = _stmt.getColumnCount() - 1; // the joined group colour is the last column
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         List _result = new ArrayList();

         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            // Because of the LEFT JOIN, a note whose group_id matches no group still appears, with
            // a NULL group colour that becomes null here even if the note's own color column holds
            // a value.
            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         // Released in finally, so an exception in mapping still frees the statement.
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Returns the notes registered in one calendar month, from every group, oldest first, each
    * carrying its group's colour.
    */
   @Override
   public List queryNotesOfMonth(final String yearMonth) {
      // registration_date / 1000 treats the stored value as milliseconds and, being integer
      // division, drops the sub-second part before 'unixepoch' reads it as seconds; 'localtime'
      // then shifts it into the device's time zone before formatting, so a note near midnight at a
      // month's edge is filed by local time. Rows with a NULL registration_date give a NULL
      // strftime result and are never returned. Ties on registration_date come back in unspecified
      // order.
      String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where strftime('%Y-%m', registration_date / 1000,'unixepoch', 'localtime') = ? order by registration_date asc";

      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // The month text is compared as a plain string with strftime's '%Y-%m' output, so it
         // needs a four-digit year, a dash and a two-digit month; a month written without its
         // leading zero matches nothing.
         _stmt.bindText(1, yearMonth);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         // Taken from the end for the same reason as in getNoteListInfo, since this SELECT also
         // ends with the group's color.
         int _columnIndexOfColor = _stmt.getColumnCount() - 1; // the joined group colour is the last column
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         List _result = new ArrayList();

         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            // Group colour from the LEFT JOIN; a note whose group no longer exists gets null.
            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Returns the notes registered on one local calendar day, from every group, oldest first, each
    * carrying its group's colour.
    */
   @Override
   public List queryNotesOfDay(final String date) {
      // Uses the same conversion as queryNotesOfMonth, but compares against a full '%Y-%m-%d' day.
      // date needs a zero-padded month and day, and the day boundary follows local time.
      String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where strftime('%Y-%m-%d', registration_date / 1000,'unixepoch', 'localtime') = ? order by registration_date asc";

      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // The day text is matched as a whole string, so a value with a time part or surrounding
         // spaces matches nothing.
         _stmt.bindText(1, date);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         // Same last-column pick as the other joined queries.
         int _columnIndexOfColor = _stmt.getColumnCount() - 1; // the joined group colour is the last column
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         List _result = new ArrayList();

         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Inserts one note in a write transaction and returns the rowid SQLite reports for the new row,
    * which callers can store back on a note that was inserted with id 0. A constraint conflict
    * aborts the insert with an exception, the transaction rolls back and no id is returned.
    */
   @Override
   public Long insertNote(NoteData noteInfo) {



      return (Long)DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      return insertAdapter.insertAndReturnId(_connection, noteInfo);
   }
            
         );
   }

   /**
    * Searches the title and content of notes in every group and returns matches with their group's
    * colour, ordered as sort selects.
    */
   @Override
   public List queryNotes(final String text, final int sort) {
      // The search text is wrapped in % wildcards and matched against title or content, so an
      // empty string matches every note with a non-NULL title or content. A NULL text makes both
      // LIKE tests NULL and returns no rows. Any % or _ inside the text acts as a wildcard, and
      // SQLite's LIKE ignores case only for ASCII letters.
      // The ORDER BY works as in getNoteListInfo, but this query spans all groups.
      String _sql = "select note_info.*, groups_info.color AS color from note_info LEFT JOIN groups_info ON note_info.group_id = groups_info.id where note_info.title LIKE '%' || ? || '%' or note_info.content LIKE '%' || ? || '%' order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc, case when ? = 4 then registration_date end desc, case when ? = 5 then registration_date end asc";

      return (List)DBUtil.performBlocking(this.database, true, false, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _notes;
      try {
         // Both LIKE placeholders take the same text and each needs its own bind; a null text goes
         // in as SQL NULL rather than as an empty string.
         if (text == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, text);
         }

         if (text == null) {
            _stmt.bindNull(2);
         } else {
            _stmt.bindText(2, text);
         }

         // Positions 3 to 8 hold the six sort tests, shifted by two from getNoteListInfo because
         // the search text fills positions 1 and 2.
         _stmt.bindLong(3, (long)sort);
         _stmt.bindLong(4, (long)sort);
         _stmt.bindLong(5, (long)sort);
         _stmt.bindLong(6, (long)sort);
         _stmt.bindLong(7, (long)sort);
         _stmt.bindLong(8, (long)sort);
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _columnIndexOfFont = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font");
         int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_size");
         int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "font_color");
         int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
         int _columnIndexOfUnderLineColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_color");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
         int _columnIndexOfRegistrationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_date");
         int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_at");
         int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_at");
         int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
         int _columnIndexOfEtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etc");
         // The joined group colour again sits last, so it is found by counting from the end.
         int _columnIndexOfColor = _stmt.getColumnCount() - 1; // the joined group colour is the last column
         int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "images");
         int _columnIndexOfNoteRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note_ratio");
         int _columnIndexOfTextHorizontalAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_horizontal_align");
         int _columnIndexOfTitleVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_visible");
         int _columnIndexOfUnderLineVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "under_line_visible");
         int _columnIndexOfMinLineCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_line_count");
         List _result = new ArrayList();

         while(_stmt.step()) {
            NoteData _item = new NoteData();
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _item.setGroupId(_stmt.getLong(_columnIndexOfGroupId));
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _item.setTitle(null);
            } else {
               _item.setTitle(_stmt.getText(_columnIndexOfTitle));
            }

            if (_stmt.isNull(_columnIndexOfContent)) {
               _item.setContent(null);
            } else {
               _item.setContent(_stmt.getText(_columnIndexOfContent));
            }

            if (_stmt.isNull(_columnIndexOfFont)) {
               _item.setFont(null);
            } else {
               _item.setFont(_stmt.getText(_columnIndexOfFont));
            }

            _item.setFontSize((float)_stmt.getDouble(_columnIndexOfFontSize));
            _item.setFontColor((int)_stmt.getLong(_columnIndexOfFontColor));
            _item.setBgColor((int)_stmt.getLong(_columnIndexOfBgColor));
            _item.setUnderLineColor((int)_stmt.getLong(_columnIndexOfUnderLineColor));
            _item.setFavorite(_stmt.getLong(_columnIndexOfFavorite));
            _item.setSort(_stmt.getLong(_columnIndexOfSort));
            Long _tmp = _stmt.isNull(_columnIndexOfRegistrationDate) ? null : _stmt.getLong(_columnIndexOfRegistrationDate);
            _item.setRegistrationDate(this.getDateConverter().toDate(_tmp));
            Long _tmp_1 = _stmt.isNull(_columnIndexOfCreateAt) ? null : _stmt.getLong(_columnIndexOfCreateAt);
            _item.setCreateAt(this.getDateConverter().toDate(_tmp_1));
            Long _tmp_2 = _stmt.isNull(_columnIndexOfUpdateAt) ? null : _stmt.getLong(_columnIndexOfUpdateAt);
            _item.setUpdateAt(this.getDateConverter().toDate(_tmp_2));
            if (_stmt.isNull(_columnIndexOfMode)) {
               _item.setMode(null);
            } else {
               _item.setMode(_stmt.getText(_columnIndexOfMode));
            }

            if (_stmt.isNull(_columnIndexOfEtc)) {
               _item.setEtc(null);
            } else {
               _item.setEtc(_stmt.getText(_columnIndexOfEtc));
            }

            // A note matched by text keeps only its group's colour; with no matching group it gets
            // null.
            if (_stmt.isNull(_columnIndexOfColor)) {
               _item.setColor(null);
            } else {
               _item.setColor(_stmt.getText(_columnIndexOfColor));
            }

            String _tmp_3;
            if (_stmt.isNull(_columnIndexOfImages)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _stmt.getText(_columnIndexOfImages);
            }

            if (_tmp_3 == null) {
               _item.setImages(null);
            } else {
               _item.setImages(this.getBitmapConverters().toBitmaps(_tmp_3));
            }

            _item.setNoteRatio((int)_stmt.getLong(_columnIndexOfNoteRatio));
            _item.setTextHorizontalAlign((int)_stmt.getLong(_columnIndexOfTextHorizontalAlign));
            _item.setTitleVisible((int)_stmt.getLong(_columnIndexOfTitleVisible) != 0);
            _item.setUnderLineVisible((int)_stmt.getLong(_columnIndexOfUnderLineVisible) != 0);
            _item.setMinLineCount((int)_stmt.getLong(_columnIndexOfMinLineCount));
            _result.add(_item);
         }

         _notes = _result;
      } finally {
         _stmt.close();
      }

      return _notes;
   }
    

      );
   }

   /**
    * Rewrites every column of the row whose id equals the note's id in one write transaction; the
    * changed-row count is not returned, so a note with no stored row is dropped without error.
    */
   @Override
   public void updateNote(NoteData noteInfo) {



      DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      updateAdapter.handle(_connection, noteInfo);
      return Unit.INSTANCE;
   }
            
         );
   }

   /**
    * Deletes only the notes of the group with selected = 1, not the whole table. With no selected
    * group the subquery yields NULL, group_id = NULL is never true and nothing is deleted; with
    * several, only the first id the subquery returns is used.
    */
   @Override
   public void deleteAllNotes() {
      String _sql = "DELETE FROM note_info where group_id = (select id from groups_info where selected = 1)";

      DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit _unit;
      try {
         // A DELETE yields no rows, so one step runs it to completion; its return value is
         // ignored.
         _stmt.step();
         _unit = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return _unit;
   }
    

      );
   }

   // Sets the favorite value of the note with the given id.
   @Override
   public void updateFavorite(Long noteId, long favorite) {
      // Only favorite changes; update_at and every other column keep their stored values.
      String _sql = "update note_info set favorite = ? where id = ?";

      DBUtil.performBlocking(this.database, false, true, 
    (_connection) -> {
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit _unit;
      try {
         int _argIndex = 1;
         // Bind order follows the SQL text: favorite is placeholder 1 and the id placeholder 2.
         _stmt.bindLong(_argIndex, favorite);
         _argIndex = 2;
         // A null noteId binds NULL, and id = NULL is never true, so the call updates no row
         // instead of failing.
         if (noteId == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, noteId);
         }

         _stmt.step();
         _unit = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return _unit;
   }
    

      );
   }

    /**
     * Lists the type converters this DAO expects to be supplied from outside; the list is empty,
     * matching the fact that the constructor builds its own DateConverter and BitmapConverters.
     */
    public static final class Companion {
        public Companion() {
        }

        public final List<Class<?>> getRequiredConverters() {
      return CollectionsKt.emptyList();
   }
    }
}
