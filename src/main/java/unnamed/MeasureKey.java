package unnamed;

import android.content.res.Configuration;

import java.util.Objects;

/**
 * Key of a measured header height: its text, the widget width and the configuration it was
 * measured under.
 */
public final class MeasureKey {
    public final String header;
    public final int width;
    public final Configuration configuration;

    public MeasureKey(String header, int width, Configuration configuration) {
        this.header = header;
        this.width = width;
        this.configuration = configuration;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MeasureKey)) {
            return false;
        }
        MeasureKey key = (MeasureKey) other;
        return width == key.width && header.equals(key.header) && configuration.equals(key.configuration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(header, width, configuration);
    }
}
