// Stands in for the library primitive type a ParamFactory creates.
package unnamed;

public class Primitive {
}
