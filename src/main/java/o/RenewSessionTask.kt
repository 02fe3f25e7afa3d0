/*
 * Sends a renew-session request for the currently held session event, and does nothing when no
 * event is held.
 */
package o

import java.io.IOException

class RenewSessionTask(
    private val holder: SessionEventHolder,
    private val renewEndpoint: RenewEndpoint
) : Renewable {

    private val urlTemplate = "/api/v1/eid/%s/renew-session"

    @Throws(IOException::class)
    override fun renew() {
        holder.event?.let { event ->
            renewEndpoint.renew("${event.nodeUrl}${String.format(urlTemplate, event.eid)}", event.serverAuthHeaders).execute()
        }
    }
}
