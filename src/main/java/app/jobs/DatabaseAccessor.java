package app.jobs;

import androidx.work.impl.WorkDatabase_Impl;

import functions.Callback;

/**
 * Each index from 0 to 6 reads one fixed DAO of WorkDatabase_Impl, and every other index the raw
 * work info DAO. Callers hold these numbers, so reordering the cases changes what they receive.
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
                return this.database.workSpecDao();
            case 1:
                return this.database.dependencyDao();
            case 2:
                return this.database.workTagDao();
            case 3:
                return this.database.systemIdInfoDao();
            case 4:
                return this.database.workNameDao();
            case 5:
                return this.database.workProgressDao();
            case 6:
                return this.database.preferenceDao();
            default:
                return this.database.rawWorkInfoDao();
        }
    }
}
