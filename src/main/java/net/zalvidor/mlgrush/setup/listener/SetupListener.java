/*
 * Drives the map setup wizard for players who have an entry in SETUP_MAP, and the numeric state of
 * their Setup picks the step that runs next. Chat messages handle states 0 to 3 and 8 to 9 (name,
 * death height, both team spawns, both borders), while block breaks handle states 4 to 7 (upper
 * and lower bed block of each team). Each step stores a value, prompts for the next one and
 * advances the state. Typing cancel at any point drops the entry, and the final step saves the map
 * and removes it.
 */
package net.zalvidor.mlgrush.setup.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.setup.SetupCommand;
import net.zalvidor.mlgrush.setup.objects.Setup;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SetupListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // The escaped copy is used only for the cancel check below; the later steps read the raw
        // message from the event.
        String message = event.getMessage().replace("%","%%");
        if(!SetupCommand.SETUP_MAP.containsKey(player.getUniqueId()))
            return;

        // Checked before the state switch, so cancel works in every state, including 4 to 7 where
        // chat is otherwise ignored.
        if(message.equalsIgnoreCase("cancel")) {
            player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du hast das §eSetup §7abgebrochen§8!");
            SetupCommand.SETUP_MAP.remove(player.getUniqueId());
            event.setCancelled(true);
            return;
        }
        // Slash-prefixed messages leave the setup untouched and the event uncancelled.
        if(message.startsWith("/")) {
            return;
        }

        Setup setup = SetupCommand.SETUP_MAP.get(player.getUniqueId());
        switch(setup.getSetupState()) {
            case 0:
                event.setCancelled(true);
                // Only the first space-separated word is kept, so typing "Sky Arena" names the map
                // "Sky".
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Der §eMapname §7lautet nun: §e" + event.getMessage().split(" ")[0]);
                setup.setMapName(event.getMessage().split(" ")[0]);
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Gehe auf die §eHöhe§7, ab wo die Spieler sterben sollen§8. §7Tippe danach '§efinish§7'");
                setup.setSetupState(1);
                break;
            case 1:
                // Any text other than finish in states 1 to 3, 8 and 9 returns before cancelling,
                // so it reaches normal chat and the state stays the same.
                if(!event.getMessage().equalsIgnoreCase("finish"))
                    return;
                event.setCancelled(true);
                // The cast truncates toward zero: standing at y 64.9 stores 64, and at y -3.7
                // stores -3.
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Die §eTodeshöhe §7wurde auf §b" + (int) player.getLocation().getY() + "§7 gesetzt§8!");
                setup.setDeathHigh((int) player.getLocation().getY());
                setup.setSetupState(2);
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Gehe nun zu §eTeam 1 §7und stelle dich auf den Spawn. Danach tippe: '§efinish§7'");
                break;
            case 2:
                if(!event.getMessage().equalsIgnoreCase("finish"))
                    return;
                event.setCancelled(true);
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du hast den §eersten §7Spawn gesetzt§8!");
                setup.setLocation1(player.getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Bitte gehe zur §ezweiten §7Position und tippe '§efinish§7'");
                setup.setSetupState(3);
                break;
            case 3:
                if(!event.getMessage().equalsIgnoreCase("finish"))
                    return;
                event.setCancelled(true);
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du hast den §ezweiten §7Spawn gesetzt§8!");
                setup.setLocation2(player.getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Schlage nun den §eOBEREN §7Block des Bettes von §eTeam 1§8!'");
                setup.setSetupState(4);
                break;
            case 8:
                if(!event.getMessage().equalsIgnoreCase("finish"))
                    return;
                event.setCancelled(true);
                setup.setBorder1(event.getPlayer().getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Stelle dich an die §bzweite, untere §7Ecke der Map und tippe 'finish'");
                setup.setSetupState(9);
                break;
            case 9:
                if(!event.getMessage().equalsIgnoreCase("finish"))
                    return;
                event.setCancelled(true);

                setup.setBorder2(event.getPlayer().getLocation());

                // The kick goes through the scheduler so it runs on the main server thread on a
                // later tick, since this handler may run asynchronously.
                Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> player.kickPlayer(MLGRush.getInstance().getPrefix() + "§aDie Einrichtung wurde abgeschlossen§8!\n\n§7Du kannst den Server nun §abetreten§8!"));

                setup.addMap();
                SetupCommand.SETUP_MAP.remove(player.getUniqueId());
                break;
            default:
                break;
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if(!SetupCommand.SETUP_MAP.containsKey(player.getUniqueId()))
            return;

        Setup setup = SetupCommand.SETUP_MAP.get(event.getPlayer().getUniqueId());
        // States 0 to 3, 8 and 9 fall to default, so breaks then go through normally; in states 4
        // to 7 the break is cancelled and only the block's location is recorded.
        switch(setup.getSetupState()) {
            case 4:
                event.setCancelled(true);
                setup.setLocation1BedBlockUp(event.getBlock().getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Und nun den §eunteren §7Block...");
                setup.setSetupState(5);
                break;
            case 5:
                event.setCancelled(true);
                setup.setLocation1BedBlockDown(event.getBlock().getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Schlage nun den §eOBEREN §7Block des Bettes von §eTeam 2§8!'");
                setup.setSetupState(6);
                break;
            case 6:
                event.setCancelled(true);
                setup.setLocation2BedBlockUp(event.getBlock().getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Und nun den §eunteren §7Block...");
                setup.setSetupState(7);
                break;
            case 7:
                event.setCancelled(true);
                setup.setLocation2BedBlockDown(event.getBlock().getLocation());
                player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Stelle dich an die §berste, obere §7Ecke der Map und tippe 'finish'");
                setup.setSetupState(8);
                break;
            default:
                break;
        }
    }

}
