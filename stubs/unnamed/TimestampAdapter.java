// Stands in for Gson's SqlTimestampTypeAdapter (a java.sql.Timestamp through the Date adapter).
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Converts the wrapped adapter's Date to a Timestamp; null stays null.
 */
public class TimestampAdapter extends ValueAdapter {
    public final ValueAdapter dateAdapter;

    public TimestampAdapter(ValueAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonInput in) throws MalformedURLException, UnknownHostException {
        Date date = (Date) dateAdapter.read(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        dateAdapter.write(out, value);
    }
}
