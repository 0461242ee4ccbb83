// Stand-in for the red-packet SDK (com.easemob.redpacketsdk): result of RedPacket.initRPToken.
package com.easemob.redpacketsdk;

public interface RPTokenCallback {

    void onError(String code, String message);

    void onTokenSuccess();

    void onSettingSuccess();
}
