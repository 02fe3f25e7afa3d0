// Stand-in for the OpenTok SDK's Stream (see Session.java): one published audio/video stream.
package com.opentok.android;

public class Stream {

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final String streamId;
    private final Connection connection;
    private final String name;
    private final StreamVideoType streamVideoType;
    private final PublisherKit publisher;

    public Stream(String streamId, Connection connection, String name, StreamVideoType streamVideoType) {
        this(streamId, connection, name, streamVideoType, null);
    }

    Stream(String streamId, Connection connection, String name, StreamVideoType streamVideoType,
            PublisherKit publisher) {
        this.streamId = streamId;
        this.connection = connection;
        this.name = name;
        this.streamVideoType = streamVideoType;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getName() {
        return name;
    }

    public StreamVideoType getStreamVideoType() {
        return streamVideoType;
    }

    /** A published stream carries what its publisher publishes; a remote one carries both. */
    public boolean hasAudio() {
        // The SDK updates these flags as the sender starts or stops sending audio or video; here a
        // stream with no local publisher always reports true.
        return publisher == null || publisher.getPublishAudio();
    }

    public boolean hasVideo() {
        return publisher == null || publisher.getPublishVideo();
    }
}
