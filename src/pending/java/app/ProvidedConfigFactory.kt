/*
 * Provides the ProvidedConfig singleton and fails with NullPointerException when it is null.
 * ConsentHolder stores the tracking consent and, when an update changes it, notifies each
 * registered producer with the previous and new value. Registration, updates and clearing share
 * the holder's monitor, while reads use a volatile field without locking.
 */
package app

import com.datadog.android.privacy.TrackingConsent
import java.util.LinkedList
import java.util.Objects

public class ProvidedConfigFactory : InstanceFactory<ProvidedConfig> {
  override fun provide(): ProvidedConfig {
    val instance = ProvidedConfig.instance
    return Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
  }

  /** Keeps the current tracking consent and notifies the registered producers when it changes. */
  public class ConsentHolder : ConsentSource {
    private val producers: MutableList<ChannelProducer> = LinkedList()
    @Volatile
    private var currentConsent: TrackingConsent

    constructor(initialConsent: TrackingConsent) {
      currentConsent = initialConsent
    }

    /**
     * The private no-argument constructor starts in PENDING consent.
     */
    private constructor() : this(TrackingConsent.PENDING)

    override fun getConsent(): TrackingConsent {
      return currentConsent
    }

    override fun addProducer(producer: ChannelProducer) {
      synchronized(this) { producers.add(producer) }
    }

    override fun updateConsent(newConsent: TrackingConsent) {
      synchronized(this) {
        // Repeating the current consent notifies nobody; producers run while the lock is held, so
        // a slow producer delays other updates and registrations.
        if (newConsent != currentConsent) {
          val previousConsent = currentConsent
          currentConsent = newConsent
          for (producer in producers) {
            producer.onConsentChanged(previousConsent, newConsent)
          }
        }
      }
    }

    override fun clearProducers() {
      synchronized(this) { producers.clear() }
    }

    public companion object {
      @JvmField
      public val instance: ProvidedConfigFactory = ProvidedConfigFactory()
    }
  }
}
