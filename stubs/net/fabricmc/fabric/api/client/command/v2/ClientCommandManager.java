// Stand-in for the mod loader's API's client command helper; not the real API.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.LiteralArgumentBuilder;

public final class ClientCommandManager {
    public static LiteralArgumentBuilder<Object> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
