// Stands in for the library configuration a ParamFactory is handed.
package unnamed;

public class Config {
}
