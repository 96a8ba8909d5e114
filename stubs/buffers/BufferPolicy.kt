// Plain declaration under an invented name for the buffer policy that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package buffers

class BufferPolicy
