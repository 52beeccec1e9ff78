/*
 * Holds one validated AES-CMAC key size in bytes. create accepts only 16 or 32 and then stores it;
 * equals and hashCode depend on that size alone, so two instances with the same size are
 * interchangeable in sets and maps.
 */
package prf.aescmac;

import E4.l_2;

import ads_mobile_sdk.t_2;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/** Parameters for an AES-CMAC PRF key. */
public final class AesCmacPrfParameters extends l_2 {

  /**
   * Size in bytes; create limits it to 16 or 32, while the public constructor stores whatever it
   * is given.
   */
  public final int keySize;

  public AesCmacPrfParameters(int keySize) {
    this.keySize = keySize;
  }

  /**
   * Creates a new {@link AesCmacPrfParameters} object
   *
   * @param keySizeBytes size of the AES-CMAC key in bytes; must be 16 (128-bit) or 32 (256-bit).
   */
  public static AesCmacPrfParameters create(int keySizeBytes) throws InvalidAlgorithmParameterException {
    // For example, 24 is rejected and the message reports 192, because the byte count is
    // multiplied by 8 for the text.
    if (keySizeBytes != 16 && keySizeBytes != 32) {
      throw new InvalidAlgorithmParameterException(
          String.format(
              "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
    }
    return new AesCmacPrfParameters(keySizeBytes);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesCmacPrfParameters)) {
      return false;
    }
    AesCmacPrfParameters that = (AesCmacPrfParameters) o;
    // Only keySize is compared, so any two instances of 16 are equal.
    return (that.keySize == this.keySize);
  }

  @Override
  public int hashCode() {
    // Hashes the class together with keySize, which keeps equal instances at equal hashes.
    return Objects.hash(AesCmacPrfParameters.class, keySize);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("AesCmac PRF Parameters (");
    return t_2.l(keySize, "-byte key)", builder);
  }
}
