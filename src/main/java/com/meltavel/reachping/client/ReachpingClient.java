package com.meltavel.reachping.client;

import com.meltavel.reachping.client.gui.ReachpingConfigScreen;
import com.meltavel.reachping.config.ReachpingConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * client-side entrypoint for handling and playing long reach ping sounds
 */
@Environment(EnvType.CLIENT)
public class ReachpingClient implements ClientModInitializer {
    private class_304 toggleKeyBinding;
    private static final class_2960 KEY_CATEGORY = class_2960.method_60655("reachping", "reachping");

    @Override
    public void onInitializeClient() {
        // When the player attacks, check if they hit an entity that is outside of the normal range
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only run on the client-side world.
            if (!world.method_8608()) return class_1269.field_5811;
            // If the mod feature is not enabled, don't run.
            if (!ReachpingConfig.isLongReachSoundEnabled()) return class_1269.field_5811;

            // The attacker is compared by reference, so only attacks by this client's own player
            // instance play a sound.
            class_310 client = class_310.method_1551();
            // If the attacker is not the local player or the entity is null, don't run.
            if (client.field_1724 != player || entity == null) return class_1269.field_5811;
            // If setting is set to only play sound for players and entity is not a player, don't run.
            if (ReachpingConfig.isOnlyPlayers() && !(entity instanceof class_1657)) return class_1269.field_5811;

            double distance = ReachpingConfig.getLongReachDistance();
            // The threshold is squared to match method_5858's result; for example, 3.5 becomes
            // 12.25.
            double distanceSquared = distance * distance;
            // If the entity is greater than configured distance from the player, play sound.
            if (player.method_5858(entity) >= distanceSquared) {
                // Volume 0.85 and pitch 1.1 are fixed; only the sound event comes from config.
                player.method_5783(ReachpingConfig.getSoundEvent(), 0.85f, 1.1f);
            }

            // Every path returns the same field_5811, so the result never depends on whether the
            // sound played.
            return class_1269.field_5811;
        });

        this.toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.reachping.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.method_74698(KEY_CATEGORY)
        ));

        // Handle this key on client ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each true from method_1436 flips the state once, so an even number in one tick
            // leaves it where it began.
            while (this.toggleKeyBinding.method_1436()) {
                boolean newState = !ReachpingConfig.isLongReachSoundEnabled();
                ReachpingConfig.setLongReachSoundEnabled(newState);

                // If the config screen is open, its toggle label is refreshed to match the new
                // state.
                class_437 currentScreen = client.field_1755;
                if (currentScreen instanceof ReachpingConfigScreen screen) {
                    screen.refreshToggleState();
                }

                // The message is skipped when field_1724 is null.
                sendToggleMessage(client, newState);
            }
        });

        // Register the /reachping command for opening mod config screen.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("reachping")
                    .then(ClientCommandManager.literal("config").executes(context -> {
                        // Opening is handed to openConfigScreen; returning 1 reports success
                        // whether or not the screen appears.
                        openConfigScreen();
                        return 1;
                    }))
            );
        });
    }

    /** Try to open the mod's config screen for Reachping settings */
    private void openConfigScreen() {
        class_310 client = class_310.method_1551();
        // Whatever screen is current becomes the parent, so Done returns to it.
        client.execute(() -> client.method_1507(new ReachpingConfigScreen(client.field_1755)));
    }

    /** Notify the client that mod feature has been toggled on/off */
    private static void sendToggleMessage(class_310 client, boolean enabled) {
        // With no player present, such as outside a world, the toggle still applies but no chat
        // line is sent.
        if (client.field_1724 != null) {
            class_2561 status = enabled ? class_2561.method_43471("text.reachping.status.on") : class_2561.method_43471("text.reachping.status.off");
            client.field_1724.method_7353(class_2561.method_43469("text.reachping.message.toggle", status), false);
        }
    }
}
