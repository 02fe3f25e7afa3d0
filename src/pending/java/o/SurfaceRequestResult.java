/*
 * Immutable value pairing a result code with a non-null Surface; it compares equal to any
 * SurfaceRequest.Result that carries the same code and an equal surface.
 */
package o;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import java.util.Objects;

public final class SurfaceRequestResult extends SurfaceRequest.Result {
    private final int resultCode;
    private final Surface surface;

    public SurfaceRequestResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        // Rejecting null here lets equals and hashCode call surface methods without checks.
        Objects.requireNonNull(surface, "Null surface");
        this.surface = surface;
    }

    @Override
    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceRequest.Result) {
            SurfaceRequest.Result other = (SurfaceRequest.Result) obj;
            if (this.resultCode != other.getResultCode() || !this.surface.equals(other.getSurface())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For result code 0 the left side is 1000003 squared wrapped to int, which is -721379959,
        // and that is then XORed with the surface hash.
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }
}
