// Part of the platform API stand-in (see PlatformServer): Profile, settings, feedback and about-us.
package stubserver;

import com.google.gson.JsonObject;

final class ProfileApi extends PlatformServer.Area {

    ProfileApi(PlatformServer server) {
        super(server);
    }

    @Override
    void load(JsonObject seed) {
    }
}
