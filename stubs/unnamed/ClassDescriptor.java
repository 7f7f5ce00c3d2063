// Stands in for kotlin-stdlib's ClassBasedDeclarationContainer / KClass (what a class reference is).
package unnamed;

public interface ClassDescriptor extends ConsumedType {
}
