/*
 * Sets up fingerprint unlock. The constructor generates an AES/CBC/PKCS7 key in the Android
 * keystore under "lock_key" that requires user authentication. It then builds an encrypting cipher
 * from that key and hands it to the dialog as a CryptoObject. Key-generation failures are only
 * logged, leaving the dialog without a CryptoObject. After a successful authentication,
 * onAuthenticated resets the attempts preference and flags the saved user data to use fingerprint.
 * It then hides the dialog and dismisses the lock screen, unlocking AppLockState only once
 * dismissal completes.
 */
package app;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.prirero.android.PrireRoActivity;

import o.AppLockState;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintPresenter implements FingerprintContract.Presenter {
    private static final String TAG = "FingerprintPresenter";
    private AppLockStorage settings;
    private FingerprintContract.View dialog;
    private Cipher cipher;

    public FingerprintPresenter(AppLockStorage passwordStorage, FingerprintContract.View fingerprintDialog) {
        o.LockComponent.INSTANCE.initialize();
        settings = passwordStorage;
        dialog = fingerprintDialog;

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            String keyName = "lock_key";
            // Using the AndroidKeyStore provider places the generated key in the device keystore,
            // where initCipher reads it back by the same alias.
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // setUserAuthenticationRequired(true) makes each use of the key depend on user
            // authentication, which the fingerprint CryptoObject supplies.
            keyGen.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
            keyGen.generateKey();

            // The dialog gets a CryptoObject only when the cipher is ready; a false result leaves
            // it unset.
            if (initCipher()) {
                dialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
            }
        } catch (KeyStoreException
            | NoSuchAlgorithmException
            | IOException
            | NoSuchProviderException
            | InvalidAlgorithmParameterException
            | CertificateException e) {
            // Only the listed checked exceptions are caught. RuntimeExceptions thrown by
            // initCipher propagate out of the constructor.
            Logger.log(TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }

    // Loads the generated key and prepares an encrypting cipher; false if the cipher is unsupported.
    private boolean initCipher() {
        SecretKey key;

        try {
            // Must run after generateKey, since it looks the key up by the alias the constructor
            // used. Keystore keys take no password, hence null.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = (SecretKey) keyStore.getKey("lock_key", null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

        try {
            // The transformation string must match the key's CBC block mode and PKCS7 padding, or
            // the init below fails.
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // getInstance threw before assignment, so the cipher field keeps its previous value.
            return false;
        }


        try {
            // No IV is passed, so the cipher generates one for encryption.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

        return true;
    }

    @Override
    public final void onAuthenticated() {
        // Only a LockScreenView parent triggers the unlock path; otherwise authentication leaves
        // everything as is.
        if (dialog.getParentView() != null && dialog.getParentView() instanceof AppLock.LockScreenView) {
            // Overwrites the remaining-attempts value with -1; apply writes it asynchronously.
            AppLockDependencies.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            LockUserData passwordStore = settings.load();
            // Without saved user data, the fingerprint flag is not stored, but the unlock still
            // proceeds.
            if (passwordStore != null) {
                passwordStore.useFingerprint = true;
                settings.save(passwordStore, new AppLockStorage.SaveCallback() {
                    @Override
                    public void onSaved() {
                    }
                });
            }
            // The dialog is hidden before the lock screen is dismissed.
            dialog.hide();
            ((AppLock.LockScreenView) dialog.getParentView()).dismiss(new AppLock.LockScreenView.DismissListener() {
                @Override
                public void onDismissed(PrireRoActivity activity) {
                    // Unlocking happens in the dismissal callback, after the lock screen is gone,
                    // not at authentication time.
                    AppLockState.unlock();
                }
            });
        }
    }
}
