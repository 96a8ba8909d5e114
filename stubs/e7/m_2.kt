// Plain declaration under R8's short name for an image loader's fetcher that CoroutineStateMachine's image load hands on; on no job's path, no behaviour.
package e7

abstract class m_2
