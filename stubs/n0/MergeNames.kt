// Plain declarations under R8's short names for the parameters and the merge result that CallbackDispatcher's case 4 passes a camera source; on no job's path, no behaviour.
package n0

class b0_2

class u2_2
