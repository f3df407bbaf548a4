package com.lanmerio.medievalrpmod;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

// Test helper: plays action lines through the stand-in host (stubs/) in its own process, with the
// mod as the host loads it, in a game folder of its own; returns what was printed (packets included).
public final class GameRun {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private GameRun() {
    }

    public static Path newGame() throws IOException {
        return Files.createTempDirectory("medievalrp-game");
    }

    /**
     * Each call starts a new JVM in the game folder, so relative paths such as config/ resolve
     * there. The action lines are fed on standard input, one per line.
     */
    public static List<String> play(Path game, String... lines) throws IOException, InterruptedException {
        // surefire.test.class.path is set in forked Surefire runs. Otherwise the class path of the
        // current JVM is used.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Path input = Files.createTempFile("actions", ".txt");
        Files.writeString(input, String.join("\n", lines) + "\n");
        Path output = Files.createTempFile("printed", ".txt");
        // Standard error is merged into the same file, so stack traces appear among the returned
        // lines.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dstandin.packets=true", "-cp", classPath, "standin.boot.Boot")
                .directory(game.toFile())
                .redirectInput(input.toFile())
                .redirectErrorStream(true)
                .redirectOutput(output.toFile())
                .start();
        // A run that has not ended within 120 seconds is killed and fails the test instead of
        // hanging. Scripts therefore end with "stop".
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new IllegalStateException("the game did not stop");
        }
        return Files.readAllLines(output, StandardCharsets.UTF_8);
    }

    public static List<String> play(String... lines) throws IOException, InterruptedException {
        return play(newGame(), lines);
    }

    /** Edits the game's config/medievalrp/config.json (written by a first start when missing). */
    public static Path config(Path game, Consumer<JsonObject> edit) throws IOException, InterruptedException {
        Path file = game.resolve("config/medievalrp/config.json");
        // One start and stop writes the default config. The other files of the folder are left as
        // they are.
        if (!Files.exists(file)) play(game, "stop");
        JsonObject config = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        edit.accept(config);
        // Written back as compact JSON.
        Files.writeString(file, config.toString());
        return game;
    }

    /** A new game whose welcome kit is empty, so that inventories start empty. */
    public static Path emptyKitGame() throws IOException, InterruptedException {
        // Relies on the kits section that the default config contains.
        return config(newGame(), c -> c.getAsJsonObject("kits").add("bienvenue", new JsonArray()));
    }

    /** The lines printed for this player ("[NAME] ..."), without the prefix. */
    public static List<String> seenBy(List<String> out, String name) {
        String prefix = "[" + name + "] ";
        // Lines for other players and lines with no prefix are dropped.
        return out.stream().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).toList();
    }
}
