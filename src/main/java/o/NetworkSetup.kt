package o

import android.net.TrafficStats
import android.os.Process

/** Readies the calling thread for a plain connection: its traffic is tagged, as the platform asks of sockets. */
object NetworkSetup {
    fun prepare() = TrafficStats.setThreadStatsTag(Process.myTid())
}
