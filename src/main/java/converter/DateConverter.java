/*
 * The two methods are inverses: toDate(toTimestamp(d)) holds the same milliseconds as d.
 */
package converter;

import java.util.Date;

/**
 * Date <-> epoch milliseconds for the date columns; null stays null.
 */
public final class DateConverter {
    public Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
