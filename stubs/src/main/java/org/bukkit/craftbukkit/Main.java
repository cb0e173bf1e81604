// Stand-in (stubs/) for the Spigot 1.8.8 server's start: loads plugins/*.jar, then ticks 20 times
// a second and runs one console command a line from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Main {

    /**
     * The arguments are ignored, whereas CraftBukkit parses them as server options.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        CraftServer server = new CraftServer();
        server.loadPlugins(new File("plugins"));
        server.enablePlugins();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The end of input stops the server.
            lines.add("stop");
        });
        console.setDaemon(true);
        console.start();
        while (!server.isStopped()) {
            long start = System.currentTimeMillis();
            for (String line = lines.poll(); line != null && !server.isStopped(); line = lines.poll()) server.execute(line);
            server.tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
        System.exit(0);
    }
}
