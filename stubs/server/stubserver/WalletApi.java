// Part of the platform API stand-in (see PlatformServer): Wallets: balances, pay passwords, bank cards, top-ups, withdrawals, records, red packets, transfers and 保账 guarantees, with their pages.
package stubserver;

import com.google.gson.JsonObject;

final class WalletApi extends PlatformServer.Area {

    WalletApi(PlatformServer server) {
        super(server);
    }

    @Override
    void load(JsonObject seed) {
    }
}
