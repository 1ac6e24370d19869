package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Stand-in for Fabric API's client command builders.
 */
public final class ClientCommandManager {
    private ClientCommandManager() {
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String ad) {
        return LiteralArgumentBuilder.literal(ad);
    }

    public static <T> RequiredArgumentBuilder<FabricClientCommandSource, T> argument(String ad, ArgumentType<T> tip) {
        return RequiredArgumentBuilder.argument(ad, tip);
    }
}
