/*
 * Static factories turn the configured propagation styles into one chained Injector and one
 * chained Extractor, and helpers range-check IDs and URL-encode or decode strings. An instance
 * listens for measurement events and forwards the tracked ones to a sink. The two-argument
 * constructor registers the listener, and registerEventNames chooses which event values pass.
 * ExtractorChain stops at the first DatadogSpanContext, while InjectorChain writes every style
 * into the carrier.
 */
package o;

import android.os.Bundle;

import com.datadog.opentracing.StringCachingBigInteger;
import com.datadog.trace.api.Config;
import com.datadog.trace.api.Config.PropagationStyle;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the trace propagation codecs for the configured styles and forwards tracked
 * measurement events to an event sink.
 */
public final class TwoStatePreference$SavedState implements AppMeasurementSdk.OnEventListener {
    private MeasurementConnector.EventSink sink;
    private Set<String> trackedEvents;

    public TwoStatePreference$SavedState() {

    }

    /**
     * Adds one injector per style in config.RemoteActionCompatParcelizer, in list order. Styles
     * other than DATADOG, B3 and HAYSTACK are skipped, a repeated style adds a second injector of
     * that kind, and an empty list yields a chain that injects nothing.
     */
    public static Injector createInjector(Config config) {

        List<Injector> injectors = new ArrayList<>();

        for (PropagationStyle injectorStyle : config.RemoteActionCompatParcelizer) {
            if (injectorStyle == PropagationStyle.DATADOG) {
                injectors.add(new ProfileInstallerInitializer.DatadogInjector());
            } else if (injectorStyle == PropagationStyle.B3) {
                injectors.add(new AbstractMultiSelectListPreference.B3Injector());
            } else if (injectorStyle == PropagationStyle.HAYSTACK) {
                injectors.add(new ConcatAdapter$Config$StableIdMode.HaystackInjector());
            }
        }

        return new InjectorChain(injectors);
    }

    /**
     * Same mapping as createInjector, but over config.IconCompatParcelizer, and every extractor
     * shares the same taggedHeaders map.
     */
    public static Extractor createExtractor(Config config, Map<String, String> taggedHeaders) {

        List<Extractor> extractors = new ArrayList<>();

        for (PropagationStyle extractorStyle : config.IconCompatParcelizer) {
            if (extractorStyle == PropagationStyle.DATADOG) {
                extractors.add(new ProfileInstallerInitializer.DatadogExtractor(taggedHeaders));
            } else if (extractorStyle == PropagationStyle.B3) {
                extractors.add(new AbstractMultiSelectListPreference.B3Extractor(taggedHeaders));
            } else if (extractorStyle == PropagationStyle.HAYSTACK) {
                extractors.add(new ConcatAdapter$Config$StableIdMode.HaystackExtractor(taggedHeaders));
            }
        }
        return new ExtractorChain(extractors);
    }

    static BigInteger parseId(String id, int radix) throws IllegalArgumentException {
        BigInteger value = new StringCachingBigInteger(id, radix);
        // Both bounds are inclusive: only values below UnsignedLongBounds.MIN or above MAX throw.
        if (value.compareTo(UnsignedLongBounds.MIN) < 0 || value.compareTo(UnsignedLongBounds.MAX) > 0) {
            throw new IllegalArgumentException("ID out of range, must be between 0 and 2^64-1, got: " + id);
        }
        return value;
    }

    static String encode(String id) {
        try {
            // Every JVM supports UTF-8, so the fallback that returns id unchanged does not
            // normally run. A space becomes "+", so "a b" is encoded as "a+b".
            return URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return id;
    }



    static String decode(String baggageItem) {
        try {
            // Reverses encode: "a+b" and "a%20b" both decode to "a b". A malformed percent
            // sequence makes URLDecoder throw IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(baggageItem, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return baggageItem;
    }

    public TwoStatePreference$SavedState(final AppMeasurementSdk measurement, final MeasurementConnector.EventSink sink) {
        this.sink = sink;
        measurement.registerOnMeasurementEventListener(this);
        // Starts with an empty set, so onEvent forwards nothing until registerEventNames is
        // called.
        trackedEvents = new HashSet<>();
    }

    /**
     * Replaces the tracked event names; onEvent forwards only these.
     */
    public void registerEventNames(Set<String> eventNames) {
        // The set is copied, so later changes to the caller's set do not affect filtering. A null
        // argument throws NullPointerException.
        trackedEvents = new HashSet<>(eventNames);
    }

    @Override
    public final void onEvent(String varName, String value, Bundle bundle, long creationTimeMillis) {
        // Filters on the value argument, not on varName.
        if (!trackedEvents.contains(value)) {
            return;
        }
        Bundle eventValue = new Bundle();

        // Each forwarded event is a new Bundle holding only the encoded value under "events", sent
        // to the sink with code 2.
        eventValue.putString("events", EventNames.encode(value));
        sink.send(2, eventValue);
    }

    /**
     * Writes trace context into a carrier.
     */
    public static interface Injector {

        void inject(ServiceSettings span, SpanCarrier carrier);
    }


    /**
     * Reads trace context from headers.
     */
    public static interface Extractor {

        SpanContext extract(Headers headers);
    }

    /**
     * Tries the extractors in order and returns the first DatadogSpanContext. If none returns one,
     * the result is whatever the last extractor returned, which may be null. For example, with B3
     * then HAYSTACK, a non-Datadog B3 result is replaced by HAYSTACK's result. An empty list
     * returns null.
     */
    public static final class ExtractorChain implements Extractor {
        private final List<Extractor> extractors;

        public ExtractorChain(List<Extractor> extractors) {
            this.extractors = extractors;
        }

        @Override
        public final SpanContext extract(Headers headers) {
            SpanContext extracted = null;
            for (Extractor extractor : extractors) {
                extracted = extractor.extract(headers);
                if (extracted != null && extracted instanceof DatadogSpanContext) {
                    break;
                }
            }
            return extracted;
        }
    }


    /**
     * Calls every injector in list order on the same carrier, so the carrier gets the context
     * written once per configured style.
     */
    public static final class InjectorChain implements Injector {
        private final List<Injector> injectors;

        public InjectorChain(List<Injector> injectors) {
            this.injectors = injectors;
        }

        @Override
        public final void inject(ServiceSettings definition, SpanCarrier carrier) {
            for (Injector injector : injectors) {
                injector.inject(definition, carrier);
            }
        }
    }
}
