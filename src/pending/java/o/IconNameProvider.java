/*
 * Configuration source giving a default icon name and the list of available names.
 */
package o;

import java.util.List;

public interface IconNameProvider extends ConfigurationProvider
{
    String getDefaultIconName();
    
    List<String> getAvailableIconNames();
}
