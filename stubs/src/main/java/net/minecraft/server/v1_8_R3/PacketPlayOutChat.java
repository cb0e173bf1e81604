// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package net.minecraft.server.v1_8_R3;

/**
 * A chat line; type 2 shows it in the action bar.
 */
public class PacketPlayOutChat implements Packet {

    final IChatBaseComponent component;
    final byte type;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        this.type = type;
    }
}
