/*
 * Wraps a Java Class so it can be compared, hashed and printed as a class descriptor. Equality and
 * hash both come from the wrapped class, so two wrappers of the same class are interchangeable as
 * map keys.
 */
package unnamed;

public final class ClassReference implements ClassDescriptor {

    public final Class jClass;

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    /**
     * Equal only to another ClassReference whose wrapped class is equal; any other type, or null,
     * gives false.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isEqual;

        if (other instanceof ClassReference) {
            Class otherJClass = ((ClassReference) other).jClass;
            if (this.jClass.equals(otherJClass))
                isEqual = true;
            else
                isEqual = false;
        } else
            isEqual = false;

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both use only the wrapped class; a null jClass throws here.
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

}
