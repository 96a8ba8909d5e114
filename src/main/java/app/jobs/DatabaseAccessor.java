package app.jobs;

import androidx.work.impl.WorkDatabase_Impl;

import functions.Callback;

/**
 * Each index from 0 to 6 calls one fixed static accessor of WorkDatabase_Impl, and every other
 * index calls h. Callers hold these numbers, so reordering the cases changes what they receive.
 */
public final class DatabaseAccessor implements Callback {
    public final int index;
    public final WorkDatabase_Impl database;

    public DatabaseAccessor(WorkDatabase_Impl workDatabase_Impl, int index) {
        this.index = index;
        this.database = workDatabase_Impl;
    }

    @Override // functions.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WorkDatabase_Impl.c(this.database);
            case 1:
                return WorkDatabase_Impl.e(this.database);
            case 2:
                return WorkDatabase_Impl.a(this.database);
            case 3:
                return WorkDatabase_Impl.f(this.database);
            case 4:
                return WorkDatabase_Impl.b(this.database);
            case 5:
                return WorkDatabase_Impl.g(this.database);
            case 6:
                return WorkDatabase_Impl.d(this.database);
            default:
                return WorkDatabase_Impl.h(this.database);
        }
    }
}
