// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.utils.RPPreferenceManager): the fixed
// settings of the red-packet service.
package com.easemob.redpacketsdk.utils;

public class RPPreferenceManager {

    private static final RPPreferenceManager INSTANCE = new RPPreferenceManager();

    private static final String[] GREETINGS = {
            "恭喜发财，大吉大利！",
            "万事如意，心想事成！",
            "身体健康，阖家幸福！",
    };

    private RPPreferenceManager() {
    }

    public static RPPreferenceManager getInstance() {
        return INSTANCE;
    }

    /** The name of the service that holds the money. */
    public String getOwnerName() {
        return "保账";
    }

    /** Most packets one group red packet may be split into. */
    public int getMaxPacketCount() {
        return 100;
    }

    /** Least amount one red packet may hold. */
    public double getMinAmount() {
        return 0.01;
    }

    /** Most amount one red packet or transfer may hold. */
    public double getMaxAmount() {
        return 200;
    }

    /** A copy of the preset greetings. */
    public String[] getGreetings() {
        return GREETINGS.clone();
    }
}
