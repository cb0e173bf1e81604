/*
 * Points the mlgrush.updateUrl system property at a local file URI, first at a file holding 2.0
 * and then at a missing one, and checks the lines each TestServer start must show.
 */
package net.zalvidor.mlgrush;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UpdateCheckTest {

    @Test
    public void headerTellsWhetherTheVersionIsTheNewest() throws Exception {
        File log = new File("update-log.txt");
        Files.write(log.toPath(), "2.0\n".getBytes());
        System.setProperty("mlgrush.updateUrl", log.toURI().toString());
        TestServer.start(null).saw("Es gibt eine neue Version von MLGRush: 2.0", "Aktuellste Version: Nein");
        TestServer.start(null, "UpdateAnnouncer: false").saw("Aktuellste Version: Unbekannt");
        System.setProperty("mlgrush.updateUrl", new File("missing.txt").toURI().toString());
        TestServer.start(null).saw("Der UpdateServer konnte nicht erreicht werden...");
    }
}
