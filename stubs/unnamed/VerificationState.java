// Stands in for apksig's ApkSignerInfo: a signer's certificates (also as records), lineage, errors (getApkList),
// warnings (getPendingApks) and info messages (entries).
package unnamed;

import java.util.ArrayList;

/**
 * Collects a signer's errors and warnings; records is the same list as certificates, and
 * containsSignerErrors here always gives false.
 */
public class VerificationState {
    public final ArrayList certificates = new ArrayList();
    public final ArrayList lineage = new ArrayList();
    public final ArrayList warnings = new ArrayList();
    public final ArrayList errors = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public final ArrayList records = certificates;

    public void addError(int issueId) {
        errors.add(new ErrorEntry(issueId, new Object[0]));
    }

    public void addError(int issueId, Object param) {
        errors.add(new ErrorEntry(issueId, new Object[]{param}));
    }

    public void addError(int issueId, Object first, Object second) {
        errors.add(new ErrorEntry(issueId, new Object[]{first, second}));
    }

    public boolean containsErrors() {
        return !errors.isEmpty();
    }

    public boolean containsSignerErrors() {
        return false;
    }

    public ArrayList getApkList() {
        return errors;
    }

    public ArrayList getPendingApks() {
        return warnings;
    }

    public boolean containsWarnings() {
        return !warnings.isEmpty();
    }
}
