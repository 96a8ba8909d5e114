// Plain declaration under R8's short name for the place that a page of places is loaded around (loadPages); on no job's path, no behaviour.
package xa

interface r_2
