/*
 * Exposes one shared default, the ProductDetailsListener singleton, as an interface constant.
 */
package credential;

public interface CredentialDefaults {
    public static final ProductDetailsListener DEFAULT = ProductDetailsListener.INSTANCE;
}
