// Plain declaration under R8's short name for the scope that CallbackDispatcher's case 5 hands its task body; on no job's path, no behaviour.
package f2

interface i0_2
