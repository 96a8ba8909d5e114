// Plain declarations under invented names for the completer and its resolver that app/camera/core/SwitchingProvider implements; on no job's path, no behaviour.
package futures

class ResultCompleter

interface CompleterResolver {
   fun resolve(completer: ResultCompleter?): Any?
}
