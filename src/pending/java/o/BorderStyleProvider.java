/*
 * Configuration source giving a default border style preset and the full list.
 */
package o;

import java.util.List;

public interface BorderStyleProvider extends ConfigurationProvider
{
    BorderStylePreset getDefaultBorderStylePreset();
    
    List<BorderStylePreset> getBorderStylePresets();
}
