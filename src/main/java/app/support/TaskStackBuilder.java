package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects intents for a back stack with the root at index 0. startActivities launches them
 * together as one new task.
 */
public final class TaskStackBuilder implements Iterable {
    public final ArrayList mIntents = new ArrayList<>();
    public final Context mSourceContext;

    public TaskStackBuilder(Context context) {
        this.mSourceContext = context;
    }

    /**
     * Adds the parent stack as defined in the manifest metadata for the given component.
     * Each parent is inserted before the ones added by earlier calls.
     *
     * @param componentName the component whose parents we should add to the stack builder.
     */
    public final void addParentStack(ComponentName componentName) {
        Context context = mSourceContext;
        ArrayList intents = mIntents;
        // Parents go after the intents already present. Each newer ancestor is inserted at this
        // same index, so the chain ends root-first. Example: [X] with parents P then G becomes [X,
        // P], then [X, G, P]. The component itself is not added.
        int offset = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, componentName);
            // Stops when the resolver returns null for the last parent found.
            while (parent != null) {
                mIntents.add(offset, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // An unknown component in the chain is logged and rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Start the task stack constructed by this builder.
     */
    public final void startActivities() {
        // Starting an empty stack is rejected with IllegalStateException.
        if (mIntents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        Intent[] intents = new Intent[mIntents.size()];
        intents = (Intent[]) mIntents.toArray(intents);
        // Flags go on a copy of the first intent, so the stored intent stays unchanged and a
        // second call adds them again. The root starts a new task, clears any existing one and
        // sits above home.
        intents[0] = new Intent(
                intents[0]).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        mSourceContext.startActivities(intents, null);
    }

    @Override
    public Iterator iterator() {
        return mIntents.iterator();
    }
}
