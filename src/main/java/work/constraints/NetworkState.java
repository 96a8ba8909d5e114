/*
 * Immutable value of five network flags with value equality. equals compares the same five fields
 * that hashCode combines, so equal instances always hash alike.
 */
package work.constraints;

/**
 * Class representing the state of the network used by the network related constraints.
 */
public final class NetworkState {

    public final boolean isConnected;

    public final boolean isValidated;

    public final boolean isMetered;

    public final boolean isNotRoaming;

    public final boolean isBlocked;

    /**
     * The arguments are five booleans in a fixed order; passing them out of order still compiles,
     * so callers must follow field order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered,
                        boolean isNotRoaming, boolean isBlocked
    ) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }

        NetworkState that = (NetworkState) other;
        // Comparisons stop at the first field that differs.
        if (isConnected != that.isConnected) {
            return false;
        }
        if (isValidated != that.isValidated) {
            return false;
        }
        if (isMetered != that.isMetered) {
            return false;
        }
        if (isNotRoaming != that.isNotRoaming) {
            return false;
        }
        return isBlocked == that.isBlocked;
    }

    @Override
    public final int hashCode() {
        // Combines Boolean.hashCode values (1231 for true, 1237 for false) with multiplier 31.
        // With all five false, the running result goes 1237, 39584, 1228341, 38079808 and finally
        // 1180475285.
        int result = Boolean.hashCode(isConnected);
        result = 31 * result + Boolean.hashCode(isValidated);
        result = 31 * result + Boolean.hashCode(isMetered);
        result = 31 * result + Boolean.hashCode(isNotRoaming);
        result = 31 * result + Boolean.hashCode(isBlocked);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, for example NetworkState(isConnected=true,
        // isValidated=true, isMetered=false, isNotRoaming=true, isBlocked=false).
        return "NetworkState(" +
                "isConnected=" + isConnected + ", " +
                "isValidated=" + isValidated + ", " +
                "isMetered=" + isMetered + ", " +
                "isNotRoaming=" + isNotRoaming + ", " +
                "isBlocked=" + isBlocked + ')';
    }
}
