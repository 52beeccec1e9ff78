/*
 * Bundles the settings for a credential request: whether to use the button flow, the nested Google
 * ID option flags, and the server client ID, hosted domain and nonce strings. Equality, hash and
 * printing work from a five-element component list. The nested params object therefore contributes
 * through its own equals, hashCode and toString.
 */
package credential;

import java.util.List;

public final class GetCredentialRequestParams {
    public final boolean useButtonFlow;
    /**
     * Its two flags count toward this object's equality and hash through the component list.
     */
    public final GetCredentialRequestGoogleIdOptionParams googleIdOptionParams;
    public final String serverClientId;
    public final String hostedDomain;
    public final String nonce;

    public GetCredentialRequestParams(boolean useButtonFlow, GetCredentialRequestGoogleIdOptionParams getCredentialRequestGoogleIdOptionParams, String serverClientId, String hostedDomain, String nonce) {
        this.useButtonFlow = useButtonFlow;
        this.googleIdOptionParams = getCredentialRequestGoogleIdOptionParams;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.nonce = nonce;
    }

    public final List components() {
        // useButtonFlow is boxed explicitly because the list holds objects. This order is the
        // element order that equals compares and hashCode combines.
        return v4.SetFactory.listOf(Boolean.valueOf(this.useButtonFlow), this.googleIdOptionParams, this.serverClientId, this.hostedDomain, this.nonce);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GetCredentialRequestParams)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return android.support.v4.media.session.b_2.A(components(), ((GetCredentialRequestParams) obj).components());
    }

    @Override
    public final int hashCode() {
        return components().hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetCredentialRequestParams(useButtonFlow=");
        sb.append(this.useButtonFlow);
        sb.append(", googleIdOptionParams=");
        sb.append(this.googleIdOptionParams);
        sb.append(", serverClientId=");
        sb.append(this.serverClientId);
        sb.append(", hostedDomain=");
        sb.append(this.hostedDomain);
        sb.append(", nonce=");
        return ads_mobile_sdk.t_2.p(sb, this.nonce, ")");
    }
}
