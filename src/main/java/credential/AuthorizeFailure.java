/*
 * Represents a failed authorization as an error type with message and details text. It extends
 * AuthorizeResponse and derives equality, hashing and printing from one ordered three-element
 * component list.
 */
package credential;

import java.util.List;

public final class AuthorizeFailure extends AuthorizeResponse {
    public final AuthorizeErrorType type;
    public final String message;
    public final String details;

    public AuthorizeFailure(AuthorizeErrorType authorizeErrorType, String message, String details) {
        this.type = authorizeErrorType;
        this.message = message;
        this.details = details;
    }

    /**
     * A new field must be listed here or both equals and hashCode ignore it. The list is rebuilt
     * on every call.
     */
    public final List components() {
        return v4.SetFactory.listOf(this.type, this.message, this.details);
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof rejects null, so equals(null) returns false before any field is read.
        if (!(obj instanceof AuthorizeFailure)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return android.support.v4.media.session.b_2.A(components(), ((AuthorizeFailure) obj).components());
    }

    @Override
    public final int hashCode() {
        return components().hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuthorizeFailure(type=");
        sb.append(this.type);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", details=");
        return ads_mobile_sdk.t_2.p(sb, this.details, ")");
    }
}
