// Part of the platform API stand-in (see PlatformServer): The mall: catalog, categories, cart, favourites, orders and their pay pages; addresses and system messages.
package stubserver;

import com.google.gson.JsonObject;

final class ShopApi extends PlatformServer.Area {

    ShopApi(PlatformServer server) {
        super(server);
    }

    @Override
    void load(JsonObject seed) {
    }
}
