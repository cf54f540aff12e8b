package de.lorlerex.icepractice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Runs the plug-in as its start does: the stand-in server loads it from target/classes into a
 * fresh working folder, and the tests type console lines.
 */
abstract class ServerTest {

    @TempDir
    File folder;
    private ConsoleServer server;
    /**
     * What the server printed while it started.
     */
    ByteArrayOutputStream startOutput = new ByteArrayOutputStream();

    /**
     * Runs the console lines, starting the server first if it is not running, and returns what
     * they printed.
     */
    String run(String... lines) {
        if (server == null) {
            server = new ConsoleServer(folder, new File("target/classes"), new PrintStream(startOutput));
        }
        StringBuilder output = new StringBuilder();
        for (String line : lines) {
            output.append(server.run(line));
        }
        return output.toString();
    }

    File dataFile(String name) {
        return new File(folder, "plugins/IcePractice/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Staff player Admin sets up arena a1 (pos1 at x 10, pos2 at x -10, centre above the middle)
     * and a kit; see kit.
     */
    void arenaAndKit(String kit, String... kitFlags) {
        run("op Admin", "join Admin");
        arena();
        kit(kit, kitFlags);
    }

    void arena() {
        run("cmd Admin arena create a1", "move Admin 10 64 0", "cmd Admin arena pos1 a1", "move Admin -10 64 0",
                "cmd Admin arena pos2 a1", "move Admin 0 70 0", "cmd Admin arena center a1");
    }

    /**
     * Admin makes a kit of a sword and a soup; the flags are /kit settings such as "ranked true".
     */
    void kit(String kit, String... kitFlags) {
        run("give Admin 0 DIAMOND_SWORD name:Blade DAMAGE_ALL:2", "give Admin 1 MUSHROOM_SOUP");
        for (int slot = 2; slot <= 8; slot++) {
            run("give Admin " + slot + " AIR");
        }
        run("cmd Admin kit create " + kit);
        for (String flag : kitFlags) {
            run("cmd Admin kit " + flag.replace(" ", " " + kit + " "));
        }
    }
}
