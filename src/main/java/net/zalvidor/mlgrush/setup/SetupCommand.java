/*
 * Handles /setup for admins: "addmap" registers a fresh Setup for the player in SETUP_MAP, which
 * the setup listener then drives step by step, and "setlobby" stores the player's current position
 * as the lobby spawn and saves maps right away.
 */
package net.zalvidor.mlgrush.setup;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.setup.objects.Setup;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetupCommand implements CommandExecutor {

    /**
     * Keyed by player UUID and shared with the listener; it is a concurrent map because the chat
     * handler can run off the main server thread while this command runs on it.
     */
    public static final Map<UUID,Setup> SETUP_MAP = new ConcurrentHashMap<>();

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if(player.hasPermission("mlgrush.admin")) {
                // Any argument count other than one shows both subcommands and still returns true,
                // so Bukkit prints no usage text.
                if(args.length != 1) {
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7/Setup §eSetLobby §8| §7LobbySpawn setzen");
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7/Setup §eAddMap §8| §7Neue Map hinzufügen");
                    return true;
                }
                if(args[0].equalsIgnoreCase("addmap")) {
                    // put replaces any running setup for this player, so repeating addmap restarts
                    // at state 0.
                    SETUP_MAP.put(player.getUniqueId(), new Setup());
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du richtest nun eine neue §eMap §7ein!");
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Solltest du das Setup abbrechen wollen, tippe jederzeit §c'cancel' §7in den Chat§8.");
                    player.sendMessage("");
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Tippe den §eNamen §7der Map in den Chat ein.§8");
                    return true;
                } else if(args[0].equalsIgnoreCase("setlobby")) {
                    MLGRush.getInstance().getMapLoader().setSpawnLocation(player.getLocation());
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Der Spawn wurde an deiner §eaktuellen §7Position gesetzt§8!");
                    MLGRush.getInstance().getMapLoader().saveMaps();
                    return true;
                }
            } else {
                player.performCommand("/");
            }
        }
        // Reached for non-player senders, players without the permission and an unknown single
        // argument; false makes Bukkit show the command's usage.
        return false;
    }
}
