package unnamed;

/**
 * Receives a result together with a KeysetPrefs instance.
 */
public interface ResultConsumer {
	void accept2(Object result, KeysetPrefs keysetPrefs);
}
