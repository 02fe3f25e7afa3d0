/*
 * Single-method factory that builds a Result typed by T and Y from a ResultInput, so a lambda can
 * implement it.
 */
package o;

import o.ResultInput.Result;

public interface ResultFactory<T, Y> {
   Result<T, Y> create(ResultInput input);
}
