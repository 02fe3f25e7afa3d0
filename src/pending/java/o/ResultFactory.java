package o;

public interface ResultFactory<T, Y> {
   Result<T, Y> create(ResultInput input);
}
