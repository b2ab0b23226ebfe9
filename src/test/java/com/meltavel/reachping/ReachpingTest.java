package com.meltavel.reachping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltavel.reachping.client.gui.ReachpingConfigScreen;
import com.meltavel.reachping.config.ReachpingConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.StandInGame;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3966;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReachpingTest {
    private static final Path CONFIG = Path.of("run", "config", "reachping.properties");
    private static final FabricLoader LOADER = FabricLoader.getInstance();
    private static final class_310 CLIENT = class_310.method_1551();
    private static final String PLING = "sound minecraft:block.note_block.pling 0.85 1.1";

    static {
        // Runs the main and client entrypoints and gives the client a player before any test runs;
        // a test that swaps field_1724 must put it back.
        StandInGame.start();
    }

    @BeforeEach
    void reset() {
        ReachpingConfig.resetToDefaults();
        // Closing the screen first leaves resize with no screen to rebuild.
        CLIENT.method_1507(null);
        CLIENT.resize(427, 240);
        CLIENT.field_1724.events.clear();
    }

    /**
     * StandInGame.handle also runs any queued client tasks after each line, so one line's effects
     * are in place before the next line runs.
     */
    private static void play(String... lines) {
        for (String line : lines) {
            StandInGame.handle(line);
        }
    }

    private static class_339 widget(int number) {
        return CLIENT.field_1755.widgets.get(number);
    }

    /**
     * Null deletes the file, and Files.delete throws if it is already gone. Only the main
     * entrypoints run again, and the tests rely on that to reread the file.
     */
    private static void load(String text) throws IOException {
        if (text == null) {
            Files.delete(CONFIG);
        } else {
            Files.writeString(CONFIG, text);
        }
        LOADER.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /**
     * Reads the value back from disk rather than from memory; the result is null if the key was
     * never written.
     */
    private static String saved(String key) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG)) {
            properties.load(reader);
        }
        return properties.getProperty(key);
    }

    /**
     * Calls the listeners directly so a test can pick the attacker and whether the world is
     * client-side; the play action always uses the client's player and a client world.
     */
    private static void attack(class_1657 player, boolean clientWorld, class_1297 target) {
        AttackEntityCallback.EVENT.listeners().forEach(listener ->
                listener.interact(player, new class_1937(clientWorld), class_1268.MAIN_HAND, target, new class_3966(target)));
    }

    /**
     * Expects widget 6 of the config screen to be the button that closes it, and expects the very
     * same parent object to be open again afterwards.
     */
    private static void assertDoneReturnsTo(class_437 parent) {
        assertInstanceOf(ReachpingConfigScreen.class, CLIENT.field_1755);
        play("click 6");
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void startWritesTheDefaultsThenReadsTheFile() throws IOException {
        // Deleting the file first shows that starting without one writes every default out.
        load(null);
        assertEquals(List.of("true", "3.0", "minecraft:block.note_block.pling", "false"), List.of(saved("long_reach_sound"),
                saved("long_reach_distance"), saved("sound_event"), saved("only_players")));
        // Each of the four values differs from its default, so each assertion shows the file was
        // actually read.
        load("long_reach_sound=false\nlong_reach_distance=4.5\nsound_event=minecraft:block.note_block.bell\nonly_players=true\n");
        assertFalse(ReachpingConfig.isLongReachSoundEnabled());
        assertEquals(4.5, ReachpingConfig.getLongReachDistance());
        assertEquals("minecraft:block.note_block.bell", ReachpingConfig.getSoundId());
        assertTrue(ReachpingConfig.isOnlyPlayers());
    }

    @Test
    void attackAtOrPastTheDistancePingsAndInsideItDoesNot() {
        // The target stands at x equal to the given distance from an attacker at the origin. The
        // mob at exactly 3 is at the default distance of 3.0 and pings; the player at 2.9 is
        // inside it and does not, so one pling is recorded.
        play("attack mob 3", "attack player 2.9");
        assertEquals(List.of(PLING), CLIENT.field_1724.events);
    }

    @Test
    void toggleKeyTurnsTheSoundOffSavesItAndSaysSo() throws IOException {
        // The screen is opened first so that widget 0's label can be checked after the K toggle.
        play("/reachping config", "key K");
        assertFalse(ReachpingConfig.isLongReachSoundEnabled());
        assertEquals("false", saved("long_reach_sound"));
        assertEquals(List.of("chat Long reach ping: OFF"), CLIENT.field_1724.events);
        assertTrue(widget(0).toString().endsWith(": Long Reach Ping: OFF"));
    }

    @Test
    void configCommandOpensOverTheCurrentScreen() {
        class_437 parent = new class_437(class_2561.method_43470("Pause"));
        CLIENT.method_1507(parent);
        play("/reachping config");
        assertDoneReturnsTo(parent);
    }

    @Test
    void configScreenChangesEachSettingAndResetRestoresThemAll() throws IOException {
        // Widget 0 toggles the sound, 1 is the distance slider, 2 toggles players only and 3 is
        // the sound field. With the 1.0 to 6.0 range seen in the clamp test, slider value 0.7
        // gives 1 + 0.7 × 5 = 4.5.
        play("/reachping config", "click 0", "slide 1 0.7", "click 2", "type 3 minecraft:block.note_block.bell");
        assertFalse(ReachpingConfig.isLongReachSoundEnabled());
        // The tolerance allows for floating-point error in the slider's scaling.
        assertEquals(4.5, ReachpingConfig.getLongReachDistance(), 1e-9);
        assertTrue(ReachpingConfig.isOnlyPlayers());
        assertEquals("minecraft:block.note_block.bell", saved("sound_event"));
        // Widget 5 resets; every value and every label must come back to its default.
        play("click 5");
        assertEquals("true", saved("long_reach_sound"));
        assertEquals(3.0, ReachpingConfig.getLongReachDistance(), 1e-9);
        assertFalse(ReachpingConfig.isOnlyPlayers());
        assertEquals("minecraft:block.note_block.pling", ReachpingConfig.getSoundId());
        assertTrue(widget(0).toString().endsWith(": Long Reach Ping: ON"));
        assertTrue(widget(1).toString().endsWith(": Ping Distance: 3.0"));
        assertTrue(widget(2).toString().endsWith(": Players Only: OFF"));
        assertTrue(widget(3).toString().endsWith(": [minecraft:block.note_block.pling]"));
    }

    @Test
    void modMenuFactoryMakesTheConfigScreenOverItsParent() {
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        // The modmenu entrypoint's factory builds the screen for the given parent, and the screen
        // is opened so that the Done check can run.
        LOADER.entrypoints("modmenu", ModMenuApi.class).forEach(api -> CLIENT.method_1507(api.getModConfigScreenFactory().create(parent)));
        assertDoneReturnsTo(parent);
    }

    @Test
    void dataGeneratorCreatesOneEmptyPack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        LOADER.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        assertEquals(1, generator.packs.size());
        assertTrue(generator.packs.get(0).providers.isEmpty());
    }

    @Test
    void configFileValuesAreClampedDefaultedOrKept() throws IOException {
        // 10 is clamped down to 6.0 and a blank sound id falls back to the pling. TRUE is read as
        // true, but yes counts as false.
        load("long_reach_distance=10\nsound_event= \nlong_reach_sound=TRUE\nonly_players=yes\n");
        assertEquals(6.0, ReachpingConfig.getLongReachDistance());
        assertEquals("minecraft:block.note_block.pling", ReachpingConfig.getSoundId());
        assertTrue(ReachpingConfig.isLongReachSoundEnabled());
        assertFalse(ReachpingConfig.isOnlyPlayers());
        // 0.5 is clamped up to 1.0, and on is not read as true.
        load("long_reach_distance=0.5\nlong_reach_sound=on\n");
        assertEquals(1.0, ReachpingConfig.getLongReachDistance());
        assertFalse(ReachpingConfig.isLongReachSoundEnabled());
        // far does not parse, so the 1.0 from the previous load is kept rather than reset to 3.0.
        load("long_reach_distance=far\n");
        assertEquals(1.0, ReachpingConfig.getLongReachDistance());
    }

    @Test
    void settersWriteOnlyChangesAndResetAlwaysWrites() throws IOException {
        // This call writes the file. After it is deleted, each following setter leaves its value
        // unchanged: 8.0 clamps to the current 6.0, a blank id falls back to the current pling,
        // and true and false are the current values. So no file reappears, while a reset to the
        // very same defaults does write one.
        ReachpingConfig.setLongReachDistance(6.0);
        Files.delete(CONFIG);
        ReachpingConfig.setLongReachSoundEnabled(true);
        ReachpingConfig.setLongReachDistance(8.0);
        ReachpingConfig.setSoundId(" ");
        ReachpingConfig.setOnlyPlayers(false);
        assertFalse(Files.exists(CONFIG));
        ReachpingConfig.resetToDefaults();
        Files.delete(CONFIG);
        ReachpingConfig.resetToDefaults();
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void soundIdPlaysARegisteredSoundOrFallsBackToThePling() {
        // The bell is registered and plays as itself. Not An Id! has characters an id may not
        // hold, and no.such.sound parses but is unregistered, so both fall back to the pling. All
        // attacks at 5 are past the default 3.0.
        for (String id : List.of("minecraft:block.note_block.bell", "Not An Id!", "minecraft:no.such.sound")) {
            ReachpingConfig.setSoundId(id);
            play("attack mob 5");
        }
        assertEquals(List.of("sound minecraft:block.note_block.bell 0.85 1.1", PLING, PLING), CLIENT.field_1724.events);
    }

    @Test
    void attacksThatMustNotPing() {
        class_1297 mob = new class_1297(5, 0, 0);
        attack(CLIENT.field_1724, false, mob);
        class_1657 otherPlayer = new class_1657(0, 0, 0);
        attack(otherPlayer, true, mob);
        ReachpingConfig.setOnlyPlayers(true);
        play("attack mob 5", "attack player 5");
        ReachpingConfig.setLongReachSoundEnabled(false);
        play("attack player 5");
        assertTrue(otherPlayer.events.isEmpty());
        assertEquals(List.of(PLING), CLIENT.field_1724.events);
    }

    @Test
    void twoPressesInOneTickCancelOutAndNoPlayerGetsNoChat() {
        // Every registered key gets one press, and key K adds a second press to K. The single
        // end-of-tick pass therefore sees K twice, turning the sound off and then on, with one
        // chat line each time.
        KeyBindingHelper.KEYS.forEach(class_304::press);
        play("key K");
        assertTrue(ReachpingConfig.isLongReachSoundEnabled());
        assertEquals(List.of("chat Long reach ping: OFF", "chat Long reach ping: ON"), CLIENT.field_1724.events);
        class_1657 player = CLIENT.field_1724;
        // With no player, the toggle still flips the setting but nothing reaches chat, so the old
        // player's log stays at two lines.
        CLIENT.field_1724 = null;
        try {
            play("key K");
        } finally {
            CLIENT.field_1724 = player;
        }
        assertFalse(ReachpingConfig.isLongReachSoundEnabled());
        assertEquals(2, player.events.size());
    }

    @Test
    void screenLayoutSoundFieldAndSliderLabel() {
        // The 200-character id is cut to 128 characters. Slider value 0.123 gives 1 + 0.123 × 5 =
        // 1.615, which the label shows as 1.6.
        play("/reachping config", "type 3 " + "a".repeat(200), "slide 1 0.123");
        assertEquals(128, ReachpingConfig.getSoundId().length());
        assertTrue(widget(1).toString().endsWith(": Ping Distance: 1.6"));
        // At the default width, widget 4 sits beside the sound field on the same row. At width 250
        // it moves below the field, 28 pixels down and aligned with its left edge.
        assertEquals(widget(3).y, widget(4).y);
        play("size 250 240");
        assertEquals(widget(3).x, widget(4).x);
        assertEquals(widget(3).y + 28, widget(4).y);
        List<String> drawn = new ArrayList<>();
        // The renderer collects each drawn line so that the title and the position of the Sound ID
        // label can be matched.
        CLIENT.field_1755.method_25394(new class_332() {
            @Override
            public void print(String line) {
                drawn.add(line);
            }
        }, 0, 0, 0);
        assertTrue(drawn.stream().anyMatch(line -> line.endsWith(": Reachping Settings")));
        assertTrue(drawn.contains("text at 16,114: Sound ID"));
    }

    @Test
    void soundListWithoutDesktopBrowsingOnlyWarns() {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The stream is restored in finally, so a failing click cannot leave System.err redirected
        // for later tests.
        System.setErr(new PrintStream(captured, true));
        try {
            play("/reachping config", "click 4");
        } finally {
            System.setErr(err);
        }
        assertTrue(captured.toString().contains("desktop browsing is unavailable"));
    }
}
