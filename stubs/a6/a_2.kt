// Plain declaration under R8's short name for the processed image that DispatchRunnable's kinds 14 and 17 post; on no job's path, no behaviour.
package a6

class a_2
