package shared

import java.util.concurrent.ConcurrentHashMap

/** The documents this device keeps locally (nav docs and their data), by their "_id". */
class LocalDocuments private constructor() {
    private val documents = ConcurrentHashMap<String, Any>()

    fun documents(): MutableMap<String, Any> = documents

    fun getDocuments(): MutableMap<String, Any> = documents

    companion object {
        private val instance = LocalDocuments()

        @JvmStatic
        fun instance(): LocalDocuments = instance

        @JvmStatic
        fun getInstance(): LocalDocuments = instance
    }
}

/** The local documents under the name the side menu reads them by. */
typealias AppStore = LocalDocuments
