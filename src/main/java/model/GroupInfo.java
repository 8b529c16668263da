/*
 * Carries one group's stored fields plus a computed note count. clone is shallow, so the copy
 * shares the original's timestamp Date object, and calling setTime through either one changes
 * both.
 */
package model;

import java.util.Date;

/**
 * A row of groups_info; memoTotalCount is the group's note count as the reads compute it.
 */
public class GroupInfo implements Cloneable {
    private long id;
    private String name;
    private String color;
    private int availableEdit;
    private long sort;
    /**
     * A new group is stamped with the moment it was constructed.
     */
    private Date timestamp = new Date();
    private int selected;
    private int memoTotalCount;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public int getAvailableEdit() { return availableEdit; }
    public void setAvailableEdit(int availableEdit) { this.availableEdit = availableEdit; }
    public long getSort() { return sort; }
    public void setSort(long sort) { this.sort = sort; }
    public Date getTimestamp() { return timestamp; }
    public void setTimestamp(Date timestamp) { this.timestamp = timestamp; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public int getMemoTotalCount() { return memoTotalCount; }
    public void setMemoTotalCount(int memoTotalCount) { this.memoTotalCount = memoTotalCount; }

    @Override
    public GroupInfo clone() {
        try {
            return (GroupInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so AssertionError marks
            // the branch as impossible.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // availableEdit and timestamp are left out, so two objects that print the same may still
        // differ in those fields.
        return "GroupInfo{id=" + id + ", name=" + name + ", color=" + color + ", sort=" + sort
                + ", selected=" + selected + ", memoTotalCount=" + memoTotalCount + "}";
    }
}
