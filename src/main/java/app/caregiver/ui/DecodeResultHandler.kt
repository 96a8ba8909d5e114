package app.caregiver.ui

import android.content.Context
import app.caregiver.tasks.DecodedStringsJob
import app.di.AppContainer

// kind 0 carries two decoded strings, kind 1 carries a context and an extra state
class DecodeResultHandler : (String) -> Unit {
    /**
     * Set only by the constructors: the context constructor sets 1 and the strings constructor
     * sets 0.
     */
    val kind: Int
    val loading: f2.a1_2
    val scope: cb.c_2
    val repository: AppContainer
    /**
     * source and extra are typed Any and cast back in invoke. The casts hold only because kind
     * matches the constructor that filled them.
     */
    val source: Any
    val nameState: f2.a1_2
    val doseState: f2.a1_2
    val timeState: f2.a1_2
    val extra: Any

    constructor(
        context: Context,
        scope: cb.c_2,
        loading: f2.a1_2,
        nameState: f2.a1_2,
        doseState: f2.a1_2,
        timeState: f2.a1_2,
        extraState: f2.a1_2,
        repository: AppContainer
    ) {
        kind = 1
        this.loading = loading
        this.scope = scope
        this.repository = repository
        source = context
        this.nameState = nameState
        this.doseState = doseState
        this.timeState = timeState
        extra = extraState
    }

    constructor(
        scope: cb.c_2,
        loading: f2.a1_2,
        repository: AppContainer,
        firstText: String,
        secondText: String,
        nameState: f2.a1_2,
        doseState: f2.a1_2,
        timeState: f2.a1_2
    ) {
        kind = 0
        this.scope = scope
        this.loading = loading
        this.repository = repository
        source = firstText
        extra = secondText
        this.nameState = nameState
        this.doseState = doseState
        this.timeState = timeState
    }

    override fun invoke(decoded: String) {
        when (kind) {
            0 -> {
                val firstText = source as String
                val secondText = extra as String
                // loading is cleared before the job is launched, not when it ends.
                loading.setValue(false)
                val job = DecodedStringsJob(repository, decoded, firstText, secondText, nameState, doseState, timeState, null)
                xa.b0_2.x(scope, null, null, job, 3)
            }
            else -> {
                val context = source as Context
                val extraState = extra as f2.a1_2
                loading.setValue(false)
                val job = DecodedContextJob(repository, decoded, context, nameState, doseState, timeState, extraState, null)
                xa.b0_2.x(scope, null, null, job, 3)
            }
        }
    }
}
