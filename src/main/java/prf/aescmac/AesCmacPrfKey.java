package prf.aescmac;

import E4.l_2;

import java.security.GeneralSecurityException;

import s3.h_2;

import v4.v_2;

/** An AES-CMAC PRF key together with its parameters. */
public final class AesCmacPrfKey extends v_2 {
  public final AesCmacPrfParameters parameters;
  public final h_2 key;

  /** Creates a new key, checking that the key material matches the configured key size. */
  public static AesCmacPrfKey create(AesCmacPrfParameters parameters, h_2 key)
      throws GeneralSecurityException {
    // The key material length in bytes must equal parameters.keySize; for example, a 16-byte key
    // with 32-byte parameters is rejected.
    int keySize = ((V4.a_2) key.b).a.length;
    if (parameters.keySize != keySize) {
      throw new GeneralSecurityException("Key size mismatch");
    }

    return new AesCmacPrfKey(parameters, key);
  }

  /**
   * This constructor performs no size check; create is the validating path.
   */
  public AesCmacPrfKey(AesCmacPrfParameters parameters, h_2 key) {
    this.parameters = parameters;
    this.key = key;
  }

  @Override
  public l_2 x() {
    return parameters;
  }

  @Override
  public Integer u() {
    return null;
  }
}
