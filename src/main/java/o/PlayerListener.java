/*
 * Declares the events a media player reports to its listener: metadata, first rendered frame,
 * loading and mute changes, subtitle track lists, and a statistics record of ten values.
 */
package o;

import java.util.List;
import java.util.Map;

public interface PlayerListener {
    void onMetaData(Map<String, Object> metaData);

    void onRenderedFirstFrame();

    void onLoadingChanged(boolean loading);

    void onMutedStateChanged(boolean muted);

    void onSubtitlesTracksInfoChanged(List<SubtitleTrackInfo> tracks);

    void sendStatistics(String first, String second, String third, String fourth, String fifth, String sixth, int firstNumber, int secondNumber, long longValue, String last);
}
