// Plain declarations under R8's short names for an observer and a runnable that DispatchRunnable's kinds 19 and 26 name; on no job's path, no behaviour.
package androidx.lifecycle

class f0_2

interface h0_2 : Runnable
