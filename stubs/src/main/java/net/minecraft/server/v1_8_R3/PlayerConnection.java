// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        PacketPlayOutChat chat = (PacketPlayOutChat) packet;
        player.show(chat.type == 2 ? "actionbar" : null, chat.component.getText());
    }
}
