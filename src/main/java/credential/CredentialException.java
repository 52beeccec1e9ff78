/*
 * Carries an error type string and a message as a throwable.
 */
package credential;

public final class CredentialException extends Throwable {

    public final String type;


    public final String message;

    public CredentialException(String type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
