/*
 * Abstract base with no members, extended by the success and failure results of a credential
 * request.
 */
package credential;

public abstract class GetCredentialResponse {
}
