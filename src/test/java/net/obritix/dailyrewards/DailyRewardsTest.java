/*
 * Exercises the DailyRewards plug-in end to end in a fresh temporary folder per test. Before each
 * test, System.out is swapped for a buffer and a new console Server is enabled. Each test feeds
 * console lines through run and checks three things: the printed text, the files under
 * plugins/DailyRewards, and the DailyPlayer objects in DailyRewards.getGlobalData(). Some tests
 * set a player's CurrentReward and NextReward directly to make a reward due, late or in the
 * future. uuid and dailyPlayer go through Bukkit.getPlayer, which searches the Server built last
 * and only its online players.
 */
package net.obritix.dailyrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;

import net.obritix.dailyrewards.core.DailyPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in server, in a folder of its own, and drives it with console
 * lines as ../shared/JOBS.md describes them.
 */
class DailyRewardsTest {

    /**
     * One hour in milliseconds (60 × 60 × 1000), added to Date.getTime() values to place
     * NextReward in the past or future.
     */
    private static final long HOUR = 3_600_000;

    /**
     * JUnit gives each test a new empty folder, so every test starts from freshly extracted
     * default files.
     */
    @TempDir
    File folder;
    private Server server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreOutput can put the real stream back after each test.
     */
    private final PrintStream stdout = System.out;

