package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationFinder {

  static LocationFinder instance = null;

  final LocationState state = new LocationState();

  final Context context;
  private final LocationManager locationManager;

  LocationFinder(Context context, LocationManager locationManager) {
    this.context = context;
    this.locationManager = locationManager;
  }

  /**
   * Returns the last known location of the given provider.
   *
   * @return the last known location, or null if the provider is disabled or unavailable.
   */
  final Location getLocation(String provider) {
    try {
      if (locationManager.isProviderEnabled(provider)) {
        // returns cached location
        return locationManager.getLastKnownLocation(provider);
      }
    } catch (Exception e) {
      // Gracefully fail location requests if the provider is not available.
    }
    return null;
  }

  static final class LocationState {
    boolean enabled;
    long lastUpdate;
  }
}
