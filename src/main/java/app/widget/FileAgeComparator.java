/*
 * Orders File objects by last-modified time, oldest first; files that do not exist report 0 and
 * sort first.
 */
package app.widget;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileAgeComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to File, so any other element type throws ClassCastException.
        return ComparisonsKt.compareValues(((File) obj).lastModified(), ((File) obj2).lastModified());
    }
}
