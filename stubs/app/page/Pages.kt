// Plain declarations for the paging session that loadPages names (a place, a page of places, the session with its fetch condition, mutex and queued pages); on no job's path, no behaviour.
package app.page

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

interface Place

class Page(val places: ArrayList<Place>, val minRadius: Int, val maxRadius: Int, val place: xa.r_2)

interface FetchCondition {
    suspend fun await(): Boolean
}

interface Session {
    val condition: FetchCondition?
    val mutex: Mutex
    val pages: MutableList<Page>

    fun fetch(page: Page, condition: FetchCondition): Job

    fun onFetchCompleted(job: Job, page: Page, condition: FetchCondition)
}
