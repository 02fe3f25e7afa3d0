package o

import java.net.InetAddress

/** Resolves an NTP server's host name to an address. */
interface HostResolver {
    fun resolve(host: String): InetAddress
}
