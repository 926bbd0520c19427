/*
 * Runs the plugin end to end through org.bukkit.Console. Before each test a new server starts in a
 * temporary folder, an op called Op and a player Bob without permissions join, and all printed
 * output is captured. Each test types lines such as "Op /heal" or "look Bob" and compares the text
 * that step printed. Besides command replies, the tests check the state look prints, the blocks
 * /beacon sets, the falls /rocket spares and the death record /lastdeath reads back.
 */
package it.mobi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.mobi.utils.listeners.SpielerTod;
import it.mobi.utils.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server in a temporary folder, which loads the plugin from plugin.yml, and types as players.
class PluginTest {
    /**
     * A new folder for each test, so the config.yml the plugin writes on enable never carries
     * over.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        // Messages, broadcasts and sounds all print to Console.out, so pointing it at the buffer
        // captures everything the plugin says.
        Console.out = new PrintStream(output, true, StandardCharsets.UTF_8);
        // start clears the players and the plugin manager and builds a new world before loading
        // the plugin again.
        Console.start(folder);
        // Only Op joins with "op", so every hasPermission check for Bob fails.
        type("join Op op", "join Bob");
    }

    private String type(String... lines) throws Exception {
        // Emptied first, so the result holds only the output of these lines; join and tp lines
        // print nothing.
        output.reset();
        for (String line : lines) {
            Console.type(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * to("Op", "x") gives "[to Op] ", then Main.prefix, then "x" and a newline; the console's own
     * "Unknown command" carries no prefix.
     */
    private static String to(String name, String message) {
        return "[to " + name + "] " + Main.prefix + message + "\n";
    }

    @Test
    void enablingDeclaresEveryCommandAndWritesTheConfig() throws Exception {
        assertTrue(new File(folder, "plugins/mobisutils/config.yml").isFile());
        for (String command : List.of("heal", "vanish", "fly", "craft", "echest", "gm", "beacon", "rocket", "lastdeath")) {
            assertFalse(type("Op /" + command).contains("Unknown command"), command);
        }
        assertEquals("[to Op] Unknown command\n", type("Op /nothing"));
    }

    @Test
    void healRestoresYourselfOrAnotherPlayer() throws Exception {
        // Bob drops to 15 health first, so the heal has something to restore.
        type("Bob fall 5");
        assertEquals(to("Op", "§aYour Health and Food level has been restored!"), type("Op /heal"));
        // "bob" in lower case still finds Bob, because players are looked up by their lower-cased
        // name.
        assertEquals(to("Bob", "§6Op§a has restored your Health and Food level!") + to("Op", "§aYou restored §6Bob's §aHealth and Food level!"), type("Op /heal bob"));
        assertTrue(type("look Op").contains("health 20.0 food 20 saturation 12.0"));
        assertTrue(type("look Bob").contains("health 20.0 food 20 saturation 12.0"));
    }

    @Test
    void vanishHidesAndShowsYou() throws Exception {
        assertEquals(to("Op", "§aYou are now in Vanish!"), type("Op /vanish on"));
        assertTrue(type("look Op").endsWith("hidden from [Bob]\n"));
        assertEquals(to("Op", "§cYou are not anymore in Vanish!"), type("Op /vanish off"));
        assertTrue(type("look Op").endsWith("hidden from []\n"));
    }

    @Test
    void flyTogglesOrSets() throws Exception {
        assertEquals(to("Op", "§aYou can now fly"), type("Op /fly"));
        assertTrue(type("look Op").contains("fly true"));
        assertEquals(to("Op", "§cYou can't fly now anymore"), type("Op /fly off"));
        assertTrue(type("look Op").contains("fly false"));
    }

    @Test
    void craftOpensAWorkbench() throws Exception {
        type("Op /craft");
        assertTrue(type("look Op").contains("inventory WORKBENCH"));
    }

    @Test
    void echestOpensTheEnderChest() throws Exception {
        type("Bob /echest");
        assertTrue(type("look Bob").contains("inventory ENDER_CHEST"));
    }

    @Test
    void gmTogglesYourModeOrSetsAnotherPlayersMode() throws Exception {
        assertEquals(to("Op", "Your Gamemode has been changed to CREATIVE"), type("Op /gm"));
        assertTrue(type("look Op").contains(" CREATIVE "));
        assertEquals(to("Bob", "Your Gamemode has been changed to SPECTATOR byOp") + to("Op", "You changed Bob's Gamemode to SPECTATOR"), type("Op /gm 3 Bob"));
        assertTrue(type("look Bob").contains(" SPECTATOR "));
    }

