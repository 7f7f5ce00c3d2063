/*
 * Reads and writes JSON values in one of two modes, set by whichever constructor was used. Mode 0
 * handles a whole collection: a JSON null maps to null, and otherwise a fresh collection from the
 * factory is filled with each array element. Mode 1 hands the value to the hierarchy factory's
 * adapter, and on read it checks that a non-null result is an instance of the stored class.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;

public final class CollectionAdapter extends ValueAdapter {

    /**
     * Set to 0 by the collection constructor and to 1 by the hierarchy constructor. owner and
     * delegate hold different types in each mode, so the casts in read and write depend on this
     * value.
     */
    public final int mode;
    public final Object owner;
    public final Object delegate;

    public CollectionAdapter(RuntimeTypeAdapter elementAdapter, InstanceFactory factory) {
        super();
        this.mode = 0;
        this.delegate = elementAdapter;
        this.owner = factory;
    }

    @Override
    public final Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, ParseFailure {
        int mode = this.mode;
        Object owner = this.owner;
        Object delegate = this.delegate;
        switch (mode) {
            case 0:
                Collection collection;
                // Token 9 marks a JSON null.
                if (reader.peek() == 9) {
                    reader.nextNull();
                    collection = null;
                } else {
                    collection = (Collection) ((InstanceFactory) owner).create();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Elements are read through the element adapter's inner adapter, while
                        // write calls the element adapter itself.
                        collection.add(((ValueAdapter) ((RuntimeTypeAdapter) delegate).inner).read(reader));
                    }
                    reader.endArray();
                }
                return collection;
            default:
                Class expectedType = (Class) delegate;
                Object value = ((HierarchyAdapterFactory) owner).adapter.read(reader);
                // A null value passes this check, so a JSON null reads back as null in mode 1.
                if (value != null && !expectedType.isInstance(value)) {
                    throw new SerializationException("Expected a " + expectedType.getName() + " but was " + value.getClass().getName() + "; at path " + reader.getPath());
                }
                return value;
        }
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        switch (this.mode) {
            case 0:
                Collection collection = (Collection) value;
                if (collection == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (Object element : collection) {
                        ((RuntimeTypeAdapter) this.delegate).write(writer, element);
                    }
                    writer.endArray();
                }
                break;
            default:
                ((HierarchyAdapterFactory) this.owner).adapter.write(writer, value);
                break;
        }
    }

    public CollectionAdapter(HierarchyAdapterFactory factory, Class type) {
        super();
        this.mode = 1;
        this.owner = factory;
        this.delegate = type;
    }
}
