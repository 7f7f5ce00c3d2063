// Stands in for kotlin-stdlib's Ref.ObjectRef (kotlin.jvm.internal.Ref.ObjectRef).
package unnamed;

public final class ObjectHolder {
    public Object value;
}
