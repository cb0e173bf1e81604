// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {

    String getText();

    class ChatSerializer {

        /**
         * Reads the "text" of a JSON chat component.
         */
        public static IChatBaseComponent a(String json) {
            String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
            return () -> text;
        }
    }
}
