// Plain declaration under R8's short name for the interaction list that ResumableLambda's gesture case collects into; on no job's path, no behaviour.
package i1

class x_2
