// Part of the platform API stand-in (see PlatformServer): Chat-side platform calls: friend search, people nearby, remarks, group settings, owner commands and collected messages.
package stubserver;

import com.google.gson.JsonObject;

final class ChatApi extends PlatformServer.Area {

    ChatApi(PlatformServer server) {
        super(server);
    }

    @Override
    void load(JsonObject seed) {
    }
}
