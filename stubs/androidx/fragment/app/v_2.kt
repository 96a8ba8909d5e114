// Plain declaration under R8's short name for the activity that DispatchRunnable's kind 1 registers a back dispatcher on; on no job's path, no behaviour.
package androidx.fragment.app

class v_2
