/*
 * Constraint controller over the shared tracker from ConstraintTrackers: a work spec is covered
 * when its constraints set requiresFlag, and it is held back while the tracked Boolean state is
 * false.
 */
package app;

import android.content.Context;

public final class BooleanConstraintController
  extends StateConstraintController
{
  public BooleanConstraintController(Context context, BackgroundExecutor executor)
  {
    super(ConstraintTrackers.getInstance(context, executor).tracker);
  }
  
  @Override
  final boolean hasConstraint(WorkSpecification spec)
  {
    return spec.constraints.requiresFlag;
  }
  
  @Override
  final boolean isConstrained(Object state)
  {
    return !((Boolean)state).booleanValue();
  }
}
