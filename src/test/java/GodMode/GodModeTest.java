/*
 * Before each test a fresh Server over a temporary plugins folder loads the plugin from
 * target/classes and runs its onEnable. Each test joins players with chosen permissions, types
 * /god lines and fires damage and food events. It then checks the health, fire, food, flight and
 * messages that each Player holds. After every /god line, says() expects the usage line to be the
 * last message.
 */
package GodMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plugin as the stand-in server loads it from target/classes. */
public class GodModeTest {
    /**
     * Relative path, so tests must run from the project root after the build has copied config.yml
     * there.
     */
    private static final Path DEFAULT = Paths.get("target/classes/config.yml");
    private static final String ON = "§6[GodMode] §a", OFF = "§6[GodMode] §c", WARN = "§4[GodMode] §c";
    /**
     * A new folder for each test, so every start() finds no config and writes a fresh one.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private Server server;

    private Path config() {
        return plugins.getRoot().toPath().resolve("GodMode/config.yml");
    }

    @Before
    public void start() throws Exception {
        server = new Server(plugins.getRoot());
        server.load(new File("target/classes"));
    }

    private void edit(String from, String to) throws Exception {
        // Always starts from the built default, so edits never stack; replace() changes every
        // literal match and silently changes nothing when from is absent.
        Files.write(config(), new String(Files.readAllBytes(DEFAULT), "UTF-8").replace(from, to).getBytes("UTF-8"));
    }

    /** The player types /god ARGS and gets these messages, then the usage. */
    private void says(Player player, String args, String... messages) {
        player.messages.clear();
        server.dispatch(player, "/god " + args);
        // The usage is sent only when onCommand returns false; with no messages at all, remove(-1)
        // throws.
        assertEquals("/god [player|reload|help]", player.messages.remove(player.messages.size() - 1));
        assertEquals(Arrays.asList(messages), player.messages);
    }

    @Test
    public void startWritesTheDefaultConfig() throws Exception {
        assertArrayEquals(Files.readAllBytes(DEFAULT), Files.readAllBytes(config()));
    }

    @Test
    public void godTogglesOwnModeInColourAndAutoHeals() throws Exception {
        Player alice = server.join("Alice", "essentials.god");
        alice.health = 4;
        alice.foodLevel = 3;
        says(alice, "", ON + "God mode enabled.");
        // Boxed Double then Integer: 20 for health would not equal 20.0.
        assertEquals(Arrays.asList(20.0, 20), Arrays.asList(alice.health, alice.foodLevel));
        says(alice, "", OFF + "God mode disabled.");
        // With the mode off the event is not cancelled, so 20 - 5 = 15.
        server.damage(alice, 5, false);
        assertEquals(15, alice.health, 0);
    }

    @Test
    public void godPlayerTogglesAnotherOnlinePlayer() throws Exception {
        Player alice = server.join("Alice", "essentials.god", "godmode.other");
        Player bob = server.join("Bob");
        bob.health = 4;
        // Lookup ignores case, but the message carries the stored name Bob.
        says(alice, "bOB", ON + "God mode enabled for §eBob§a.");
        says(alice, "Bob", OFF + "God mode disabled for §eBob§c.");
        assertEquals(Arrays.asList(ON + "God mode enabled by §eAlice§a.", OFF + "God mode disabled by §eAlice§c."), bob.messages);
        assertEquals(20, bob.health, 0);
        says(alice, "Carol$", WARN + "Carol$ is not online.");
    }

    @Test
    public void reloadReadsTheEditedConfigFromDisk() throws Exception {
        Player alice = server.join("Alice", "essentials.god", "godmode.admin");
        edit("God mode", "Edited");
        // The edit must not show yet: the text changes only after reload.
        says(alice, "", ON + "God mode enabled.");
        says(alice, "reload", "§4[GodMode] §aConfig reloaded.");
        says(alice, "", OFF + "Edited disabled.");
    }

    @Test
    public void helpAndExtraArgumentsAnswerWithShowHelp() throws Exception {
        Player alice = server.join("Alice", "essentials.god");
        says(alice, "help", "§6/god §7toggles your god mode", "§6/god <player> §7toggles theirs", "§6/god reload §7reloads this config",
                "§6/god help §7shows this help");
        says(alice, "a b$", WARN + "Invalid argument: §eb$");
    }

    @Test
    public void eachGateAnswersNoPermsAndTheConsoleGetsNothing() throws Exception {
        // Without essentials.god Bob is refused every form, even with the other two permissions.
        Player bob = server.join("Bob", "godmode.other", "godmode.admin");
        for (String args : new String[] {"", "Bob", "reload"}) {
            says(bob, args, WARN + "No permission.");
        }
        says(server.join("Alice", "essentials.god", "godmode.other"), "reload", WARN + "No permission.");
        server.dispatch(server.console, "/god Bob");
        server.damage(bob, 5, false);
        assertEquals(15, bob.health, 0);
    }

    @Test
    public void godModeStopsDamageFireAndHunger() throws Exception {
        Player alice = server.join("Alice", "essentials.god");
        Player bob = server.join("Bob");
        says(alice, "", ON + "God mode enabled.");
        for (Player player : new Player[] {alice, bob}) {
            // Burning sets fireTicks to 100 before the event; only Alice's is put back to 0.
            server.damage(player, 5, true);
            server.food(player, 3);
        }
        // Alice: full health, no fire, food 20; Bob: 20 - 5, fire 100, the 3 he was given.
        assertEquals(Arrays.asList(20.0, 0, 20, 15.0, 100, 3),
                Arrays.asList(alice.health, alice.fireTicks, alice.foodLevel, bob.health, bob.fireTicks, bob.foodLevel));
    }

    @Test
    public void joinDropsGodWithoutPermissionAndKeepGodAutoFlyGrantIt() throws Exception {
        // Matches the exact line break and two-space indent of config.yml; any other layout leaves
        // the flags false.
        edit("KeepGod: false\n  AutoFly: false", "KeepGod: true\n  AutoFly: true");
        Player alice = server.join("Alice", "essentials.god");
        // Same Player object, since join keys by lower-case name, now without permissions.
        server.join("Alice");
        assertEquals(Arrays.asList(ON + "God mode enabled by §eConsole§a.", OFF + "God mode disabled by §eConsole§c."), alice.messages);
        assertEquals(true, alice.allowFlight);
        server.damage(alice, 5, false);
        assertEquals(15, alice.health, 0);
        assertEquals(false, server.join("Bob").allowFlight);
    }
}
