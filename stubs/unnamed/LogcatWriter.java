// Stands in for androidx.fragment's LogWriter: a Writer that logs each line to Log.d("FragmentManager").
package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * The log tag is fixed to "FragmentManager" here, unlike androidx.fragment's LogWriter, which
 * takes its tag in its constructor.
 */
public class LogcatWriter extends Writer {
    private final StringBuilder line = new StringBuilder(128);

    @Override
    public void write(char[] buf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = buf[off + i];
            if (c == '\n') {
                flush();
            } else {
                line.append(c);
            }
        }
    }

    @Override
    public void flush() {
        if (line.length() > 0) {
            Log.d("FragmentManager", line.toString());
            line.setLength(0);
        }
    }

    @Override
    public void close() {
        flush();
    }
}
