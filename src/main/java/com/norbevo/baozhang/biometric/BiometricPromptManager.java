/*
 * Ties a fingerprint prompt to a cipher from the Android KeyStore, so the cipher works only after
 * the user authenticates. authenticate builds the cipher first, then shows the system
 * BiometricPrompt with it wrapped in a CryptoObject, and turns the prompt's outcomes into
 * OnBiometricIdentifyCallback calls. The encrypt path creates the key on first use; the decrypt
 * path needs that key and the IV stored earlier in ACache.
 */
package com.norbevo.baozhang.biometric;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 指纹验证：用系统的 BiometricPrompt 解锁 KeyStore 中只有验证后才能用的 AES 密钥。
 * 开通时拿到加密用的 Cipher（调用方加密支付密码，连同 IV 存入 ACache 的 "pwdEncode"/"iv"），
 * 支付时拿到按存下的 "iv" 解密用的 Cipher。
 */
public class BiometricPromptManager {
    /**
     * Encrypt and decrypt must use this same alias and TRANSFORMATION, or stored ciphertext cannot
     * be read back.
     */
    private static final String KEY_NAME = "com.norbevo.baozhang.pay_pwd";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final Activity mActivity;
    private final IBiometricPromptImpl mImpl;

    private BiometricPromptManager(Activity activity) {
        mActivity = activity;
        // Null below API 28, where BiometricPrompt does not exist.
        mImpl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new BiometricPromptApi28() : null;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /**
     * @param decrypt true 支付时解密已存的密码（可改用密码支付），false 开通时加密密码
     */
    public void authenticate(boolean decrypt, OnBiometricIdentifyCallback callback) {
        // mImpl exists only on API 28 and up, so this relies on isBiometricPromptEnable having
        // returned true.
        mImpl.authenticate(decrypt, new CancellationSignal(), callback);
    }

    public boolean isHardwareDetected() {
        FingerprintManager fm = mActivity.getSystemService(FingerprintManager.class);
        return fm != null && fm.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager fm = mActivity.getSystemService(FingerprintManager.class);
        return fm != null && fm.hasEnrolledFingerprints();
    }

    public boolean isKeyguardSecure() {
        KeyguardManager km = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardSecure();
    }

    /**
     * 系统有 BiometricPrompt（Android 9 起），且有指纹硬件、已录入指纹、设了锁屏
     */
    public boolean isBiometricPromptEnable() {
        // Checks mImpl first, so the fingerprint services are never queried on devices that cannot
        // show the prompt.
        return mImpl != null && isHardwareDetected() && hasEnrolledFingerprints() && isKeyguardSecure();
    }

    private Cipher createCipher(boolean decrypt) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // load(null) is required before entries can be read from the AndroidKeyStore provider.
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (decrypt) {
            // The IV must be the one produced when the password was encrypted, stored with the
            // same URL_SAFE flag. Any failure here, for example nothing stored yet, reaches
            // authenticate, which reports it as error -1.
            byte[] iv = Base64.decode(ACache.get(mActivity).getAsString("iv"), Base64.URL_SAFE);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        } else {
            // The key is generated only once. setUserAuthenticationRequired makes the KeyStore
            // refuse to use it unless the cipher has been unlocked by a successful prompt.
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build());
                key = generator.generateKey();
            }
            // No IV is passed, so the provider generates one; decryption works only with that IV,
            // read from this cipher after authentication.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        return cipher;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private class BiometricPromptApi28 implements IBiometricPromptImpl {

        @Override
        public void authenticate(final boolean decrypt, final CancellationSignal cs,
                                 final OnBiometricIdentifyCallback listener) {
            Cipher cipher;
            try {
                // The cipher is built before the prompt, so a key that can no longer be used fails
                // at once instead of after the user touches the sensor.
                cipher = createCipher(decrypt);
            } catch (Exception e) {
                // 密钥不可用（如开通后重新录入了指纹，或还没开通）
                listener.onError(-1, String.valueOf(e.getMessage()));
                return;
            }
            BiometricPrompt prompt = new BiometricPrompt.Builder(mActivity)
                    .setTitle("指纹验证")
                    .setDescription(decrypt ? "请验证指纹以完成支付" : "请验证指纹以开通指纹支付")
                    .setNegativeButton(decrypt ? "使用密码" : "取消", mActivity.getMainExecutor(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When paying, the negative button is the switch to password
                                    // entry; when enabling, it is a plain cancel.
                                    if (decrypt) {
                                        listener.onUsePassword();
                                    } else {
                                        listener.onCancel();
                                    }
                                }
                            })
                    .build();
            prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cs, mActivity.getMainExecutor(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            listener.onSucceeded(result);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // A fingerprint was read but not recognized; the prompt stays open for
                            // another try, so this is not a final result.
                            listener.onFailed();
                        }

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // The system's and the user's cancellation both map to onCancel; every
                            // other code, such as lockout after repeated failures, goes to onError
                            // with the system's text.
                            if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED
                                    || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                                listener.onCancel();
                            } else {
                                listener.onError(errorCode, String.valueOf(errString));
                            }
                        }
                    });
        }
    }

    /**
     * Only the BiometricPrompt overload of onSucceeded is called from this class; its result
     * carries the CryptoObject holding the now usable cipher.
     */
    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded(FingerprintManager.AuthenticationResult result);

        void onSucceeded(BiometricPrompt.AuthenticationResult result);

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }
}
