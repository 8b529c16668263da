/*
 * Holds one page's text, styling and dates, which are passed between components as a Parcelable or
 * duplicated with clone. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. Dates go through writeDate and readDate so that a null date survives
 * the trip. The no-argument constructor, the Parcel path and clone all leave images non-null, and
 * clone gives the copy a list of its own.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

/**
 * A row of note_info (a page). In the joined list queries, color is the group's colour.
 */
public class NoteData implements Parcelable, Cloneable {
    private long id;
    private long groupId;
    /**
     * Starts as an empty string rather than null, while content, font and the other strings start
     * as null.
     */
    private String title = "";
    private String content;
    private String font;
    private float fontSize;
    private int fontColor;
    private int bgColor;
    private int underLineColor;
    private long favorite;
    private long sort;
    private Date registrationDate;
    private Date createAt;
    private Date updateAt;
    private String mode;
    private String etc;
    private String color;
    /**
     * Kept non-null by this initialiser and by setImages, which turns null into a new empty list.
     */
    private ArrayList<String> images = new ArrayList<>();
    private int noteRatio;
    private int textHorizontalAlign;
    private boolean titleVisible;
    private boolean underLineVisible;
    private int minLineCount;

    /**
     * All three fields point to one shared Date object, so calling setTime on any of them moves
     * the other two as well; the setters replace the reference instead.
     */
    public NoteData() {
        Date now = new Date();
        registrationDate = now;
        createAt = now;
        updateAt = now;
    }

    /**
     * Reads in the same order writeToParcel writes, so a new field must go at the same position in
     * both; otherwise every later field is read from the wrong bytes.
     */
    protected NoteData(Parcel in) {
        id = in.readLong();
        groupId = in.readLong();
        title = in.readString();
        content = in.readString();
        font = in.readString();
        fontSize = in.readFloat();
        fontColor = in.readInt();
        bgColor = in.readInt();
        underLineColor = in.readInt();
        favorite = in.readLong();
        sort = in.readLong();
        registrationDate = readDate(in);
        createAt = readDate(in);
        updateAt = readDate(in);
        mode = in.readString();
        etc = in.readString();
        color = in.readString();
        // Goes through setImages so that a null list read from the parcel still leaves an empty
        // list.
        setImages(in.createStringArrayList());
        noteRatio = in.readInt();
        textHorizontalAlign = in.readInt();
        // Booleans are written as 1 or 0, and any non-zero int reads back as true.
        titleVisible = in.readInt() != 0;
        underLineVisible = in.readInt() != 0;
        minLineCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(groupId);
        out.writeString(title);
        out.writeString(content);
        out.writeString(font);
        out.writeFloat(fontSize);
        out.writeInt(fontColor);
        out.writeInt(bgColor);
        out.writeInt(underLineColor);
        out.writeLong(favorite);
        out.writeLong(sort);
        writeDate(out, registrationDate);
        writeDate(out, createAt);
        writeDate(out, updateAt);
        out.writeString(mode);
        out.writeString(etc);
        out.writeString(color);
        out.writeStringList(images);
        out.writeInt(noteRatio);
        out.writeInt(textHorizontalAlign);
        out.writeInt(titleVisible ? 1 : 0);
        out.writeInt(underLineVisible ? 1 : 0);
        out.writeInt(minLineCount);
    }

    // Long.MIN_VALUE marks a null date.
    private static void writeDate(Parcel out, Date date) {
        out.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        // For example, a stored 1000 reads back as a Date 1000 ms after the epoch, and
        // Long.MIN_VALUE reads back as null.
        return time == Long.MIN_VALUE ? null : new Date(time);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds NoteData from a Parcel through this public static CREATOR field; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<NoteData> CREATOR = new Creator<NoteData>() {
        @Override
        public NoteData createFromParcel(Parcel in) {
            return new NoteData(in);
        }

        @Override
        public NoteData[] newArray(int size) {
            return new NoteData[size];
        }
    };

    @Override
    public NoteData clone() {
        try {
            // super.clone copies every field shallowly, so the copy shares the original's Date
            // objects, which can still be changed through setTime.
            NoteData copy = (NoteData) super.clone();
            // A new list holding the same strings, so adding or removing images on the copy leaves
            // the original's list unchanged.
            copy.images = new ArrayList<>(images);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // First line of the content.
    public String getPreview() {
        // Null content gives an empty string. For example, content "Buy milk\nand eggs" gives "Buy
        // milk", and content without a newline comes back whole.
        if (content == null) return "";
        int end = content.indexOf('\n');
        return end < 0 ? content : content.substring(0, end);
    }

    // Favourites are pinned first, so only the others may be dragged.
    public boolean isDraggable() {
        // Any non-zero favorite value counts as pinned, not only 1.
        return favorite == 0;
    }

    // No due-date column exists.
    public Date getDueDate() {
        // Callers always get null here, whatever the page holds.
        return null;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public float getFontSize() { return fontSize; }
    public void setFontSize(float fontSize) { this.fontSize = fontSize; }
    public int getFontColor() { return fontColor; }
    public void setFontColor(int fontColor) { this.fontColor = fontColor; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getUnderLineColor() { return underLineColor; }
    public void setUnderLineColor(int underLineColor) { this.underLineColor = underLineColor; }
    public long getFavorite() { return favorite; }
    public void setFavorite(long favorite) { this.favorite = favorite; }
    public long getSort() { return sort; }
    public void setSort(long sort) { this.sort = sort; }
    public Date getRegistrationDate() { return registrationDate; }
    public void setRegistrationDate(Date registrationDate) { this.registrationDate = registrationDate; }
    public Date getCreateAt() { return createAt; }
    public void setCreateAt(Date createAt) { this.createAt = createAt; }
    public Date getUpdateAt() { return updateAt; }
    public void setUpdateAt(Date updateAt) { this.updateAt = updateAt; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getEtc() { return etc; }
    public void setEtc(String etc) { this.etc = etc; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    /**
     * Returns the live list rather than a copy, so adding to the result changes this page's
     * images.
     */
    public ArrayList<String> getImages() { return images; }
    // A NULL column (null) keeps an empty list.
    public void setImages(ArrayList<String> images) { this.images = images != null ? images : new ArrayList<>(); }
    public int getNoteRatio() { return noteRatio; }
    public void setNoteRatio(int noteRatio) { this.noteRatio = noteRatio; }
    public int getTextHorizontalAlign() { return textHorizontalAlign; }
    public void setTextHorizontalAlign(int textHorizontalAlign) { this.textHorizontalAlign = textHorizontalAlign; }
    public boolean isTitleVisible() { return titleVisible; }
    public void setTitleVisible(boolean titleVisible) { this.titleVisible = titleVisible; }
    public boolean isUnderLineVisible() { return underLineVisible; }
    public void setUnderLineVisible(boolean underLineVisible) { this.underLineVisible = underLineVisible; }
    public int getMinLineCount() { return minLineCount; }
    public void setMinLineCount(int minLineCount) { this.minLineCount = minLineCount; }

    @Override
    public String toString() {
        // Prints only identifying fields and leaves out the content and styling.
        return "NoteData{id=" + id + ", groupId=" + groupId + ", title=" + title + ", sort=" + sort
                + ", favorite=" + favorite + ", images=" + images + "}";
    }
}
