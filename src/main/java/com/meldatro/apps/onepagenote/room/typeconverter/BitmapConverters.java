/*
 * Stores a page's list of image names as one string and reads it back, the two methods being
 * inverses.
 */
package com.meldatro.apps.onepagenote.room.typeconverter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A note's image file names <-> one text column, joined with '|'.
 */
public final class BitmapConverters {
    public String fromBitmaps(ArrayList<String> images) {
        // A null list is stored as an empty string.
        return images == null ? "" : String.join("|", images);
    }

    public ArrayList<String> toBitmaps(String value) {
        // Null and empty both read back as an empty list.
        if (value == null || value.isEmpty()) return new ArrayList<>();
        // The bar is escaped because split takes a regex; for example "a.jpg|b.jpg" gives
        // ["a.jpg", "b.jpg"].
        return new ArrayList<>(Arrays.asList(value.split("\\|")));
    }
}
