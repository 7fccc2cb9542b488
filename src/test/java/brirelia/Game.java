package brirelia;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;

import brirelia.config.ModConfig;

import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** Boots the client once per test JVM, as the start does (agent, entrypoints from fabric.mod.json), and types commands into it. */
public final class Game {
    /**
     * Relative path, so it resolves against the working directory. startProcess runs the child in
     * its own folder, which is why StartTest reads the child's file at dir.resolve(CONFIG).
     */
    public static final Path CONFIG = Path.of("config", "brirelia.json");
    /**
     * Made once and reused by every start call in this JVM, so start must reset any state a test
     * leaves behind.
     */
    private static class_310 mc;

    private Game() {}

    /** The client with a fresh config (introduction seen unless told otherwise), an empty inventory and world, and no screen. */
    public static class_310 start(boolean introductionSeen) {
        try {
            // Without this delete, the load below would see what an earlier test saved instead of
            // defaults.
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (mc == null) mc = new class_310();
        AutoConfig.getConfigHolder(ModConfig.class).load();
        config().introductionSeen = introductionSeen;
        // Saving right after the change puts the chosen value on disk. StartTest reads
        // "introductionSeen": false from the file before any tick.
        ModifyBiggerItems.saveConfig();
        mc.field_1755 = null;
        Arrays.fill(mc.field_1724.inventory.items, class_1799.EMPTY);
        mc.field_1724.inventory.selected = 0;
        mc.field_1687.items.clear();
        for (class_304 key : mc.field_1690.field_1839) key.setKey(key.defaultKey());
        // An 854x480 window at scale 2 gives a 427x240 gui, the size the click coordinates in the
        // tests are written for unless a test resizes.
        run("window 854 480 2", "mouse 0 0");
        return mc;
    }

    public static class_310 start() {
        return start(true);
    }

    public static ModConfig config() {
        return ModifyBiggerItems.getConfig();
    }

    /** Types the commands and gives back what the player was shown meanwhile. */
    public static List<String> run(String... commands) {
        // Only lines added after this index are returned, so output from earlier commands is left
        // out.
        int from = mc.shown.size();
        for (String command : commands) {
            try {
                Main.run(mc, command);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Copied so that later commands, which append to shown, cannot change the returned list.
        return List.copyOf(mc.shown.subList(from, mc.shown.size()));
    }

    /** Runs the start command in a game folder with the commands on standard input; gives back its output. */
    public static String startProcess(Path folder, String... commands) throws IOException, InterruptedException {
        Files.createDirectories(folder);
        Process p = new ProcessBuilder("java", "-javaagent:" + System.getProperty("agent.jar"), "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main").directory(folder.toFile()).redirectErrorStream(true).start();
        // "quit" is appended after the given commands so the child ends once they have run.
        p.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        // All output is read before waitFor, with stderr merged in, so the child never stalls on a
        // full pipe and one read gets everything.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    public static String configText() throws IOException {
        return Files.readString(CONFIG);
    }
}
