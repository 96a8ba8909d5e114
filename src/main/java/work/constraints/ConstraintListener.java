/*
 * Receives a WorkSpec together with the ConstraintsState reported for it.
 */
package work.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state);
}
