// Stands in for androidx.cursoradapter's CursorAdapter (changeCursor closes the old cursor).
package unnamed;

import android.database.Cursor;

public class CursorListAdapter {
    public Cursor cursor;

    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
