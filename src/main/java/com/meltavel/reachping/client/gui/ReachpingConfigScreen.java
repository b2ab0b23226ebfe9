package com.meltavel.reachping.client.gui;

import com.meltavel.reachping.Reachping;
import com.meltavel.reachping.config.ReachpingConfig;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Main config screen for managing the mod's configuration options */
@Environment(EnvType.CLIENT)
public class ReachpingConfigScreen extends class_437 {
    private static final String SOUND_LIST_URL = "https://www.digminecraft.com/lists/sound_list_pc.php";

    private final class_437 parent;
    private class_4185 toggleButton;
    private ReachDistanceSlider reachDistanceSlider;
    private class_4185 playerOnlyButton;
    private class_342 soundField;
    private class_4185 soundListButton;

    public ReachpingConfigScreen(class_437 parent) {
        super(class_2561.method_43471("text.reachping.config.title"));
        this.parent = parent;
    }

    /** Initialize the config options screen UI widgets */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Width is capped at 360 and keeps a 16px margin per side on narrow windows; for example,
        // width 300 gives 268 at left 16.
        int contentWidth = Math.min(360, this.field_22789 - 32);
        int buttonHeight = 20;
        int spacing = 8;
        int left = (this.field_22789 - contentWidth) / 2;
        // Rows start one button height above the quarter line; for example, height 240 gives baseY
        // 40.
        int baseY = this.field_22790 / 4 - buttonHeight;

        // Toggle Mod Feature Button
        this.toggleButton = class_4185.method_46430(this.getToggleText(), button -> {
                    ReachpingConfig.setLongReachSoundEnabled(!ReachpingConfig.isLongReachSoundEnabled());
                    button.method_25355(this.getToggleText());
                })
                .method_46434(left, baseY, contentWidth, buttonHeight)
                .method_46431();
        this.method_37063(this.toggleButton);

        // Reach Distance Slider
        int sliderY = baseY + buttonHeight + spacing;
        this.reachDistanceSlider = new ReachDistanceSlider(left, sliderY, contentWidth, buttonHeight, ReachpingConfig.getLongReachDistance());
        this.method_37063(this.reachDistanceSlider);

        // Only Play Sound When Hitting Players Button
        int playerOnlyY = sliderY + buttonHeight + spacing;
        this.playerOnlyButton = class_4185.method_46430(this.getPlayerOnlyText(), button -> {
                    ReachpingConfig.setOnlyPlayers(!ReachpingConfig.isOnlyPlayers());
                    button.method_25355(this.getPlayerOnlyText());
                })
                .method_46434(left, playerOnlyY, contentWidth, buttonHeight)
                .method_46431();
        this.method_37063(this.playerOnlyButton);

        // Choose what sound to play on long ranged ping
        // (Text field for entering sound ID and button which opens web for looking up sound IDs)
        int soundY = playerOnlyY + buttonHeight + spacing;
        // At 260 or wider, the field and the list button share a row; for example, 360 gives a 120
        // button and a 232 field. Below that, the button moves to its own row beneath the field.
        boolean horizontalSoundRow = contentWidth >= 260;
        int soundButtonWidth = horizontalSoundRow ? Math.min(160, contentWidth / 3) : contentWidth;
        int soundFieldWidth = horizontalSoundRow ? contentWidth - soundButtonWidth - spacing : contentWidth;

        this.soundField = new class_342(this.field_22793, left, soundY, soundFieldWidth, buttonHeight,
                class_2561.method_43471("text.reachping.config.sound_placeholder"));
        // Sound IDs longer than 128 characters cannot be entered.
        this.soundField.method_1880(128);
        this.soundField.method_1852(ReachpingConfig.getSoundId());
        // Every edit is written straight to config, so nothing waits for Done.
        this.soundField.method_1863(ReachpingConfig::setSoundId);
        this.method_37063(this.soundField);

        int soundButtonX = horizontalSoundRow ? left + soundFieldWidth + spacing : left;
        int soundButtonY = horizontalSoundRow ? soundY : soundY + buttonHeight + spacing;
        this.soundListButton = class_4185.method_46430(class_2561.method_43471("text.reachping.config.sound_list"), button -> this.openSoundList())
                .method_46434(soundButtonX, soundButtonY, soundButtonWidth, buttonHeight)
                .method_46431();
        this.method_37063(this.soundListButton);

        // Reset Config Button
        int bottomButtonWidth = Math.min(140, contentWidth / 2 - spacing);
        int bottomSpacing = 4;
        int bottomY = this.field_22790 - 32;
        // The two buttons sit 4px either side of the centre, giving a centred pair with an 8px
        // gap.
        int leftBottom = this.field_22789 / 2 - bottomSpacing - bottomButtonWidth;
        int rightBottom = this.field_22789 / 2 + bottomSpacing;

