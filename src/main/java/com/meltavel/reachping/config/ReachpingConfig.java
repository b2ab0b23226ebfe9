/*
 * Keeps the long-reach sound settings in static fields, backed by a properties file in the Fabric
 * config directory. init loads that file once, or writes the current defaults if it is absent.
 * Each setter changes its field and rewrites the whole file only when the stored value actually
 * differs. The sound id is kept as a string and resolved by identifier on every getSoundEvent
 * call, with the pling sound as fallback.
 */
package com.meltavel.reachping.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReachpingConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("reachping");
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("reachping.properties");

    private static final String LONG_REACH_SOUND_KEY = "long_reach_sound";
    private static final String LONG_REACH_DISTANCE_KEY = "long_reach_distance";
    private static final String SOUND_EVENT_KEY = "sound_event";
    /**
     * Every stored distance is clamped into this 1.0 to 6.0 range, and the 3.0 default lies inside
     * it.
     */
    private static final double MIN_REACH_DISTANCE = 1.0;
    private static final double MAX_REACH_DISTANCE = 6.0;
    private static final double DEFAULT_REACH_DISTANCE = 3.0;
    private static final String DEFAULT_SOUND_ID = "minecraft:block.note_block.pling";
    private static final String ONLY_PLAYERS_KEY = "only_players";

    /**
     * The fields start at their defaults, so they keep these values if init is never called or the
     * file cannot be read.
     */
    private static boolean longReachSoundEnabled = true;
    private static double longReachDistance = DEFAULT_REACH_DISTANCE;
    private static String soundId = DEFAULT_SOUND_ID;
    private static boolean onlyPlayers = false;

    private ReachpingConfig() {
    }

    public static void init() {
        load();
    }

    public static boolean isLongReachSoundEnabled() {
        return longReachSoundEnabled;
    }

    public static void setLongReachSoundEnabled(boolean enabled) {
        if (longReachSoundEnabled != enabled) {
            longReachSoundEnabled = enabled;
            save();
        }
    }

    public static double getLongReachDistance() {
        return longReachDistance;
    }

    public static String getSoundId() {
        return soundId;
    }

    /**
     * Clamping comes before the comparison: setting 10 stores 6.0 and saves, and a later call with
     * 7 also clamps to 6.0, matches, and skips the write.
     */
    public static void setLongReachDistance(double distance) {
        double clamped = clampReachDistance(distance);
        if (Double.compare(longReachDistance, clamped) != 0) {
            longReachDistance = clamped;
            save();
        }
    }

    public static void setSoundId(String id) {
        // A null or blank id resets to the default rather than storing an empty id.
        String target = (id == null || id.isBlank()) ? DEFAULT_SOUND_ID : id;
        if (!soundId.equals(target)) {
            soundId = target;
            save();
        }
    }

    public static boolean isOnlyPlayers() {
        return onlyPlayers;
    }

    public static void setOnlyPlayers(boolean value) {
        if (onlyPlayers != value) {
            onlyPlayers = value;
            save();
        }
    }

    /**
     * Unlike the setters, this always rewrites the file, even when every value is already at its
     * default.
     */
    public static void resetToDefaults() {
        longReachSoundEnabled = true;
        longReachDistance = DEFAULT_REACH_DISTANCE;
        soundId = DEFAULT_SOUND_ID;
        onlyPlayers = false;
        save();
    }

    public static class_3414 getSoundEvent() {
        return getSoundEvent(soundId);
    }

    /**
     * The two failure paths log different warnings: a string that cannot be parsed as an
     * identifier, and a valid identifier with no matching entry. Both return the pling sound.
     */
    private static class_3414 getSoundEvent(String idValue) {
        class_2960 identifier = class_2960.method_12829(idValue);
        if (identifier == null) {
            LOGGER.warn("Invalid sound id {}, defaulting to pling", idValue);
            return class_3417.field_14622.comp_349();
        }
        return class_7923.field_41172.method_10223(identifier)
            .map(class_6880.class_6883::comp_349)
            .orElseGet(() -> {
                LOGGER.warn("Sound id {} not found, defaulting to pling", idValue);
                return class_3417.field_14622.comp_349();
            });
    }

    public static double getDefaultReachDistance() {
        return DEFAULT_REACH_DISTANCE;
    }

    public static double getMinReachDistance() {
        return MIN_REACH_DISTANCE;
    }

    public static double getMaxReachDistance() {
        return MAX_REACH_DISTANCE;
    }

    private static void load() {
        try {
            // On first run the file is created from the current in-memory values, which are the
            // defaults.
            if (Files.notExists(CONFIG_PATH)) {
                save();
                return;
            }

            Properties properties = new Properties();
            try (InputStream inputStream = Files.newInputStream(CONFIG_PATH)) {
                properties.load(inputStream);
            }

            // parseBoolean yields true only for "true", ignoring case, so any other text, such as
            // a typo, turns the sound off.
            longReachSoundEnabled = Boolean.parseBoolean(properties.getProperty(LONG_REACH_SOUND_KEY, "true"));
            // A missing key falls back to the current field value, which is 3.0 on first load.
            // Text like "abc" throws, is logged, and leaves the field unchanged.
            String distanceValue = properties.getProperty(LONG_REACH_DISTANCE_KEY, Double.toString(longReachDistance));
            try {
                // A file value of 12 loads as 6.0, and 0.5 loads as 1.0.
                longReachDistance = clampReachDistance(Double.parseDouble(distanceValue));
            } catch (NumberFormatException ne) {
                LOGGER.warn("Invalid reach distance in config, using default", ne);
            }
            // A key that is present but blank is also replaced by the default.
            soundId = properties.getProperty(SOUND_EVENT_KEY, DEFAULT_SOUND_ID);
            if (soundId == null || soundId.isBlank()) {
                soundId = DEFAULT_SOUND_ID;
            }
            onlyPlayers = Boolean.parseBoolean(properties.getProperty(ONLY_PLAYERS_KEY, "false"));
        } catch (IOException e) {
            LOGGER.warn("Failed to load Reachping config", e);
        }
    }

    /**
     * Errors are logged, not thrown, so a failed write never undoes or blocks the in-memory change
     * made by a setter.
     */
    private static void save() {
        try {
            Path parent = CONFIG_PATH.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            Properties properties = new Properties();
            properties.setProperty(LONG_REACH_SOUND_KEY, Boolean.toString(longReachSoundEnabled));
            properties.setProperty(LONG_REACH_DISTANCE_KEY, Double.toString(longReachDistance));
            properties.setProperty(SOUND_EVENT_KEY, soundId);
            properties.setProperty(ONLY_PLAYERS_KEY, Boolean.toString(onlyPlayers));

            // TRUNCATE_EXISTING keeps a shorter new file from leaving stale bytes of the old one
            // behind.
            try (OutputStream outputStream = Files.newOutputStream(CONFIG_PATH, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                properties.store(outputStream, "Reachping configuration");
            }
        } catch (IOException e) {
            LOGGER.warn("Failed to write Reachping config", e);
        }
    }

    private static double clampReachDistance(double distance) {
        return Math.max(MIN_REACH_DISTANCE, Math.min(MAX_REACH_DISTANCE, distance));
    }
}
