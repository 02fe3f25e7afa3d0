/*
 * Supplies a fixed transport events name through InstanceProvider, and InstanceHolder keeps one
 * shared provider in a static field while its execute does nothing.
 */
package o

import java.util.Objects

class EventsNameProvider : InstanceProvider<String> {
    override fun get(): String {
        return Objects.requireNonNull("com.google.android.datatransport.events",
            "Cannot return null from a non-@Nullable @Provides method")
    }

    class InstanceHolder : Task() {
        override fun execute() = Unit

        companion object {
            @JvmField
            val INSTANCE = EventsNameProvider()
        }
    }
}
