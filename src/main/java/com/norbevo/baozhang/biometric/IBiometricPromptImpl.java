/*
 * Package-private contract for starting biometric authentication, either encrypting a password at
 * setup or decrypting it for payment, with the result reported through the callback.
 */
package com.norbevo.baozhang.biometric;

import android.os.CancellationSignal;

interface IBiometricPromptImpl {

    /**
     * 开始指纹识别
     *
     * @param decrypt  true 支付时解密已存的密码，false 开通时加密密码
     * @param cs       取消指纹识别
     * @param listener 识别回调
     */
    void authenticate(boolean decrypt, CancellationSignal cs,
                      BiometricPromptManager.OnBiometricIdentifyCallback listener);
}
