/*
 * Describes a request to revoke access for one account email over a list of scopes. Equality,
 * hashing and printing are based on both fields, in that order.
 */
package credential;

import java.util.List;

public final class PlatformRevokeAccessRequest {

    public final String accountEmail;


    public final List scopes;

    public PlatformRevokeAccessRequest(String accountEmail, List scopes) {
        this.accountEmail = accountEmail;
        this.scopes = scopes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PlatformRevokeAccessRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // The scopes list reference is kept as passed in. Changing that list after construction
        // therefore changes this object's equality and hash, which matters if it is used as a map
        // key.
        return android.support.v4.media.session.b_2.A(v4.SetFactory.listOf(this.accountEmail, this.scopes), v4.SetFactory.listOf(((PlatformRevokeAccessRequest) obj).accountEmail, ((PlatformRevokeAccessRequest) obj).scopes));
    }

    @Override
    public final int hashCode() {
        return v4.SetFactory.listOf(this.accountEmail, this.scopes).hashCode();
    }

    @Override
    public final String toString() {
        return "PlatformRevokeAccessRequest(accountEmail=" + this.accountEmail + ", scopes=" + this.scopes + ")";
    }
}
