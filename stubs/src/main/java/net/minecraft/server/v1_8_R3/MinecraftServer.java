// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package net.minecraft.server.v1_8_R3;

public abstract class MinecraftServer {

    private String motd = "A Minecraft Server";

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
