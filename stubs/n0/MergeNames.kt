// Plain declarations under R8's short names for the parameters and the merge result that CallbackDispatcher's case 4 passes a camera source (the parameters being the camera owner that DispatchRunnable's kind 20 names); on no job's path, no behaviour.
package n0

abstract class b0_2 : h0.r_2

class u2_2