        // Reset Config to Default Button Row
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.reachping.config.reset"), button -> {
                    // Each widget holds its own displayed value, so after a reset every one is
                    // refreshed from config.
                    ReachpingConfig.resetToDefaults();
                    this.toggleButton.method_25355(this.getToggleText());
                    this.reachDistanceSlider.refreshFromConfig();
                    this.soundField.method_1852(ReachpingConfig.getSoundId());
                    this.playerOnlyButton.method_25355(this.getPlayerOnlyText());
                })
                .method_46434(leftBottom, bottomY, bottomButtonWidth, buttonHeight)
                .method_46431());

        // Close Config Menu When Done Button Row
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.reachping.config.done"), button -> this.method_25419())
                .method_46434(rightBottom, bottomY, bottomButtonWidth, buttonHeight)
                .method_46431());
    }

    /** Fetch the text to display for whether the mod feature is currently enabled or not */
    private class_2561 getToggleText() {
        class_2561 status = ReachpingConfig.isLongReachSoundEnabled() ? class_2561.method_43471("text.reachping.status.on") : class_2561.method_43471("text.reachping.status.off");
        return class_2561.method_43469("text.reachping.config.enabled", status);
    }

    /** Fetch the text to display for whether the mod feature only plays sound when hitting a player */
    private class_2561 getPlayerOnlyText() {
        class_2561 status = ReachpingConfig.isOnlyPlayers() ? class_2561.method_43471("text.reachping.status.on") : class_2561.method_43471("text.reachping.status.off");
        return class_2561.method_43469("text.reachping.config.player_only", status);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Drawn after super, 10px above the toggle button's row, as the sound label is above its field.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 4 - 30, 0xFFFFFFFF);

        // soundField stays null until method_25426 runs, so the label is skipped before init.
        if (this.soundField != null) {
            context.method_27535(this.field_22793, class_2561.method_43471("text.reachping.config.sound_label"),
                    this.soundField.method_46426(), this.soundField.method_46427() - 10, 0xFFFFFFFF);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    /** Refresh mod feature toggle button text from the current config value */
    public void refreshToggleState() {
        // toggleButton is null before init, and the key handler may call this at any time the
        // screen is open.
        if (this.toggleButton != null) {
            this.toggleButton.method_25355(this.getToggleText());
        }
    }

    /** Open the user's web browser to a URL with a list of Minecraft sound IDs */
    private void openSoundList() {
        try {
            URI uri = new URI(SOUND_LIST_URL);
            // Both checks are needed, because desktop support alone does not imply the BROWSE
            // action is available.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(uri);
            } else {
                Reachping.LOGGER.warn("Cannot open {} because desktop browsing is unavailable", SOUND_LIST_URL);
            }
        } catch (IOException | URISyntaxException | SecurityException exception) {
            Reachping.LOGGER.warn("Failed to open sound list URL", exception);
        }
    }

    /**
     * A slider UI widget used to control the configured distance required to play a long reach ping sound
     */
    @Environment(EnvType.CLIENT)
    private class ReachDistanceSlider extends class_357 {
        /**
         * Bounds are read once when the slider is built, so later changes to them do not affect an
         * existing slider.
         */
        private final double min = ReachpingConfig.getMinReachDistance();
        private final double max = ReachpingConfig.getMaxReachDistance();

        ReachDistanceSlider(int x, int y, int width, int height, double currentDistance) {
            // The value starts at 0 and is set right after, because min and max are only assigned
            // once super returns.
            super(x, y, width, height, class_2561.method_43473(), 0.0d);
            this.method_25347(this.normalize(currentDistance));
            this.method_25346();
        }

        /** Converts provided distance to a value between 0.00 and 1.00 based on configured min/max distance values */
        private double normalize(double distance) {
            // Maps min..max onto 0..1; for example, min 3, max 6 and distance 4.5 give 0.5.
            return (distance - this.min) / (this.max - this.min);
        }

        /** Returns what current distance user has selected using slider */
        private double getDistance() {
            // The inverse of normalize; for example, min 3, max 6 and field_22753 0.5 give 4.5.
            return this.min + ((this.max - this.min) * this.field_22753);
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("text.reachping.config.distance", this.formatDistance(this.getDistance())));
        }

        @Override
        protected void method_25344() {
            // Each change is written to config immediately.
            ReachpingConfig.setLongReachDistance(this.getDistance());
        }

        void refreshFromConfig() {
            this.method_25347(this.normalize(ReachpingConfig.getLongReachDistance()));
            this.method_25346();
        }

        private class_2561 formatDistance(double distance) {
            // Locale.ROOT keeps a dot as the decimal separator in every language; for example,
            // 4.46 shows as "4.5".
            return class_2561.method_43470(String.format(Locale.ROOT, "%.1f", distance));
        }
    }
}
