/*
 * Runs one Firebase Installations registration pass from a loaded entry. A registered entry gets a
 * fresh auth token; an unregistered or errored entry creates an installation instead. The response
 * code picks the updated entry, which is written under both a process-wide monitor and a file
 * lock. Afterwards the cached id may be updated, and the caller hears either one failure or the
 * reached state. Only a FirebaseInstallationsException ends the pass early and unpersisted.
 */
package o

import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.remote.InstallationResponse
import com.google.firebase.installations.remote.TokenResult
import java.io.IOException
import java.util.concurrent.TimeUnit

// ClapView's nested RegistrationTask: a copy of Firebase Installations' registration, which the served
// firebase-installations library holds; it stays out of the build as that repeat.
class ClapView {
    // Refreshes the auth token or registers the installation, then persists and reports the result.
    class RegistrationTask(
        private val installations: InstallationManager,
        private val forceRefresh: Boolean,
    ) : Runnable {
        /**
         * The order is fixed: build the updated entry, persist it, then update the cached id, then
         * notify. A listener therefore never sees a state that has not yet been stored.
         */
        override fun run() {
            val entry = installations.loadEntry()
            val updated: InstallationEntry = try {
                // Any status other than REGISTER_ERROR or UNREGISTERED takes the token-refresh
                // branch, including ATTEMPT_MIGRATION and NOT_GENERATED.
                if (entry.registrationStatus() != PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                    && entry.registrationStatus() != PersistedInstallation.RegistrationStatus.UNREGISTERED
                ) {
                    // With a valid token and no forced refresh, the task returns at once. Nothing
                    // is persisted and no listener is notified.
                    if (!forceRefresh && !installations.tokenUtils.isExpired(entry)) {
                        return
                    }
                    // checkState throws IllegalStateException, not FirebaseInstallationsException,
                    // so the catch below lets it out of run(). It is repeated before each read of
                    // the app's fields so that a deletion between steps stops the pass.
                    Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                    val apiKey = installations.app.AudioAttributesImplApi21Parcelizer.write
                    val installationId = entry.installationId()
                    Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                    val result: TokenResult = installations.serviceClient.generateToken(
                        apiKey,
                        installationId,
                        installations.app.AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer,
                        entry.refreshToken()
                    )
                    // Each code maps to a new entry, or to an exception that the catch turns into
                    // a reported failure.
                    when (result.RemoteActionCompatParcelizer()) {
                        TokenResult.ResponseCode.OK -> {
                            val token = result.write()
                            val expiresIn = result.IconCompatParcelizer()
                            // Token creation time is stored in whole seconds; toSeconds truncates,
                            // so 1,234,567 ms becomes 1,234 s.
                            val now = TimeUnit.MILLISECONDS.toSeconds(installations.tokenUtils.clock.currentTimeMillis())
                            // This branch sets no registration status, so the entry keeps the one
                            // it came in with. An ATTEMPT_MIGRATION entry is stored with its new
                            // token and then still reported as a failure below.
                            entry.toBuilder().setAuthToken(token)
                                .setExpiresInSecs(expiresIn).setTokenCreationTime(now)
                                .build()
                        }
                        TokenResult.ResponseCode.BAD_CONFIG ->
                            entry.toBuilder().setError("BAD CONFIG")
                                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTER_ERROR)
                                .build()
                        // The cached id is dropped, and NOT_GENERATED is persisted so that a later
                        // pass starts a new installation.
                        TokenResult.ResponseCode.AUTH_ERROR -> {
                            installations.updateCachedId(null)
                            entry.toBuilder()
                                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.NOT_GENERATED)
                                .build()
                        }
                        else -> throw FirebaseInstallationsException("Firebase Installations Service is unavailable. Please try again later.")
                    }
                } else {
                    // an 11 character id comes from the legacy instance id store, so its token is sent along
                    val legacyToken = if (entry.installationId() != null && entry.installationId().length == 11)
                        // For any other id length, or a null id, no legacy token is sent.
                        installations.idStore.readToken() else null
                    Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                    val apiKey = installations.app.AudioAttributesImplApi21Parcelizer.write
                    val installationId = entry.installationId()
                    Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                    val projectId = installations.app.AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer
                    Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                    // The legacy token, when read, goes out with the request; a null value is
                    // passed through as null.
                    val response: InstallationResponse = installations.serviceClient.createInstallation(
                        apiKey,
                        installationId,
                        projectId,
                        installations.app.AudioAttributesImplApi21Parcelizer.AudioAttributesCompatParcelizer,
                        legacyToken
                    )
                    // Only OK marks the entry REGISTERED. The server's id replaces the local one
                    // there, and the token and refresh token are stored together.
                    when (response.RemoteActionCompatParcelizer()) {
                        InstallationResponse.ResponseCode.OK -> {
                            val newId = response.IconCompatParcelizer()
                            val refreshToken = response.read()
                            val now = TimeUnit.MILLISECONDS.toSeconds(installations.tokenUtils.clock.currentTimeMillis())
                            val authToken = response.AudioAttributesCompatParcelizer().write()
                            val expiresIn = response.AudioAttributesCompatParcelizer().IconCompatParcelizer()
                            entry.toBuilder()
                                .setInstallationId(newId)
                                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTERED)
                                .setAuthToken(authToken).setRefreshToken(refreshToken).setExpiresInSecs(expiresIn)
                                .setTokenCreationTime(now).build()
                        }
                        InstallationResponse.ResponseCode.BAD_CONFIG ->
                            entry.toBuilder().setError("BAD CONFIG")
                                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTER_ERROR)
                                .build()
                        else -> throw FirebaseInstallationsException("Firebase Installations Service is unavailable. Please try again later.")
                    }
                }
            } catch (e: FirebaseInstallationsException) {
                // The failure is reported and the pass ends without writing anything.
                installations.notifyFailure(e)
                return
            }
            // The monitor serializes writers within this process, and the file lock serializes
            // writers across processes. Both are held around the write.
            synchronized(InstallationManager.LOCK) {
                Preconditions.checkState(!installations.app.IconCompatParcelizer.get(), "FirebaseApp was deleted")
                val lock = FileLocks.ProcessLock.acquire(installations.app.read_6, "generatefid.lock")
                try {
                    installations.persistedInstallation.insertOrUpdate(updated)
                } finally {
                    if (lock != null) {
                        try {
                            // The lock is released before its channel is closed. Any IOException
                            // during release is swallowed so that the notifications below still
                            // run.
                            lock.fileLock.release()
                            lock.channel.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            synchronized(installations) {
                // The comparison uses Kotlin string equality. A changed id, as after a successful
                // create, enters this block only when listeners exist.
                if (installations.idListeners.size != 0 && entry.installationId() != updated.installationId()) {
                    for (listener in installations.idListeners) {
                        updated.installationId()
                    }
                }
            }
            // Only a REGISTERED entry replaces the cached id, under the same monitor that guards
            // the listener list.
            if (updated.registrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) {
                val id = updated.installationId()
                synchronized(installations) {
                    installations.cachedId = id
                }
            }
            // The REGISTER_ERROR status has already been persisted by this point, so the next pass
            // goes down the create branch again.
            if (updated.registrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
                installations.notifyFailure(FirebaseInstallationsException())
                return
            }
            // Both statuses count as unvalidated. The caller is told to retry, and the stored
            // entry then leads the next pass to a new installation or a refresh.
            if (updated.registrationStatus() == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                || updated.registrationStatus() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
            ) {
                installations.notifyFailure(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                return
            }
            // Only this path reports a usable entry, meaning a REGISTERED entry or one whose token
            // was refreshed.
            installations.notifyStateReached(updated)
        }
    }
}
