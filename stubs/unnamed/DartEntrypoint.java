// Stands in for the Flutter embedding's DartExecutor.DartEntrypoint.
package unnamed;

/** Stands in for Flutter's DartExecutor.DartEntrypoint: which Dart function to run, from which bundle. */
public final class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointLibrary;
    public final String dartEntrypointFunctionName;

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
        this.pathToBundle = pathToBundle;
        this.dartEntrypointLibrary = null;
        this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }
}
