/*
 * Abstract read-only accessors that describe one table, one column and one index. The outer class
 * hands out one instance of each nested type, and concrete subclasses supply every value.
 */
package o;

public abstract class Schema {
  public abstract Schema.Table getTable();

  public abstract Schema.Column getColumn();

  public abstract Schema.Index getIndex();

  /**
   * Static nested, so a subclass can be built without an enclosing Schema instance.
   */
  public abstract static class Table {
    public abstract String getName();

    public abstract String getSchema();

    public abstract int getVersion();

    public abstract String getComment();

    public abstract String getKey();

    public abstract String getDefault();
  }

  /**
   * Length, precision and nullability are primitives, so a subclass cannot report them as absent.
   */
  public abstract static class Column {
    public abstract long getId();

    public abstract int getOrdinal();

    public abstract String getName();

    public abstract String getType();

    public abstract int getLength();

    public abstract boolean isNullable();

    public abstract int getPrecision();

    public abstract String getCollation();

    public abstract long getOffset();
  }

  public abstract static class Index {
    public abstract String getName();

    public abstract String getColumn();

    public abstract boolean isUnique();
  }
}
