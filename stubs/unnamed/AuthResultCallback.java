// Stands in for flutter_secure_storage's biometric authentication callback (success with the result, or failure).
package unnamed;

public interface AuthResultCallback {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
