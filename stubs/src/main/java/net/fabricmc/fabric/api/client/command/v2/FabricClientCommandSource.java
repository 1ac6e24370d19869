package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Stand-in for Fabric API's client command source: feedback goes to the chat HUD.
 */
public class FabricClientCommandSource {
    public void sendFeedback(class_2561 mesaj) {
        class_310.method_1551().field_1705.method_1743().method_1812(mesaj);
    }
}
