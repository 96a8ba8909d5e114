// Plain declaration under R8's short name for a Binder-backed interface (android.os.IInterface) that ML Kit's internal ParcelHelper writes; on no job's path, no behaviour.
package a9

interface a_2 : android.os.IInterface
