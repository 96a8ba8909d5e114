// Plain declaration under R8's short name for the container that CallbackDispatcher's case 6 hands its task body; on no job's path, no behaviour.
package p7

class d_2
