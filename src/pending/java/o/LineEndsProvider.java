/*
 * Line end settings that also list the line end types on offer and a default pair of line ends,
 * with a Setter whose method sets that default pair and returns T.
 */
package o;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface LineEndsProvider extends LineEndSettings {

    public interface Setter<T> extends Settable<T> {
        T setDefaultLineEnds(LineEndPair<LineEndType, LineEndType> lineEndPair);
    }

    List<LineEndType> getAvailableLineEnds();

    LineEndPair<LineEndType, LineEndType> getDefaultLineEnds();
}
