/*
 * Hands eligible work to the registered schedulers. Inside one database transaction it runs three
 * work spec queries and stamps the last enqueue time of the first two results with the current
 * time. After the transaction ends it sends one combined array to schedulers whose canSchedule is
 * true, and the third result to those whose canSchedule is false.
 */
package app.jobs;

import androidx.work.impl.WorkDatabase;

import app.di.IndexedLambda;

import database.DbUtil;

import java.util.List;

import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.Logger;

import workspec.ScheduleLimitQuery;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import workspec.WorkSpecDaoImpl;

public abstract class Schedulers {
    public static final int DEFAULT_LIMIT = 0;

    static {
        Logger.tagWithPrefix("Schedulers");
    }

    /**
     * Every spec in the list gets the same timestamp, read once before the loop; an empty list
     * writes nothing.
     */
    public static final void recordSchedule(WorkSpecDao workSpecDao, Clock clock, List<WorkSpec> list) {
        if (list.size() > 0) {
            // The clock is only touched so that a null clock throws; the time itself comes from
            // System.currentTimeMillis().
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            for (WorkSpec workSpec : list) {
                String id = workSpec.id;
                ((WorkSpecDaoImpl) workSpecDao).setLastEnqueueTime(id, currentTimeMillis);
            }
        }
    }

    public static final void scheduleEligibleWork(Configuration configuration, WorkDatabase workDatabase, List<? extends WorkObserver> list) {
        // A null or empty scheduler list returns before any transaction is opened or any spec is
        // stamped.
        if (list != null && list.size() != 0) {
            WorkSpecDao workSpecDao = workDatabase.workSpecDao();
            workDatabase.beginTransaction();
            List<WorkSpec> eligibleWorkForSchedulingWithContentUris;
            List<WorkSpec> allEligibleWorkSpecsForScheduling2;
            try {
                List<WorkSpec> allEligibleWorkSpecsForScheduling = (List<WorkSpec>) DbUtil.perform(((WorkSpecDaoImpl) workSpecDao).database, true, false, new IndexedLambda(18));
                recordSchedule(workSpecDao, configuration.getClock(), allEligibleWorkSpecsForScheduling);
                int maxSchedulerLimit = configuration.getMaxSchedulerLimit();
                // This query is bounded by configuration.getMaxSchedulerLimit(), and the first
                // query's results are then appended to its list. For example, 3 results here plus
                // 2 from the first query give a 5-element array.
                eligibleWorkForSchedulingWithContentUris = (List<WorkSpec>) DbUtil.perform(((WorkSpecDaoImpl) workSpecDao).database, true, false, new ScheduleLimitQuery(maxSchedulerLimit));
                recordSchedule(workSpecDao, configuration.getClock(), eligibleWorkForSchedulingWithContentUris);
                eligibleWorkForSchedulingWithContentUris.addAll(allEligibleWorkSpecsForScheduling);
                allEligibleWorkSpecsForScheduling2 = (List<WorkSpec>) DbUtil.perform(((WorkSpecDaoImpl) workSpecDao).database, true, false, new IndexedLambda(20));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // Schedulers are called only after the transaction has ended, and each one receives
            // the same array.
            if (eligibleWorkForSchedulingWithContentUris.size() > 0) {
                WorkSpec[] workSpecArr = eligibleWorkForSchedulingWithContentUris.toArray(new WorkSpec[eligibleWorkForSchedulingWithContentUris.size()]);
                for (WorkObserver scheduler : list) {
                    if (scheduler.canSchedule()) {
                        scheduler.schedule(workSpecArr);
                    }
                }
            }
            if (allEligibleWorkSpecsForScheduling2.size() > 0) {
                WorkSpec[] workSpecArr2 = allEligibleWorkSpecsForScheduling2.toArray(new WorkSpec[allEligibleWorkSpecsForScheduling2.size()]);
                for (WorkObserver scheduler2 : list) {
                    if (!scheduler2.canSchedule()) {
                        scheduler2.schedule(workSpecArr2);
                    }
                }
            }
        }
    }
}
