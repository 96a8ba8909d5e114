/*
 * Runs one of four suspendable bodies, chosen by caseIndex, as a two-argument suspend lambda over
 * a CoroutineScope. Case 0 passes a block built from a RoomDatabase, table names and a flag to
 * connectionManager.f.N. Case 1 runs a ConnectionBlock through useConnection. Case 2 awaits a list
 * of Deferreds and may then delay through a ResourceProvider. Case 3 awaits the Deferred returned
 * by observe on an InvalidationTracker flow. Calling invoke copies the lambda through create with
 * the caller's continuation, then drives invokeSuspend, where label records which suspension point
 * the next resume continues from.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.room

import connection.ConnectionBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import logging.Logger
import app.page.DelayConstants
import app.page.InvalidationTracker
import app.page.ResourceProvider

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs.
 */
class o0_2(
    val caseIndex: Int,
    completion: Continuation<Any?>?,
    val receiver: Any?,
    val extra: Any?,
    val flag: Boolean,
) :
    SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>?, Any?> {

    /**
     * Resume state for invokeSuspend. It is 0 before the first step and is set to 1 or 2 just
     * before each suspending call, so a later resume enters the matching branch; any other value
     * throws.
     */
    var label: Int = 0

    /**
     * Builds a case 1 instance: the database goes in receiver, the block in extra and isReadOnly
     * in flag.
     */
    constructor(
        db: RoomDatabase,
        completion: Continuation<Any?>?,
        block: Function1<*, *>?,
        isReadOnly: Boolean,
    ) :
        this(
            1, completion,
            db,
            block,
            isReadOnly,
        )

    /**
     * Builds a case 0 instance; its parameter order differs from the case 1 constructor, with the
     * continuation last, while the table array lands in extra and inTransaction in flag.
     */
    constructor(
        db: RoomDatabase,
        inTransaction: Boolean,
        tables: Array<String?>,
        completion: Continuation<Any?>?,
    ) : this(
        0,
        completion,
        db,
        tables,
        inTransaction,
    )

    /**
     * Returns a fresh instance with the same case and captured values bound to the new completion,
     * so each run has its own label; value is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> o0_2(
                this.receiver as RoomDatabase,
                this.flag,
                this.extra as Array<String?>,
                completion as Continuation<Any?>
            ) as Continuation<Unit>

            1 -> o0_2(
                this.receiver as RoomDatabase,
                completion as Continuation<Any?>,
                this.extra as Function1<*, *>?,
                this.flag
            ) as Continuation<Unit>

            // Case 2 uses the primary constructor; the else branch treats every index other than
            // 0, 1 and 2 as case 3.
            2 -> o0_2(
                2,
                completion as Continuation<Any?>,
                this.receiver as List<Deferred<Unit?>>,
                this.extra as ResourceProvider,
                this.flag
            ) as Continuation<Unit>

            else -> o0_2(
                3,
                completion as Continuation<Any?>,
                this.receiver as InvalidationTracker,
                this.extra as Collection<*>,
                this.flag
            ) as Continuation<Unit>
        }


    /**
     * The scope argument is dropped; the copy from create starts at label 0 and runs with a
     * successful Unit result.
     */
    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>?): Any? {
        return (create(p1, p2 as Continuation<*>) as o0_2).invokeSuspend(Result.success(Unit))
    }


    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as RoomDatabase
                when (label) {
                    0 -> {
                        // Rethrows a failed start result so the body never runs on an error.
                        result.getOrThrow()

                        val connectionManager = receiver.connectionManager
                        val block = n0_2(0, null, receiver, this.extra as Array<String?>, this.flag)
                        this.label = 1
                        // Label is set before starting so a suspended call resumes in branch 1; if
                        // the call finishes at once, Unit is returned and the call's own value is
                        // discarded.
                        return (if ((suspend { connectionManager.f.N(false, block) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED))
                            return COROUTINE_SUSPENDED
                        else Unit)
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            1 -> {
                val receiver = this.receiver as RoomDatabase
                when (label) {
                    0 -> {

                        result.getOrThrow()
                        val isReadOnly = this.flag
                        val block = ConnectionBlock(receiver, null, this.extra as Function1<*, *>?, isReadOnly)
                        this.label = 1
                        // Unlike case 0, this returns what useConnection yields directly, either
                        // COROUTINE_SUSPENDED or the finished value.
                        return suspend { receiver.useConnection(isReadOnly, block) }.startCoroutineUninterceptedOrReturn(this)
                    }

                    1 -> {
                        result.getOrThrow()
                        // On resume, the useConnection value is passed back to the caller
                        // unchanged.
                        return (result.getOrThrow())
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            2 -> {
                val loggingTag = "CXCP"
                val shouldExecuteAsSuspend = this.flag
                val pending = this.receiver as List<Deferred<Unit?>>
                val error = this.extra as ResourceProvider
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        Logger.isLoggable(3, loggingTag)

                        this.label = 1
                        // If awaitAll finishes without suspending, control falls out of the when
                        // to the optional delay below, the same path that branch 1 takes on
                        // resume.
                        if ((suspend { pending.awaitAll() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED))
                            return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        result.getOrThrow()
                    }

                    // Reached only after the delay suspended and resumed, so nothing is left to
                    // do.
                    2 -> {
                        result.getOrThrow()
                        Logger.isLoggable(3, loggingTag)
                        return Unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                Logger.isLoggable(3, loggingTag)

                // With flag false the body ends right after awaiting; with true it also waits
                // DelayConstants.delayMillis through the ResourceProvider before returning Unit.
                if ((shouldExecuteAsSuspend)) {
                    Logger.isLoggable(3, loggingTag)

                    this.label = 2
                    if ((suspend { error.delay(DelayConstants.delayMillis) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED))
                        return COROUTINE_SUSPENDED
                    Logger.isLoggable(3, loggingTag)
                }
                return Unit
            }

            else -> {
                val receiver = this.receiver as InvalidationTracker
                when (label) {
                    0 -> {
                        result.getOrThrow()

                        // The result of observe is cast to Deferred, so any other type fails here
                        // with ClassCastException.
                        val deferred = receiver.flowOf().observe(
                            this.extra as Collection<*>,
                            this.flag
                        ) as Deferred<Unit?>
                        this.label = 1
                        // Returns the awaited value, or COROUTINE_SUSPENDED, in which case branch
                        // 1 receives the value on resume.
                        return (suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(this))
                    }

                    1 -> {
                        result.getOrThrow()
                        return (result.getOrThrow())
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
