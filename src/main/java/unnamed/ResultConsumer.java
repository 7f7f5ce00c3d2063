/*
 * Callback receiving a result together with the keyset preferences.
 */
package unnamed;

public interface ResultConsumer {
	void onMessage(Object result, KeysetPrefs keysetPrefs);
}
