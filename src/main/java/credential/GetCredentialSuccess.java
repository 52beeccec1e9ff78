/*
 * Wraps the credential returned by a successful get-credential call, as the success case of
 * GetCredentialResponse.
 */
package credential;

public final class GetCredentialSuccess extends GetCredentialResponse {
    public final Credential credential;

    public GetCredentialSuccess(Credential credential) {
        this.credential = credential;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GetCredentialSuccess)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Each credential is wrapped in a one-element list, so the single field is compared and
        // hashed the same way as the multi-field classes here.
        return android.support.v4.media.session.b_2.A(v4.SetFactory.singletonListOf(this.credential), v4.SetFactory.singletonListOf(((GetCredentialSuccess) obj).credential));
    }

    @Override
    public final int hashCode() {
        return v4.SetFactory.singletonListOf(this.credential).hashCode();
    }

    @Override
    public final String toString() {
        return "GetCredentialSuccess(credential=" + this.credential + ")";
    }
}
