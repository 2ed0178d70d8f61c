/*
 * Holds one reading of four network flags: connected, validated, metered and not roaming.
 * Equality, hashing and the text form all cover all four flags.
 */
package work;

import androidx.annotation.NonNull;

public class NetworkState {
    public boolean mIsConnected;
    public boolean mIsValidated;
    public boolean mIsMetered;
    public boolean mIsNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated,
                 boolean isMetered, boolean isNotRoaming) {
        mIsConnected = isConnected;
        mIsValidated = isValidated;
        mIsMetered = isMetered;
        mIsNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check is instanceof, a subclass instance compares equal when its four flags
        // match.
        if (!(o instanceof NetworkState)) return false;

        NetworkState that = (NetworkState) o;

        if (mIsConnected != that.mIsConnected) return false;
        if (mIsValidated != that.mIsValidated) return false;
        if (mIsMetered != that.mIsMetered) return false;
        return mIsNotRoaming == that.mIsNotRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag adds a different power of 16, so all 16 flag combinations hash to distinct
        // values; for example, connected and metered give 1 + 256 = 257.
        int result = (mIsConnected ? 1 : 0);
        result = result + (mIsValidated ? 16 : 0);
        result = result + (mIsMetered ? 256 : 0);
        result = result + (mIsNotRoaming ? 4096 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as "[ Connected=true Validated=false Metered=false NotRoaming=true
        // ]".
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                mIsConnected, mIsValidated, mIsMetered, mIsNotRoaming);
    }

    /**
     * @return {@code true} if connected
     */
    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * @return {@code true} if validated
     */
    public boolean isValidated() {
        return mIsValidated;
    }

    /**
     * @return {@code true} if metered
     */
    public boolean isMetered() {
        return mIsMetered;
    }

    /**
     * @return {@code true} if not roaming
     */
    public boolean isNotRoaming() {
        return mIsNotRoaming;
    }
}
