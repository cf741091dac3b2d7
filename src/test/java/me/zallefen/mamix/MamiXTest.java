/*
 * Types lines as named players into a StandInServer and asserts the exact text each line prints,
 * with teleports shown as "name -> world x y z". Every test starts a fresh server on a temporary
 * folder with bob already at 30 64 30, while alice starts at world 0 64 0 without operator rights.
 */
package me.zallefen.mamix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plugin's commands through the stand-in server, which loads it from plugin.yml.
 */
class MamiXTest {
    /**
     * Output is matched exactly, § colour codes included, with a newline after every printed line.
     */
    private static final String NO_REQUEST = "[bob] §cBekleyen teleport isteği yok!\n";
    private static final String BACK = "[alice] §aÖnceki konumuna döndün!\n";
    /**
     * A /tpa prints three lines: the sender's confirmation and two notices to the target.
     */
    private static final String ASKED = "[alice] §aTeleport isteği gönderildi: §ebob\n"
            + "[bob] §ealice §asana ışınlanmak istiyor!\n"
            + "[bob] §aKabul etmek için §e/tpaccept §a | Reddetmek için §e/tpdeny\n";

    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        // Moving bob also brings him online, which /tpa needs in order to find him.
        server.type("bob move 30 64 30");
    }

    @Test
    void homesAreNamedAndBelongToOnePlayer() {
        // With no argument the home name defaults to home.
        assertEquals("[alice] §aHome ayarlandı: §ehome\n", server.type("alice /sethome"));
        server.type("alice move 5 70 5");
        server.type("alice /sethome base");
        assertEquals("alice -> world 0.0 64.0 0.0\n[alice] §aHome'a ışınlandın: §ehome\n", server.type("alice /home"));
        assertEquals("alice -> world 5.0 70.0 5.0\n[alice] §aHome'a ışınlandın: §ebase\n", server.type("alice /home base"));
        assertEquals("[bob] §cBu isimde home bulunamadı: §ebase\n", server.type("bob /home base"));
        assertEquals("[bob] §cBu isimde home bulunamadı: §ehome\n", server.type("bob /delhome"));
        assertEquals("[alice] §aHome silindi: §ebase\n", server.type("alice /delhome base"));
        assertEquals("[alice] §cBu isimde home bulunamadı: §ebase\n", server.type("alice /home base"));
    }

    @Test
    void homesAndSpawnSurviveRestart() throws Exception {
        server.type("op alice");
        server.type("alice move 5 70 5 nether");
        server.type("alice /sethome");
        server.type("alice move 1 2 3 world");
        server.type("alice /setspawn");
        // A second server on the same folder enables the plugin anew, so both values must be read
        // back from data.yml, the world name included.
        server = new StandInServer(folder);
        assertEquals("alice -> nether 5.0 70.0 5.0\n[alice] §aHome'a ışınlandın: §ehome\n", server.type("alice /home"));
        assertEquals("alice -> world 1.0 2.0 3.0\n[alice] §aSpawn'a ışınlandın!\n", server.type("alice /spawn"));
    }

    @Test
    void onlyOperatorsSetSpawn() {
        String unset = "[alice] §cSpawn henüz ayarlanmamış! Birisi /setspawn yapmalı.\n";
        assertEquals(unset, server.type("alice /spawn"));
        assertEquals("[alice] §cBu komutu kullanmak için OP olmalısın!\n", server.type("alice /setspawn"));
        assertEquals(unset, server.type("alice /spawn"));
        server.type("op alice");
        assertEquals("[alice] §aSpawn noktası ayarlandı!\n", server.type("alice /setspawn"));
        server.type("alice move 9 9 9");
        // The spawn stays where alice stood when she set it.
        assertEquals("alice -> world 0.0 64.0 0.0\n[alice] §aSpawn'a ışınlandın!\n", server.type("alice /spawn"));
    }

    @Test
    void backReturnsAndSwaps() {
        assertEquals("[alice] §cGeri dönebileceğin bir konum yok!\n", server.type("alice /back"));
        server.type("alice /sethome");
        server.type("alice move 7 64 7");
        server.type("alice /home");
        // The /home teleport recorded 7 64 7; /back goes there and records the spot it left, so a
        // second /back returns to 0 64 0.
        assertEquals("alice -> world 7.0 64.0 7.0\n" + BACK, server.type("alice /back"));
        assertEquals("alice -> world 0.0 64.0 0.0\n" + BACK, server.type("alice /back"));
    }

    @Test
    void tpacceptMovesRequesterAndBackReturns() {
        assertEquals(ASKED, server.type("alice /tpa bob"));
        assertEquals("alice -> world 30.0 64.0 30.0\n[alice] §abob isteğini kabul etti!\n"
                + "[bob] §aTeleport isteği kabul edildi.\n", server.type("bob /tpaccept"));
        // An accepted request is consumed, so a second accept finds none.
        assertEquals(NO_REQUEST, server.type("bob /tpaccept"));
        // Accepting moved alice away from 0 64 0, and /back now returns her there.
        assertEquals("alice -> world 0.0 64.0 0.0\n" + BACK, server.type("alice /back"));
    }

    @Test
    void tpdenyAndTpaErrors() {
        assertEquals("[alice] §cKullanım: /tpa <oyuncu>\n", server.type("alice /tpa"));
        assertEquals("[alice] §cOyuncu bulunamadı!\n", server.type("alice /tpa carol"));
        assertEquals("[alice] §cKendine tpa atamazsın!\n", server.type("alice /tpa alice"));
        assertEquals(NO_REQUEST, server.type("bob /tpdeny"));
        server.type("alice /tpa bob");
        assertEquals("[alice] §cbob teleport isteğini reddetti.\n[bob] §cTeleport isteği reddedildi.\n",
                server.type("bob /tpdeny"));
        assertEquals(NO_REQUEST, server.type("bob /tpaccept"));
    }

    @Test
    void tpacceptAfterRequesterQuit() {
        server.type("alice /tpa bob");
        // The failed accept that follows removes the request, as the next assertion shows.
        server.type("quit alice");
        assertEquals("[bob] §cİstek sahibi artık online değil!\n", server.type("bob /tpaccept"));
        assertEquals(NO_REQUEST, server.type("bob /tpaccept"));
    }

    @Test
    void requestExpiresAfter1200TicksWithoutCuttingANewerOne() {
        server.type("alice /tpa bob");
        // Exactly 1200 ticks is enough for the request to expire.
        server.tick(1200);
        assertEquals(NO_REQUEST, server.type("bob /tpaccept"));
        server.type("alice /tpa bob");
        server.tick(600);
        // The first request of this pair expires at tick 2400, but this second one, made at tick
        // 1800, must still be accepted at tick 2400.
        server.type("alice /tpa bob");
        server.tick(600);
        assertEquals("alice -> world 30.0 64.0 30.0\n[alice] §abob isteğini kabul etti!\n"
                + "[bob] §aTeleport isteği kabul edildi.\n", server.type("bob /tpaccept"));
    }

    @Test
    void consoleIsRefused() {
        for (String command : List.of("home", "spawn", "back", "tpaccept")) {
            // The trailing bob gives every command an argument, and the console must still be
            // refused.
            assertEquals("[CONSOLE] §cSadece oyuncular kullanabilir!\n", server.type("console /" + command + " bob"));
        }
    }
}
