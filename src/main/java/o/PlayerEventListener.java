package o;

import java.util.List;
import java.util.Map;

/**
 * The first commit's {@link PlayerListener} in the abstract-class form that the livestream view
 * model extends (it makes its listeners as {@code object : PlayerListener()}) and adds to the player
 * SDK's event bus. Its overrides read the metadata as {@code Map<Any?, Any?>}, the interface declares
 * {@code Map<String, Object>}: one method, so it is declared here over the raw map.
 */
public abstract class PlayerEventListener implements PlayerListener {
    @SuppressWarnings("rawtypes")
    public abstract void onMetaData(Map metadata);

    public abstract void onSubtitlesTracksInfoChanged(List<SubtitleTrackInfo> textTracks);

    public abstract void onRenderedFirstFrame();

    public abstract void onLoadingChanged(boolean isLoading);

    public abstract void onMutedStateChanged(boolean isMuted);

    public abstract void sendStatistics(String sessionId, String playlistId, String uri, String type, String codec,
            String resolution, int bitrate, int bufferCount, long currentPosition, String playlistUri);
}
