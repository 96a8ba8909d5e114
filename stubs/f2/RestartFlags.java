// Stand-in under an invented name for the Compose runtime's updateChangedFlags (androidx.compose.runtime.RecomposeScopeImplKt, internal to Kotlin callers), the change bits a restart hands on; hands on to it.
package f2;

public final class RestartFlags {
    public static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    private RestartFlags() {
    }
}