    @Test
    void beaconStandsOnAPyramidOfTheLevel() throws Exception {
        // The block at the feet is 10 70 -4 after flooring; the beacon is expected at 10 69 -4,
        // iron within one block at y 68 and within two at y 67, and air outside these layers.
        type("Op tp 10.5 70 -3.5");
        assertEquals(to("Op", "§aThe Beacon (Level: 2) was successfully placed!"), type("Op /beacon 2"));
        assertEquals("BEACON\nIRON_BLOCK\nIRON_BLOCK\nAIR\nAIR\n", type("block 10 69 -4", "block 11 68 -3", "block 12 67 -6", "block 12 68 -4", "block 10 66 -4"));
    }

    @Test
    void rocketLaunchesAndSparesTheNextFallOnly() throws Exception {
        assertEquals(to("Op", "§aWhoosh! You have been launched!"), type("Op /rocket"));
        assertTrue(type("look Op").contains("velocity 0.0,3.0,0.0"));
        // The first fall, of 10, is cancelled because Op is in Rakete.launched, so health stays
        // 20.
        assertTrue(type("Op fall 10", "look Op").contains("health 20.0"));
        // That fall removed Op from the set, so this fall of 3 counts: 20 - 3 = 17.
        assertTrue(type("Op fall 3", "look Op").contains("health 17.0"));
    }

    @Test
    void deathIsAnnouncedOnceSavedAndReadBackByLastdeath() throws Exception {
        type("Op tp 3.5 64 7.2");
        // tp 3.5 64 7.2 is announced as block 3 64 7, and at level 0 the console drops min(7 * 0,
        // 100) = 0 experience.
        assertEquals("[broadcast] §cOp fell from a high place\n§e[Location]   §6X:§73 §6Y:§764 §6Z:§77\n§e[EXP] §6EXP-Level: §a0§7lvl §5-> §a0§7lvl\n", type("Op die fell from a high place"));
        assertEquals("[broadcast] §e[Cause] §cOp fell from a high place\n§e[Location]   §6X:§73 §6Y:§764 §6Z:§77 (§7world)\n§e[EXP] §6EXP-Level: §a0§7lvl §5-> §a0§7lvl\n[sound Op] ENTITY_HORSE_DEATH\n", type("Op /lastdeath"));
    }

    @Test
    void commandsRefuseAPlayerWithoutPermission() throws Exception {
        // craft and echest are left out, and another test has Bob open his ender chest.
        for (String command : List.of("heal", "vanish", "fly", "gm", "beacon", "rocket")) {
            assertEquals(to("Bob", "§cYou have no permission to use this command!"), type("Bob /" + command), command);
        }
    }

    @Test
    void commandsTellWhenTheTargetIsNotOnline() throws Exception {
        assertEquals(to("Op", "§cThis player couldn't be found"), type("Op /heal nobody"));
        assertEquals(to("Op", "§cThis player couldn't be found"), type("Op /gm 1 nobody"));
    }

    @Test
    void commandsShowTheirUsageOnBadArguments() throws Exception {
        // Each pair is the typed command and the reply expected after the prefix.
        String[][] usages = {{"/fly maybe", "§cPlease use §6/fly on|off"}, {"/gm 7", "§c Please use §6/gm <mode 0-3>"},
                {"/beacon 5", "Please use §6/beacon <Level 0-4>"}, {"/beacon x", "Please use §6/beacon <Level>"}, {"/heal Op Bob", "Please use §6/heal"}};
        for (String[] usage : usages) {
            assertEquals(to("Op", usage[1]), type("Op " + usage[0]), usage[0]);
        }
    }

    @Test
    void lastdeathTellsWhenNothingIsSaved() throws Exception {
        assertEquals(to("Op", "§cThe Location of your last Death has not been saved yet."), type("Op /lastdeath"));
    }

    @Test
    void expToLvlCountsTheRestAgainstTheNextLevel() {
        assertEquals(1.3, SpielerTod.expToLvl(10));
        assertEquals(2.0, SpielerTod.expToLvl(16));
        assertEquals(0, SpielerTod.expToLvl(0));
        assertEquals(20.0, SpielerTod.expToLvl(SpielerTod.lvlToExp(20)));
    }

    @Test
    void deathIsAnnouncedAndSavedAtTheBlockCoordinates() throws Exception {
        // -3.7 and -0.2 floor to -4 and -1 rather than truncating to -3 and 0; at level 2 the
        // console drops min(7 * 2, 100) = 14 experience, shown as 2 -> 1.
        type("Op tp -3.7 64 -0.2", "Op level 2");
        assertTrue(type("Op die drowned").contains("§6X:§7-4 §6Y:§764 §6Z:§7-1\n§e[EXP] §6EXP-Level: §a2§7lvl §5-> §a1§7lvl"));
        assertTrue(type("Op /lastdeath").contains("§6X:§7-4 §6Y:§764 §6Z:§7-1 (§7world)\n§e[EXP] §6EXP-Level: §a2§7lvl §5-> §a1§7lvl"));
    }
}
