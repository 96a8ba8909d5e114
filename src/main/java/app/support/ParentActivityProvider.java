package app.support;

import android.content.Intent;

/**
 * Implemented by an activity that supplies the {@link Intent} of its logical parent itself.
 */
public interface ParentActivityProvider {

    /**
     * @return an Intent that can be used for up navigation from the current activity.
     */
    Intent getSupportParentActivityIntent();
}
