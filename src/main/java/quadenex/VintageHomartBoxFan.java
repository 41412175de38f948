/*
 * Registers a fan sound, then reads a JSON structure description from the mod's resources. For
 * each listed block it registers a ModelPartBlock and records its offset in STRUCTURE_PLACEMENTS.
 * The block from the first entry becomes MAIN_BLOCK and gets a stackable item. Once the structure
 * is loaded, a block entity type is bound to MAIN_BLOCK and the item is added to a creative tab.
 * The public static maps and fields are shared state. The client initializer and ModelPartBlock
 * read them after this setup.
 */
package quadenex;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vintage Homart Box Fan - A multiblock structure loaded from a JSON structure file.
 * 
 */
public class VintageHomartBoxFan implements ModInitializer {
    public static final String MOD_ID = "vintage-homart-box-fan-3evybvnq";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static final Gson GSON = new Gson();
    
    // Storage for all blocks in the structure
    public static final Map<String, class_2248> MODEL_BLOCKS = new HashMap<>();
    /**
     * Filled in the order of the JSON "blocks" array, one entry per array element, even when names
     * repeat.
     */
    public static final List<BlockPlacement> STRUCTURE_PLACEMENTS = new ArrayList<>();
    
    // Main block (the one that places the structure)
    public static class_2248 MAIN_BLOCK = null;
    public static class_1792 MAIN_ITEM = null;
    
    // Block entity of the main block
    public static class_2591<quadenex.block.FanBlockEntity> FAN_BLOCK_ENTITY_TYPE = null;
    
    // Fan sound
    public static class_3414 FAN_SOUND = null;