    @BeforeEach
    void start() throws Exception {
        // Autoflush and UTF-8 make every printed line reach out at once, with its § colour codes
        // intact for run to decode.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The constructor also points Bukkit's static server field at this instance, which uuid
        // and dailyPlayer rely on.
        server = new Server(folder);
        server.enable();
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) throws Exception {
        // Clearing first makes each call return only the text printed by its own lines.
        out.reset();
        for (String line : lines) server.execute(line);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, "plugins/DailyRewards/" + name).toPath()), StandardCharsets.UTF_8);
    }

    private UUID uuid(String name) {
        // Throws NullPointerException once the player has quit, which is why the quit test reads
        // the UUID beforehand.
        return Bukkit.getPlayer(name).getUniqueId();
    }

    private DailyPlayer dailyPlayer(String name) {
        // Null when the plug-in holds no entry for that player.
        return DailyRewards.getGlobalData().getDailyPlayers().get(uuid(name));
    }

    private String saved(String name) throws IOException {
        // Drops all whitespace, then keeps the body between the braces of the player's entry:
        // {"id":{"UUID":"id","CurrentReward":1}} gives "UUID":"id","CurrentReward":1. With no such
        // entry, the whole stripped file comes back.
        return read("data/save.json").replaceAll("\\s", "").replaceAll(".*\"" + uuid(name) + "\":\\{([^}]*)}.*", "$1");
    }

    @Test
    void startExtractsDefaultsOnceAndReadsTheConfig() throws Exception {
        // The first enable writes an empty save file.
        assertEquals("{}", read("data/save.json").trim());
        for (String name : new String[] {"gui.json", "rewards.json", "items.json", "messages.json"}) {
            assertTrue(read(name).startsWith("{"), name);
        }
        // Only the edited config.yml can produce the "Wait" text, so a match at 121 proves reload
        // reread it.
        Files.write(new File(folder, "plugins/DailyRewards/config.yml").toPath(),
                read("config.yml").replace("&aNext reward in", "Wait").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "plugins/DailyRewards/data/save.json").toPath(), "{\"x\": {}}".getBytes(StandardCharsets.UTF_8));
        // A player who just joined has a reward due now, hence all zero parts.
        assertTrue(run("reload", "join Steve", "Steve /dailyrewards next").contains("[Steve] Wait §e0d 0h 0mn 0s"));
        // Neither the reload nor the command rewrote the hand-written save file.
        assertEquals("{\"x\": {}}", read("data/save.json"));
    }

    @Test
    void joinOpensTheGuiAfterFortyTicksAndReadsKnownPlayers() throws Exception {
        // The GUI opens on join only after a 40-tick delay, so 39 ticks is one short.
        assertTrue(run("join Steve", "wait 39", "show Steve").contains("no inventory open"));
        assertTrue(run("wait 1", "show Steve").contains("10: CHEST x1 \"§aDay 1\""));
        // Claiming, quitting and reloading must bring back day 1 as claimed and day 2 as next.
        run("click Steve 10", "quit Steve", "reload", "join Steve", "wait 40");
        String shown = run("show Steve");
        assertTrue(shown.contains("10: STAINED_GLASS_PANE:5 x1 \"§7Day 1\""));
        assertTrue(shown.contains("11: ENDER_CHEST x1 \"§eDay 2\" [§7Next reward in"));
        // A full stop and a new Server check that progress also survives a restart, not only a
        // reload.
        run("stop");
        server = new Server(folder);
        server.enable();
        assertTrue(run("join Steve", "wait 40", "show Steve").startsWith("§6Daily Rewards"));
    }

    @Test
    void commandOpensTheGuiWithPlaceholdersAndColours() throws Exception {
        String shown = run("join Steve", "join Alex", "Steve /dailyrewards", "Alex /dailyrewards", "show Steve");
        assertTrue(shown.startsWith("§6Daily Rewards\n  0: STAINED_GLASS_PANE:15 x1 \" \""));
        // Both players opened the GUI, yet Steve's lore names Steve, so placeholders are filled
        // per viewer.
        assertTrue(shown.contains("10: CHEST x1 \"§aDay 1\" [§7Click to claim it, Steve!]"));
        assertTrue(shown.contains("16: ENDER_CHEST x1 \"§eDay 7\" [§7Next reward in §e0d 0h 0mn 0s]"));
    }

    @Test
    void nextTellsTheTimeLeft() throws Exception {
        run("join Steve", "Steve /dailyrewards", "click Steve 10");
        // Right after a claim, the wait is either exactly 1d, with its zero parts left out, or a
        // few seconds under a day.
        assertTrue(run("Steve /dailyrewards next").matches("\\[Steve] §aNext reward in §e(1d |23h 59mn \\d+s)\\s*"));
    }

    @Test
    void claimGivesTheDueRewardOnceAndCancelsEveryClick() throws Exception {
        run("join Steve", "Steve /dailyrewards", "join Alex", "Alex /dailyrewards");
        // Day 2 is not due yet, so the click is only cancelled.
        assertEquals("click cancelled\n", run("click Steve 11"));
        // The claim runs the reward's console command, then messages the player, then cancels the
        // click.
        assertEquals("console ran: say Steve claimed the reward of day 1\n[Steve] §aYou claimed the reward of day §e1§a!\nclick cancelled\n",
                run("click Steve 10"));
        // The GUI closes on a claim, and the reward item lands in slot 0 of the player inventory.
        assertEquals("no inventory open\nPlayer inventory\n  0: BREAD x16\n", run("show Steve"));
        assertTrue(saved("Steve").startsWith("\"UUID\":\"" + uuid("Steve") + "\",\"CurrentReward\":1,\"NextReward\":"));
        assertEquals("click cancelled\n", run("Steve /dailyrewards", "click Steve 11"));
        // The second click on day 2 left the count unchanged.
        assertEquals(1, dailyPlayer("Steve").getCurrentReward());
    }

    @Test
    void lateRewardsGoBackToTheFirst() throws Exception {
        run("join Steve", "join Alex");
        dailyPlayer("Steve").setCurrentReward(3);
        // Steve's reward has been due for 25 hours and Alex's for 23. Only Steve goes back to day
        // 1, while Alex keeps day 4 in slot 13; day n sits in slot 9 + n.
        dailyPlayer("Steve").setNextReward(new Date().getTime() - 25 * HOUR);
        dailyPlayer("Alex").setCurrentReward(3);
        dailyPlayer("Alex").setNextReward(new Date().getTime() - 23 * HOUR);
        assertTrue(run("Steve /dailyrewards", "show Steve").contains("10: CHEST x1 \"§aDay 1\""));
        assertTrue(run("Alex /dailyrewards", "show Alex").contains("13: CHEST x1 \"§aDay 4\""));
    }

    @Test
    void adminResetsAPlayer() throws Exception {
        run("join Steve", "op Steve", "join Alex", "Alex /dailyrewards", "click Alex 10");
        assertEquals("[Steve] §2[§fDaily Rewards§2] §fRewards of Alex reset\n", run("Steve /dailyrewards reset Alex"));
        // Reset stores a count of 0 in the save file.
        assertTrue(saved("Alex").contains("\"CurrentReward\":0"));
        assertTrue(run("Alex /dailyrewards", "show Alex").contains("10: CHEST x1 \"§aDay 1\""));
    }

    @Test
    void adminMakesTheNextRewardDueNow() throws Exception {
        run("join Steve", "op Steve", "join Alex", "Alex /dailyrewards", "click Alex 10");
        assertEquals("[Steve] §2[§fDaily Rewards§2] §fNext reward set for Alex\n", run("Steve /dailyrewards setnext Alex"));
        assertTrue(saved("Alex").contains("\"CurrentReward\":1"));
        // setnext keeps the count at 1 but makes day 2 claimable at once.
        assertTrue(run("Alex /dailyrewards", "click Alex 11").contains("day 2"));
    }

    @Test
    void adminSetsTheRewardCountingFromOneWithinTheLast() throws Exception {
        run("join Steve", "op Steve", "join Alex");
        assertEquals("[Steve] §2[§fDaily Rewards§2] §fNext reward set for Alex\n", run("Steve /dailyrewards setreward Alex 3"));
        // The admin counts from one, so day 3 is stored as 2 and shown in slot 12.
        assertTrue(saved("Alex").contains("\"CurrentReward\":2"));
        assertTrue(run("Alex /dailyrewards", "show Alex").contains("12: CHEST x1 \"§aDay 3\""));
        run("Steve /dailyrewards setreward Alex 10");
        // 10 is past the last of the seven days, so it is cut to index 6.
        assertEquals(6, dailyPlayer("Alex").getCurrentReward());
        assertEquals("[Steve] §4[§cDaily Rewards§4] §cInvalid reward number abc\n", run("Steve /dailyrewards setreward Alex abc"));
        // A non-numeric value is refused and leaves the count as it was.
        assertEquals(6, dailyPlayer("Alex").getCurrentReward());
        run("Steve /dailyrewards setreward Alex 0");
        assertEquals(0, dailyPlayer("Alex").getCurrentReward());
    }

    @Test
    void refusesWithoutPermissionOfflinePlayersAndTheConsole() throws Exception {
        String usage = "/dailyrewards [next]\n/dailyrewards reset <player>\n/dailyrewards setnext <player>\n"
                + "/dailyrewards setreward <player> <number>\n";
        run("join Steve");
        // A refused command also prints every usage line from plugin.yml, each one sent to the
        // player.
        assertEquals("[Steve] §cYou do not have permission to do that.\n" + usage.replaceAll("(?m)^/", "[Steve] /"),
                run("Steve /dailyrewards reset Steve"));
        assertEquals("[Steve] §4[§cDaily Rewards§4] §cCan't find player Bob\n", run("op Steve", "Steve /dailyrewards reset Bob"));
        // From the console, the command prints only the usage lines.
        assertEquals(usage.replaceAll("(?m)^/", "[console] /"), run("/dailyrewards reset Steve"));
    }

    @Test
    void quitSavesProgressKeepingOtherPlayersAndDropsIt() throws Exception {
        run("join Alex", "Alex /dailyrewards", "click Alex 10", "join Steve");
        UUID steve = uuid("Steve");
        run("quit Steve");
        // Quitting writes Steve to save.json, keeps Alex's earlier entry, and then drops Steve
        // from memory.
        assertTrue(read("data/save.json").contains(steve.toString()));
        assertTrue(saved("Alex").contains("\"CurrentReward\":1"));
        assertFalse(DailyRewards.getGlobalData().getDailyPlayers().containsKey(steve));
    }

    @Test
    void disableWritesOnlinePlayersToTempAndEnableReadsThemBack() throws Exception {
        run("join Steve", "Steve /dailyrewards");
        // A reload closes the open GUI.
        assertTrue(run("reload", "show Steve").contains("no inventory open"));
        // The plug-in keeps Steve in memory after the reload, yet no temp.json is left behind.
        assertFalse(new File(folder, "plugins/DailyRewards/data/temp.json").exists());
        assertTrue(DailyRewards.getGlobalData().getDailyPlayers().containsKey(uuid("Steve")));
        run("stop");
        // Unlike save.json as read by saved, temp.json is checked with its spacing, a space after
        // each colon.
        assertTrue(read("data/temp.json").contains("\"UUID\": \"" + uuid("Steve") + "\""));
    }

    @Test
    void timeTextLeavesOutZeroParts() throws Exception {
        run("join Steve");
        // The half second of margin keeps the wait at 1d 0h 1mn 0s while the command runs; hours
        // and seconds, being zero, are left out.
        dailyPlayer("Steve").setNextReward(new Date().getTime() + 24 * HOUR + 60_500);
        assertEquals("[Steve] §aNext reward in §e1d 1mn \n", run("Steve /dailyrewards next"));
    }

    @Test
    void eachRewardShowsPreviousCurrentOnlyOnceDueOrNext() throws Exception {
        run("join Steve");
        // With day 2 claimed and the next reward an hour off, day 3 is shown as next but cannot be
        // claimed.
        dailyPlayer("Steve").setCurrentReward(2);
        dailyPlayer("Steve").setNextReward(new Date().getTime() + HOUR);
        String shown = run("Steve /dailyrewards", "show Steve");
        assertTrue(shown.contains("11: STAINED_GLASS_PANE:5 x1 \"§7Day 2\" [§7Claimed]"));
        assertTrue(shown.contains("12: ENDER_CHEST x1 \"§eDay 3\""));
        assertEquals("click cancelled\n", run("click Steve 12"));
    }

    @Test
    void claimAtTheLastRewardMovesNoFurther() throws Exception {
        run("join Steve");
        dailyPlayer("Steve").setCurrentReward(6);
        assertTrue(run("Steve /dailyrewards", "click Steve 16").contains("say Steve claimed the reward of day 7"));
        // At the last reward, a claim runs day 7's command and the index stays at 6.
        assertEquals(6, dailyPlayer("Steve").getCurrentReward());
    }
}
