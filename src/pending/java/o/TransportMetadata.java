/*
 * Record of a transport's name, code, status and start and end times plus a string map of extra
 * values; typed getters parse map entries on read, and the Builder stores ints and longs as their
 * decimal strings. toBuilder copies an instance's values into a fresh builder for modified copies.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds string-keyed metadata values together with a few typed properties.
 */
abstract public class TransportMetadata {

  abstract public String getTransportName();

  abstract public Integer getCode();

  abstract public TransportStatus getStatus();

  abstract protected Map<String, String> getBackingMap();

  public abstract long getStartTime();

  abstract public long getEndTime();

  /**
   * A read-only view over the live backing map, not a copy.
   */
  public final Map<String, String> getUnmodifiableMap() {
    return Collections.unmodifiableMap(getBackingMap());
  }

  /**
   * A missing key gives 0; a present value is parsed, so putInt("n", 42) reads back as 42 while a
   * non-numeric string throws NumberFormatException.
   */
  public final int getInt(String name) {
    String value = getBackingMap().get(name);
    return value == null ? 0 : Integer.valueOf(value);
  }

  public final long getLong(String name) {
    String value = getBackingMap().get(name);
    long val = (value == null) ? 0 : Long.valueOf(value);
    return val;
  }

  /**
   * Missing keys read as an empty string rather than null.
   */
  public final String getString(String name) {
    String value = getBackingMap().get(name);
    if(value == null) {
      value = "";
    }
    return value;
  }

  /**
   * A null transport name fails here with the message Null transportName; the map is copied into a
   * new HashMap, so builder puts leave this instance's map untouched.
   */
  public final Builder toBuilder() {
    TransportMetadataImpl.Builder builder = new TransportMetadataImpl.Builder();
    String transportName = getTransportName();
    Objects.requireNonNull(transportName, "Null transportName");
    builder.transportName = transportName;
    return builder
        .setCode(getCode())
        .setStatus(getStatus())
        .setStartTime(getStartTime())
        .setEndTime(getEndTime())
        .setBackingMap(new HashMap<>(getBackingMap()));
  }

  /**
   * A class that provides a mutable and 'chain-able' version of the {@link TransportMetadata} class.
   */
  public abstract static class Builder {
    abstract protected Map<String, String> getBackingMap();

    abstract protected Builder setBackingMap(Map<String, String> map);

    public abstract Builder setCode(Integer code);

    public abstract Builder setStatus(TransportStatus status);

    public abstract Builder setTransportName(String transportName);

    public abstract Builder setStartTime(long startTime);

    public abstract Builder setEndTime(long endTime);

    public final Builder put(String key, String value) {
      getBackingMap().put(key, value);
      return this;
    }

    public final Builder putLong(String name, long value) {
      getBackingMap().put(name, String.valueOf(value));
      return this;
    }
    
    public final Builder putInt(String name, int value) {
      getBackingMap().put(name, String.valueOf(value));
      return this;
    }

    public abstract TransportMetadata build();

  }

}
