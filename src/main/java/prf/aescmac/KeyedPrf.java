package prf.aescmac;

import java.security.GeneralSecurityException;

/** Computes a keyed PRF. */
public interface KeyedPrf {
  /**
   * Failures to compute the output are reported as GeneralSecurityException.
   */
  public byte[] compute(int outputLength, byte[] input) throws GeneralSecurityException;
}
