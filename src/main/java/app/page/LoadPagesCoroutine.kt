/*
 * Wraps the arguments in a Page, then either starts a session fetch when the session's condition
 * awaits true, or appends the page to the session's shared pages.
 */
package app.page

import java.util.Objects
import kotlinx.coroutines.sync.withLock
import logging.Logger

public suspend fun loadPages(
    places: ArrayList<Place>, 
    minRadius: Int, 
    maxRadius: Int, 
    place: xa.r_2, 
    session2: Session, 
) {
    val page = Page(
        places=places, 
        minRadius=minRadius, 
        maxRadius=maxRadius, 
        place=place, 
    );
    
    val condition = session2.condition;
    // A null condition, or an await result other than true, falls through to queuing.
    if (condition?.await() == true) {
        val job = session2.fetch(page, requireNotNull(condition));
        val fetchCondition = requireNotNull(condition);
        // The callback gets the condition captured here, not one re-read from the session.
        job.invokeOnCompletion { session2.onFetchCompleted(job, page, fetchCondition) };
    } else {
        // The mutex serialises additions to the shared pages list.
        session2.mutex.withLock {
            session2.pages.add(page);
        }
        // The page is only stringified when debug logging is enabled
        if (Logger.isLoggable(3, "CXCP")) {
            Objects.toString(page);
        }
    }
}
