/*
 * Immutable pair of strings compared by value: equals requires both fields to be equal. hashCode
 * mixes both field hashes with the multiplier 1000003, so equal objects hash alike.
 */
package libversion;

import ads_mobile_sdk.t_2;

/** Name and version of a library. */
public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version fails here with NullPointerException("Null version") instead of later in
        // equals or hashCode.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return ((this.libraryName.equals(that.libraryName))
                    && (this.version.equals(that.version)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in that
        // field's hash. Overflow wraps, so the first step yields 1000003 ^ libraryName.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return t_2.p(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
