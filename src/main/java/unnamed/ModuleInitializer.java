/*
 * Loading this class runs ProviderRegistry.register() once, from its static initializer.
 */
package unnamed;

public final class ModuleInitializer implements Module {
    static {
        ProviderRegistry.register();
    }
}
