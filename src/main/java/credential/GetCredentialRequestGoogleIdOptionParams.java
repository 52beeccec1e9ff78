/*
 * Holds two flags for a Google ID credential option: filtering to authorized accounts and enabling
 * automatic selection. Objects are compared and hashed as a two-element Boolean list.
 */
package credential;

import java.util.List;

public final class GetCredentialRequestGoogleIdOptionParams {
    public final boolean filterToAuthorized;
    public final boolean autoSelectEnabled;

    public GetCredentialRequestGoogleIdOptionParams(boolean filterToAuthorized, boolean autoSelectEnabled) {
        this.filterToAuthorized = filterToAuthorized;
        this.autoSelectEnabled = autoSelectEnabled;
    }

    public final List components() {
        // The array initializer autoboxes both flags in a fixed order, filterToAuthorized then
        // autoSelectEnabled.
        return v4.SetFactory.listOf(new Boolean[]{this.filterToAuthorized, this.autoSelectEnabled});
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GetCredentialRequestGoogleIdOptionParams)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return android.support.v4.media.session.b_2.A(components(), ((GetCredentialRequestGoogleIdOptionParams) obj).components());
    }

    @Override
    public final int hashCode() {
        return components().hashCode();
    }

    @Override
    public final String toString() {
        // Example: flags true and false print as
        // GetCredentialRequestGoogleIdOptionParams(filterToAuthorized=true,
        // autoSelectEnabled=false).
        return "GetCredentialRequestGoogleIdOptionParams(filterToAuthorized=" + this.filterToAuthorized + ", autoSelectEnabled=" + this.autoSelectEnabled + ")";
    }
}
