package storage

import java.io.File

/** The medication box photos kept in the app's files. */
class PhotoStorage {
    /** Deletes the photo at [path]; a null path or a missing file is not an error. */
    fun deleteFile(path: String?) {
        if (path != null) File(path).delete()
    }
}
