// Plain declaration under R8's short name for a file path (okio's Path) that ObservedTables hands out; on no job's path, no behaviour.
package ub

interface u_2
