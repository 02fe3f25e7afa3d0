// Stand-in for the live-stream player SDK's stream listener (see PrireRoHolder.java): what the
// player reports about the stream it plays.
package app;

import java.util.List;
import java.util.Map;

public interface StreamListener {
    void onMetaData(Map<String, Object> metadata);

    void onSubtitlesTracksInfoChanged(List<Subtitle> languages);

    void onRenderedFirstFrame();

    void onLoadingChanged(boolean isLoading);

    void onMutedStateChanged(boolean isMuted);

    void sendStatistics(String sessionId, String playlistId, String uri, String type, String codec,
            String resolution, int bitrate, int bufferCount, long currentPosition, String playlistUri);
}
