package unnamed;

public class ReusableObjectList extends PoolBase {
  public static final ObjectPool SHARED_POOL = new ObjectPool(1);
  public final ObjectBuffer buffer = new ObjectBuffer();

  /** Empties the buffer; a buffer that still holds elements is reported as a failure. */
  @Override
  public final void clear() {
    ObjectBuffer objectBuffer = this.buffer;
    int size = objectBuffer.size;
    Object[] elements = objectBuffer.elements;
    if (size > 0) {
      elements[0].getClass();
      Checks.fail();
      return;
    }

    for (int i = 0; i < size; ++i) {
      elements[i] = null;
    }

    objectBuffer.size = 0;
  }
}
