// Stands in for Tink's SharedPrefKeysetWriter and a widget view's context holder (one name, two roles): no job reaches either.
package unnamed;

/**
 * One name, two library roles: the holder of the context a widget text view is inflated
 * with (MultiTask's default kind), and Tink's SharedPrefKeysetWriter (editor = the
 * SharedPreferences.Editor, key = the preference key; CertificateMigrationUtils). No job reaches
 * either.
 */
public final class PendingSink {
    public Object context;
    public Object editor;
    public Object key;
}
