package o;

import java.util.List;
import java.util.Map;

/**
 * A listener of what the player reports (metadata, subtitle tracks, statistics), as the
 * livestream view model extends it and adds it to the player SDK's event bus.
 */
public abstract class PlayerEventListener {
    public abstract void onMetaData(Map<Object, Object> metadata);

    public abstract void onSubtitlesTracksInfoChanged(List<SubtitleTrackInfo> textTracks);

    public abstract void onRenderedFirstFrame();

    public abstract void onLoadingChanged(boolean isLoading);

    public abstract void onMutedStateChanged(boolean isMuted);

    public abstract void sendStatistics(String sessionId, String playlistId, String uri, String type, String codec,
            String resolution, int bitrate, int bufferCount, long currentPosition, String playlistUri);
}
