package quadenex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side initializer for the Vintage Homart Box Fan mod.
 * Registers color providers for the model blocks.
 */
@Environment(EnvType.CLIENT)
public class VintageHomartBoxFanClient implements ClientModInitializer {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("VintageHomartBoxFanClient");
    
    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Vintage Homart Box Fan client...");
        
        // Register color providers for all our model blocks
        // Tint index -1 gives white; other tint indices are returned as the color
        for (net.minecraft.class_2248 block : VintageHomartBoxFan.MODEL_BLOCKS.values()) {
            // The tint index from the model is returned as the RGB color itself. For example, tint
            // index 16711680 (0xFF0000) renders red.
            net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
                if (tintIndex == -1) {
                    return 0xFFFFFF; // White
                }
                return tintIndex;
            }, block);
        }
        
        LOGGER.info("Registered color providers for {} model blocks", VintageHomartBoxFan.MODEL_BLOCKS.size());
        LOGGER.info("Vintage Homart Box Fan client initialized!");
    }
}