    /**
     * Offsets are relative to the main block in the north-facing frame; ModelPartBlock turns the X
     * and Z offsets to match the placed facing.
     */
    public record BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2248 block) {}

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Vintage Homart Box Fan multiblock mod...");
        
        // Register fan sound
        class_2960 fanSoundId = class_2960.method_60655(MOD_ID, "homart_box_fan");
        FAN_SOUND = class_2378.method_10230(class_7923.field_41172, fanSoundId, 
            class_3414.method_47908(fanSoundId));
        LOGGER.info("Registered fan sound: {}", fanSoundId);
        
        // Must run before the next steps, because MAIN_BLOCK and MAIN_ITEM stay null until it
        // registers a block; if the file is missing or yields no block, the block entity type and
        // the item group entry are both skipped.
        loadStructure();
        
        // Register block entity type for the main block
        if (MAIN_BLOCK != null) {
            class_5321<class_2591<?>> blockEntityKey = class_5321.method_29179(
                class_7924.field_41255, 
                class_2960.method_60655(MOD_ID, "fan_block_entity")
            );
            // The block entity type is tied only to MAIN_BLOCK, which fits ModelPartBlock creating
            // a FanBlockEntity only for the main block.
            FAN_BLOCK_ENTITY_TYPE = class_2378.method_39197(
                class_7923.field_41181, 
                blockEntityKey, 
                net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder.create(
                    quadenex.block.FanBlockEntity::new,
                    MAIN_BLOCK
                ).build()
            );
            LOGGER.info("Registered fan block entity type");
        }
        
        if (MAIN_ITEM != null) {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
                entries.method_45421(MAIN_ITEM);
            });
        }
        
        // MODEL_BLOCKS is keyed by name, so this count can be lower than the number of placements
        // when names repeat.
        LOGGER.info("Vintage Homart Box Fan multiblock mod initialized! {} blocks registered", MODEL_BLOCKS.size());
    }

    private void loadStructure() {
        String structurePath = "/assets/" + MOD_ID + "/quadenex_structure.json";
        
        try (InputStream stream = getClass().getResourceAsStream(structurePath)) {
            // getResourceAsStream returns null for an absent resource; returning here leaves every
            // shared field empty or null.
            if (stream == null) {
                LOGGER.warn("Structure file not found at {}", structurePath);
                return;
            }
            
            JsonObject structureInfo = GSON.fromJson(new java.io.InputStreamReader(stream), JsonObject.class);
            String modelName = structureInfo.get("model_name").getAsString();
            JsonArray blocks = structureInfo.getAsJsonArray("blocks");
            
            LOGGER.info("Loading model '{}' with {} blocks", modelName, blocks.size());
            
            String firstBlockName = null;
            // The value falls back to 3 when "grid_size" is absent.
            int gridSize = structureInfo.has("grid_size") ? structureInfo.get("grid_size").getAsInt() : 3;
            
            for (int i = 0; i < blocks.size(); i++) {
                JsonObject blockInfo = blocks.get(i).getAsJsonObject();
                JsonArray offset = blockInfo.getAsJsonArray("offset");
                String blockId = blockInfo.get("block_id").getAsString();
                
                // Each "offset" must hold at least three integers in x, y, z order; a shorter
                // array throws and ends the whole load.
                int ox = offset.get(0).getAsInt();
                int oy = offset.get(1).getAsInt();
                int oz = offset.get(2).getAsInt();
                
                // Drops the namespace, so "minecraft:stone" gives "stone", while an id without a
                // colon is kept whole; the name is then re-registered under MOD_ID.
                String blockName = blockId.contains(":") ? blockId.split(":")[1] : blockId;
                
                // Only the first entry sets this name, and that choice decides which block becomes
                // the main block below.
                if (firstBlockName == null) {
                    firstBlockName = blockName;
                }
                
                class_5321<class_2248> blockKey = class_5321.method_29179(
                    class_7924.field_41254, 
                    class_2960.method_60655(MOD_ID, blockName)
                );
                
                // Full block shape unless bounds are given
                class_265 shape = net.minecraft.class_259.method_1077(); // Full block
                
                // Bounds are in pixels out of 16, so maxY 8 gives a shape top of 0.5, half a
                // block; without "bounds" the block keeps a full cube.
                if (blockInfo.has("bounds")) {
                    JsonObject bounds = blockInfo.getAsJsonObject("bounds");
                    double minX = bounds.get("minX").getAsDouble();
                    double minY = bounds.get("minY").getAsDouble();
                    double minZ = bounds.get("minZ").getAsDouble();
                    double maxX = bounds.get("maxX").getAsDouble();
                    double maxY = bounds.get("maxY").getAsDouble();
                    double maxZ = bounds.get("maxZ").getAsDouble();
                    
                    // Create custom shape from bounds given in pixels
                    shape = net.minecraft.class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, 
                                                      maxX / 16.0, maxY / 16.0, maxZ / 16.0);
                    LOGGER.debug("Block {} using custom shape: ({}, {}, {}) to ({}, {}, {})", 
                        blockName, minX, minY, minZ, maxX, maxY, maxZ);
                }
                
                // Create block as a ModelPartBlock with its shape
                class_2248 block = new quadenex.block.ModelPartBlock(
                    class_4970.class_2251.method_9637()
                        .method_63500(blockKey)
                        .method_9632(1.5f)
                        .method_9626(class_2498.field_11533)
                        .method_22488() // No occlusion
                        .method_26236((state, world, pos) -> false), // Not a full cube
                    modelName,
                    shape
                );
                
                // Registration happens before the block is stored, so a failure here leaves the
                // block out of both collections.
                class_2378.method_39197(class_7923.field_41175, blockKey, block);
                // A later entry with the same name replaces the earlier block in this map.
                MODEL_BLOCKS.put(blockName, block);
                STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, block));
                
                // The first block becomes the main block and gets the item
                if (blockName.equals(firstBlockName)) {
                    // The main block's state later triggers placeStructure and creates the
                    // FanBlockEntity.
                    MAIN_BLOCK = block;
                    
                    class_5321<class_1792> itemKey = class_5321.method_29179(
                        class_7924.field_41197, 
                        class_2960.method_60655(MOD_ID, blockName)
                    );
                    
                    // The item uses the same id as the main block and stacks to 64.
                    MAIN_ITEM = new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_7889(64).method_63685());
                    class_2378.method_39197(class_7923.field_41178, itemKey, MAIN_ITEM);
                    
                    LOGGER.info("Registered main block item: {}", blockName);
                }
                
                LOGGER.debug("Registered block: {} at offset ({}, {}, {})", blockName, ox, oy, oz);
            }
            
            LOGGER.info("Loaded {} blocks for model '{}'", STRUCTURE_PLACEMENTS.size(), modelName);
            
        } catch (Exception e) {
            // Any failure, such as a missing key, malformed JSON or a rejected registration, ends
            // loading here. Blocks and placements added before the failure stay in the shared
            // collections.
            LOGGER.error("Failed to load structure", e);
        }
    }
    
    /**
     * Get all structure placements
     */
    public static List<BlockPlacement> getStructurePlacements() {
        // Returns the live static list rather than a copy; callers iterate it to place, rotate and
        // power-check the structure.
        return STRUCTURE_PLACEMENTS;
    }
    
    /**
     * Check if a block is the main block that should place the structure
     */
    public static boolean isMainBlock(class_2248 block) {
        // Compares by identity, so only the exact instance stored as MAIN_BLOCK matches.
        return MAIN_BLOCK == block;
    }
}
