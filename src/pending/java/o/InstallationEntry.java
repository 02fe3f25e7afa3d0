/*
 * Abstract Firebase installation record holding fid, name, tokens, registration status and
 * creation and expiry times, built through the abstract Builder that InstallationEntryImpl.Builder
 * implements; toBuilder reopens an entry for changes.
 */
package o;

import com.google.firebase.installations.local.PersistedInstallation;

public abstract class InstallationEntry {

  // Builds an empty entry when the class is loaded; the result is not kept.
  static {
    InstallationEntryImpl.Builder emptyBuilder = new InstallationEntryImpl.Builder();
    emptyBuilder.expiresIn = 0L;
    emptyBuilder
        .setStatus(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION)
        .setCreatedAt(0L)
        .build();
  }

  /**
   * Every builder starts with expiresIn 0, set straight on the impl's field, plus status
   * ATTEMPT_MIGRATION and createdAt 0, so a caller that sets only the fid still gets those values.
   */
  public static Builder builder() {
    InstallationEntryImpl.Builder builder = new InstallationEntryImpl.Builder();
    builder.expiresIn = 0L;
    return builder.setStatus(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION).setCreatedAt(0L);
  }

  public abstract String getAuthToken();
  public abstract PersistedInstallation.RegistrationStatus getStatus();

  public abstract String getRefreshToken();

  public abstract String getName();

  public abstract long getExpiresIn();

  public abstract long getCreatedAt();

  public abstract String getFid();

  public abstract Builder toBuilder();

  /**
   * Setters return the builder for chaining; build produces the entry.
   */
  public abstract static class Builder {
    public abstract Builder setFid(String fid);

    public abstract Builder setAuthToken(String authToken);

    public abstract Builder setStatus(PersistedInstallation.RegistrationStatus status);

    public abstract Builder setRefreshToken(String refreshToken);

    public abstract Builder setName(String name);

    public abstract Builder setExpiresIn(long expiresIn);

    public abstract Builder setCreatedAt(long createdAt);

    public abstract InstallationEntry build();
  }
}
