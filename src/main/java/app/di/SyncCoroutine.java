/*
 * A suspend block with three jobs chosen by index: navigate to a saved route unless it is blank or
 * home, start two TextFieldCoroutine children that link a SyncSource and a SyncTarget, or drop
 * cached medication ids that are no longer listed. create makes a fresh copy holding the same two
 * captured values in L$1 and L$2, and invoke runs that copy's invokeSuspend. None of the three
 * bodies returns COROUTINE_SUSPENDED, so each finishes in one call.
 */
package app.di;

import androidx.room.d1_2;

import app.worker.MutableState;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import results.ResultChecks;

import sync.SyncSource;

import functions.Function2;

import snapshot.MedicationSet;

import textinput.SyncTarget;
import ui.TextFieldCoroutine;

import text.StringUtils;

import navigation.MedicationId;
import navigation.NavigationController;
import navigation.StoreBase;

import stores.MedicationStore;

import concurrency.BuildersKt;
import concurrency.CoroutineScope;
import concurrency.CoroutineStart;

import lang.Unit;

import java.util.List;
import java.util.Set;

public final class SyncCoroutine extends SuspendLambda implements Function2 {
    public final int index;
    public Object L$0;
    public final Object L$1;
    public final Object L$2;

    /**
     * Index 2 constructor: L$0 here holds the MutableState of ids, not a coroutine scope.
     */
    public SyncCoroutine(MutableState mutableState, MedicationStore medicationStore, MedicationSet medicationSet, Continuation continuation) {
        super(2, continuation);
        this.index = 2;
        this.L$0 = mutableState;
        this.L$1 = medicationStore;
        this.L$2 = medicationSet;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0: {
                // For indices 0 and 1 the new copy receives the coroutine scope in L$0, which
                // invokeSuspend later reads as the scope.
                SyncCoroutine syncCoroutine = new SyncCoroutine((String) this.L$1, (NavigationController) this.L$2, continuation, 0);
                syncCoroutine.L$0 = obj;
                return syncCoroutine;
            }
            case 1: {
                SyncCoroutine syncCoroutine2 = new SyncCoroutine((SyncSource) this.L$1, (SyncTarget) this.L$2, continuation, 1);
                syncCoroutine2.L$0 = obj;
                return syncCoroutine2;
            }
            default:
                // Index 2 rebuilds the copy from its own three fields and keeps no scope, since
                // its body never uses one.
                return new SyncCoroutine((MutableState) this.L$0, (MedicationStore) this.L$1, (MedicationSet) this.L$2, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.index) {
            case 0: {
                // Indices 0 and 2 ignore the body's result and return Unit; index 1 returns
                // whatever invokeSuspend returns, which is the value of the second launch.
                SyncCoroutine syncCoroutine = (SyncCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                syncCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((SyncCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default: {
                SyncCoroutine syncCoroutine = (SyncCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                syncCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.checkResult(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                String route = (String) this.L$1;
                // Null, blank or "home" routes are skipped: "home" or "  " leaves the back stack
                // as it is, while "settings" is navigated to.
                if (route != null && !StringUtils.isBlank(route) && !route.equals("home")) {
                    NavigationController navigationController = (NavigationController) this.L$2;
                    try {
                        navigationController.navigate(route, new d1_2(14));
                    } catch (Throwable th) {
                        // A throw from navigate is caught here and handed to
                        // ResultChecks.wrapFailure, whose return value is discarded.
                        ResultChecks.wrapFailure(th);
                    }
                }
                return unit;
            }
            case 1: {
                Object coroutine_suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.checkResult(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
                SyncSource syncSource = (SyncSource) this.L$1;
                SyncTarget syncTarget = (SyncTarget) this.L$2;
                // Both children start with CoroutineStart.UNDISPATCHED in the same scope, the
                // first with TextFieldCoroutine index 1 and the second with index 2.
                BuildersKt.launch(coroutineScope2, null, coroutineStart, new TextFieldCoroutine(syncSource, syncTarget, null, 1), 1);
                return BuildersKt.launch(coroutineScope2, null, coroutineStart, new TextFieldCoroutine(syncSource, syncTarget, null, 2), 1);
            }
            default: {
                Object coroutine_suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.checkResult(obj);
                Set<MedicationId> set = (Set) ((MutableState) this.L$0).getValue();
                StoreBase medicationStore3 = (MedicationStore) this.L$1;
                MedicationSet medicationSet = (MedicationSet) this.L$2;
                // An id in the state set is removed from the store cache only when it is in
                // neither the cache's entries list nor medicationSet. For example, with set {A, B,
                // C}, entries [A] and medicationSet {B}, only C is removed.
                for (MedicationId medicationId : set) {
                    if (!((List) medicationStore3.getCache().entries.state.getValue()).contains(medicationId) && !medicationSet.contains(medicationId)) {
                        medicationStore3.getCache().remove(medicationId);
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Shared constructor for indices 0 and 1; L$0 stays null until create fills it with the scope.
     */
    public SyncCoroutine(Object obj, Object obj2, Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.L$1 = obj;
        this.L$2 = obj2;
    }
}
