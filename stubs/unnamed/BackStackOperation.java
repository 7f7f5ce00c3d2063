// Stands in for androidx.fragment's BackStackRecord (a back-stack transaction).
package unnamed;

import java.io.PrintWriter;

public class BackStackOperation {
    public boolean committed;
    public boolean addToBackStack;
    public int index = -1;
    public BackStackManager manager;

    /**
     * Prints less than BackStackRecord, which also lists its operations.
     */
    public void dump(String prefix, PrintWriter writer, boolean full) {
        writer.println(prefix + "index=" + index + " committed=" + committed);
    }
}
