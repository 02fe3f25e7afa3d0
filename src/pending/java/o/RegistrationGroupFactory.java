/*
 * Singleton creator that builds a RegistrationGroup from the set of RegistrationGroup.Registration
 * entries held by the lookup container.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

import java.util.Set;

public final class RegistrationGroupFactory implements ComponentCreator {
  private RegistrationGroupFactory() {}

  @Override
  public Object create(ComponentLookup container) {
    int ignored = CommonComponentRegistrar.RemoteActionCompatParcelizer;
    Set set = container.getSet(RegistrationGroup.Registration.class);
    return new RegistrationGroup(set);
  }

  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  public static final RegistrationGroupFactory INSTANCE = new RegistrationGroupFactory();
}
