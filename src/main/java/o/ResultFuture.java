/*
 * Joins Future and a Glide Target into one type that declares no members of its own.
 */
package o;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, com.bumptech.glide.request.target.Target<R> {
}
