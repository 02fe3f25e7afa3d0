package o

import java.net.InetAddress
import java.net.UnknownHostException

/** Resolves a host name through the platform resolver. */
public class DnsResolver : HostResolver {
    /**
     * A name that resolves to no address throws UnknownHostException.
     */
    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress = InetAddress.getByName(host)
}
