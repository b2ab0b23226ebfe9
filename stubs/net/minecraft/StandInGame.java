// Stand-in for the game's client host that starts the mod and reads a player's actions; not the real game.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;

public final class StandInGame {
    private static final FabricLoader LOADER = FabricLoader.getInstance();
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_1937 WORLD = new class_1937(true);
    private static final CommandDispatcher<Object> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Starts the mod the way the loader does, main entrypoints first, then gives the client a player. */
    public static void start() {
        LOADER.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        LOADER.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Passes null as the registry access, where Fabric gives listeners a real one.
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(DISPATCHER, null));
        CLIENT.field_1724 = new class_1657(0, 0, 0);
    }

    /** Carries out one player action, then any task handed to the client. */
    public static void handle(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "attack" -> {
                double distance = Double.parseDouble(words[2]);
                class_1297 target = switch (words[1]) {
                    case "player" -> new class_1657(distance, 0, 0);
                    case "mob" -> new class_1297(distance, 0, 0);
                    default -> throw new IllegalArgumentException("attack player or mob, not " + words[1]);
                };
                AttackEntityCallback.EVENT.listeners().forEach(listener ->
                        listener.interact(CLIENT.field_1724, WORLD, class_1268.MAIN_HAND, target, new class_3966(target)));
            }
            case "key" -> {
                int code = Character.toUpperCase(words[1].charAt(0));
                KeyBindingHelper.KEYS.stream().filter(key -> key.code == code).forEach(class_304::press);
                // One key action runs exactly one end-of-tick pass, whereas the game ticks
                // continuously.
                ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
            }
            case "screen" -> screen().method_25394(new class_332(), 0, 0, 0);
            case "click" -> widget(words[1]).click();
            case "slide" -> ((class_357) widget(words[1])).method_25347(Double.parseDouble(words[2]));
            case "type" -> ((class_342) widget(words[1])).method_1852(words.length > 2 ? words[2] : "");
            case "esc" -> screen().method_25419();
            case "size" -> CLIENT.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "modmenu" -> LOADER.entrypoints("modmenu", ModMenuApi.class).forEach(api ->
                    CLIENT.method_1507(api.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")))));
            case "datagen" -> LOADER.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> {
                FabricDataGenerator generator = new FabricDataGenerator();
                entrypoint.onInitializeDataGenerator(generator);
                for (int i = 0; i < generator.packs.size(); i++) {
                    System.out.println("pack " + i + ": " + generator.packs.get(i).providers.size() + " providers");
                }
            });
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action: " + line);
                }
                // The command source here is the client itself, not a Fabric client command
                // source.
                DISPATCHER.execute(line.substring(1), CLIENT);
            }
        }
        CLIENT.runTasks();
    }

    private static class_437 screen() {
        if (CLIENT.field_1755 == null) {
            throw new IllegalStateException("no screen is open");
        }
        return CLIENT.field_1755;
    }

    private static class_339 widget(String number) {
        return screen().widgets.get(Integer.parseInt(number));
    }
}
