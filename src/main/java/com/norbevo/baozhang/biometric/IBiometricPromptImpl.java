package com.norbevo.baozhang.biometric;

import android.os.CancellationSignal;

interface IBiometricPromptImpl {

    /**
     * 开始指纹识别
     *
     * @param isSupportFingerprint 是否支持指纹识别
     * @param cs                   取消指纹识别
     * @param listener             识别回调
     */
    void authenticate(boolean isSupportFingerprint, CancellationSignal cs,
                      BiometricPromptManager.OnBiometricIdentifyCallback listener);
}
