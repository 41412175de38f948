package quadenex.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1953;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jetbrains.annotations.Nullable;

import quadenex.VintageHomartBoxFan;

/**
 * Base block for model parts of a multiblock structure.
 * When placed, it builds the entire structure around it.
 */
public class ModelPartBlock extends class_2248 implements class_2343 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;
    
    private final String modelName;
    private final class_265 shape;
    
    // Track which blocks are part of which structure
    // Maps block position -> main block position
    public static final Map<class_2338, class_2338> BLOCK_TO_MAIN = new HashMap<>();
    
    // Structure size and center offsets used for the wind effect
    public static final int STRUCTURE_SIZE = 8;
    /**
     * The center offsets are added without rotation, so the center always lies on the +X, +Z side
     * of the main block, whatever the facing. With 0.5 added, the center is at x + 4 and z + 4.
     */
    public static final double STRUCTURE_CENTER_OFFSET_X = 3.5;
    public static final double STRUCTURE_CENTER_OFFSET_Y = 4.0; // Middle of 8 blocks
    public static final double STRUCTURE_CENTER_OFFSET_Z = 3.5;
    
    // Wind push range and force
    public static final double WIND_RANGE = 30.0; // Blocks in front to push entities
    public static final double WIND_STRENGTH = 0.35; // Base push strength

    public ModelPartBlock(class_4970.class_2251 settings, String modelName) {
        this(settings, modelName, net.minecraft.class_259.method_1077());
    }
    
    public ModelPartBlock(class_4970.class_2251 settings, String modelName, class_265 shape) {
        super(settings);
        this.modelName = modelName;
        this.shape = shape;
        // North is the default because it is the frame in which rotateOffset leaves offsets
        // unchanged.
        method_9590(this.method_9595().method_11664()
            .method_11657(FACING, class_2350.field_11043)
            .method_11657(POWERED, false));
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        boolean powered = ctx.method_8045().method_49803(ctx.method_8037());
        
        return this.method_9564()
            .method_11657(FACING, ctx.method_8042().method_10153())
            .method_11657(POWERED, powered);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, 
                             @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // The cast to class_3218 is only reached when method_8608 is false. Parts placed by
        // placeStructure fail isMainBlock, so they never build a structure themselves.
        if (!world.method_8608() && VintageHomartBoxFan.isMainBlock(this)) {
            class_2350 facing = state.method_11654(FACING);
            placeStructure((class_3218) world, pos, facing);
            
            if (state.method_11654(POWERED)) {
                // When the main block is placed already powered, this starts the scheduled
                // method_9588 loop without waiting for a neighbor update.
                world.method_64311(pos, this, 1, class_1953.field_9314);
            }
        }
    }

    /**
     * Only targets where method_45474 is true are filled. Other positions are left as they are and
     * are not added to BLOCK_TO_MAIN.
     */
    private void placeStructure(class_3218 world, class_2338 origin, class_2350 facing) {
        // Register this as the main block for itself
        BLOCK_TO_MAIN.put(origin.method_10062(), origin.method_10062());
        
        for (VintageHomartBoxFan.BlockPlacement placement : VintageHomartBoxFan.getStructurePlacements()) {
            // The origin already holds the main block, so the zero offset is skipped.
            if (placement.offsetX() == 0 && placement.offsetY() == 0 && placement.offsetZ() == 0) continue;
            
            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            class_2338 targetPos = origin.method_10069(rotated[0], placement.offsetY(), rotated[1]);
            
            if (world.method_8320(targetPos).method_45474()) {
                class_2680 siblingState = placement.block().method_9564()
                    .method_11657(FACING, facing)
                    .method_11657(POWERED, false);
                world.method_8652(targetPos, siblingState, 3);
                
                // Register this block as part of the structure
                BLOCK_TO_MAIN.put(targetPos.method_10062(), origin.method_10062());
            }
        }
    }

    /**
     * Turns a north-frame offset to the given facing. For example, (x=2, z=1) becomes (-2, -1) for
     * south, (-1, 2) for east and (1, -2) for west. Any other facing leaves the offset unrotated.
     */
    private int[] rotateOffset(int offsetX, int offsetZ, class_2350 facing) {
        return switch (facing) {
            case field_11043 -> new int[]{offsetX, offsetZ};
            case field_11035 -> new int[]{-offsetX, -offsetZ};
            case field_11034 -> new int[]{-offsetZ, offsetX};
            case field_11039 -> new int[]{offsetZ, -offsetX};
            default -> new int[]{offsetX, offsetZ};
        };
    }
    
    /**
     * Get the main block position for any block in the structure
     */
    public static class_2338 getMainBlockPos(class_2338 pos) {
        // Returns null for any position that has no entry.
        return BLOCK_TO_MAIN.get(pos);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, 
                                        class_2248 sourceBlock, @Nullable class_9904 wireOrientation, 
                                        boolean notify) {
        if (world.method_8608()) return;
        
        // Get the main block position for the entire structure
        class_2338 mainPos = pos; // Fallback; else from this part's offset, turned to its facing
        for (VintageHomartBoxFan.BlockPlacement placement : VintageHomartBoxFan.getStructurePlacements()) {
            if (placement.block() != this) continue;
            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), state.method_11654(FACING));
            mainPos = pos.method_10069(-rotated[0], -placement.offsetY(), -rotated[1]);
        }
        
        class_2680 mainState = world.method_8320(mainPos);
        
        // Acts only while mainPos still holds a ModelPartBlock, so an incomplete or broken
        // structure is ignored.
        if (mainState.method_26204() instanceof ModelPartBlock) {
            boolean shouldBePowered = isStructureReceivingPower(world, mainPos);
            boolean currentlyPowered = mainState.method_11654(POWERED);
            // Writes only when power changes, so repeated updates with unchanged power do nothing.
            if (shouldBePowered != currentlyPowered) {
                world.method_8652(mainPos, mainState.method_11657(POWERED, shouldBePowered), 3);
                
                // Update block entity
                class_2586 be = world.method_8321(mainPos);
                if (be instanceof FanBlockEntity fanEntity) {
                    fanEntity.setPowered(shouldBePowered);
                }
                
                if (shouldBePowered) {
                    // Restarts the tick loop when the fan turns on. When it turns off, method_9588
                    // sees POWERED false and stops rescheduling.
                    world.method_64311(mainPos, mainState.method_26204(), 1, class_1953.field_9314);
                }
            }
        }
    }

    /**
     * Power at the main block or at any placement offset counts. The facing is read from the main
     * block's current state.
     */
    private boolean isStructureReceivingPower(class_1937 world, class_2338 mainPos) {
        if (world.method_49803(mainPos)) return true;
        class_2350 facing = world.method_8320(mainPos).method_11654(FACING);
        for (VintageHomartBoxFan.BlockPlacement placement : VintageHomartBoxFan.getStructurePlacements()) {
            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            if (world.method_49803(mainPos.method_10069(rotated[0], placement.offsetY(), rotated[1]))) return true;
        }
        return false;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Ticks reaching part blocks are ignored, so only the main block drives wind, sound and
        // particles.
        if (!VintageHomartBoxFan.isMainBlock(state.method_26204())) return;
        boolean powered = state.method_11654(POWERED);
        
        if (powered) {
            // Push entities in front
            applyWindEffect(world, pos, state.method_11654(FACING));
            
            // Play fan sound with a 1 in 20 chance per tick
            if (random.method_43048(20) == 0) {
                world.method_8396(null, pos, VintageHomartBoxFan.FAN_SOUND, 
                    net.minecraft.class_3419.field_15245, 0.8f, 0.9f + random.method_43057() * 0.2f);
            }
            
            // Spawn wind particles pushing toward the facing direction
            spawnWindParticles(world, pos, state.method_11654(FACING), random);
            // Keeps the loop going only while POWERED is true. An unpowered tick does not
            // reschedule.
            world.method_64311(pos, this, 2, class_1953.field_9314);
        }
    }
    
    /**
     * Apply wind force to entities in front of the fan
     */
    private void applyWindEffect(class_3218 world, class_2338 mainPos, class_2350 facing) {
        // Calculate structure center
        double centerX = mainPos.method_10263() + 0.5 + STRUCTURE_CENTER_OFFSET_X;
        // No 0.5 is added to Y, so the 8-high box below spans exactly y to y + 8 of the main
        // block.
        double centerY = mainPos.method_10264() + STRUCTURE_CENTER_OFFSET_Y;
        double centerZ = mainPos.method_10260() + 0.5 + STRUCTURE_CENTER_OFFSET_Z;
        
        // Get wind direction
        class_243 windDir = class_243.method_24954(facing.method_62675());
        
        // Define the box in front of the fan where entities get pushed
        // Extend from the structure center outward
        double boxHeight = 8.0; // Tall enough to catch entities
        double boxWidth = 10.0; // Wide enough to cover the fan
        
        double minY = centerY - boxHeight / 2;
        double maxY = centerY + boxHeight / 2;
        
        double minX, maxX, minZ, maxZ;
        
        // The box starts at the center and runs WIND_RANGE (30) blocks along the facing, ±5 blocks
        // across it. For north, z runs from centerZ - 30 to centerZ.
        switch (facing) {
            case field_11043: // North - extend in -Z direction
                minX = centerX - boxWidth / 2;
                maxX = centerX + boxWidth / 2;
                minZ = centerZ - WIND_RANGE;
                maxZ = centerZ;
                break;
            case field_11035: // South - extend in +Z direction
                minX = centerX - boxWidth / 2;
                maxX = centerX + boxWidth / 2;
                minZ = centerZ;
                maxZ = centerZ + WIND_RANGE;
                break;
            case field_11034: // East - extend in +X direction
                minX = centerX;
                maxX = centerX + WIND_RANGE;
                minZ = centerZ - boxWidth / 2;
                maxZ = centerZ + boxWidth / 2;
                break;
            case field_11039: // West - extend in -X direction
                minX = centerX - WIND_RANGE;
                maxX = centerX;
                minZ = centerZ - boxWidth / 2;
                maxZ = centerZ + boxWidth / 2;
                break;
            default:
                return;
        }
        
        net.minecraft.class_238 windBox = new net.minecraft.class_238(minX, minY, minZ, maxX, maxY, maxZ);
        
        // Get all living entities in the wind box
        java.util.List<net.minecraft.class_1297> entities = world.method_8390(
            net.minecraft.class_1297.class, 
            windBox,
            entity -> entity instanceof class_1309 && entity.method_5805()
        );
        
        for (net.minecraft.class_1297 entity : entities) {
            // Calculate push strength based on distance from fan (closer = stronger)
            double distX = entity.method_23317() - centerX;
            double distZ = entity.method_23321() - centerZ;
            // Distance is horizontal only, so height inside the box does not weaken the push.
            double distance = Math.sqrt(distX * distX + distZ * distZ);
            
            // Stronger push closer to the fan
            double strengthMultiplier = Math.max(0.1, 1.0 - (distance / WIND_RANGE));
            double pushStrength = WIND_STRENGTH * strengthMultiplier;
            
            // Apply the wind force
            entity.method_5762(
                windDir.field_1352 * pushStrength,
                0.02 * strengthMultiplier, // Gentle upward lift
                windDir.field_1350 * pushStrength
            );
            
            // Mark entity as moved so the push takes effect
            entity.field_6007 = true;
        }
    }

    private void spawnWindParticles(class_3218 world, class_2338 mainPos, class_2350 facing, class_5819 random) {
        // Start from the structure center, as the wind does
        double centerX = mainPos.method_10263() + 0.5 + STRUCTURE_CENTER_OFFSET_X;
        double centerY = mainPos.method_10264() + STRUCTURE_CENTER_OFFSET_Y;
        double centerZ = mainPos.method_10260() + 0.5 + STRUCTURE_CENTER_OFFSET_Z;
        
        class_243 windDir = class_243.method_24954(facing.method_62675());
        
        // Spawn three wind particles in front of the fan
        for (int i = 0; i < 3; i++) {
            // Particles spawn 2-17 blocks in front of fan center
            double distance = random.method_43058() * 15.0 + 2.0;
            double offsetX = (random.method_43058() - 0.5) * 4.0;
            double offsetY = (random.method_43058() - 0.5) * 4.0;
            double offsetZ = (random.method_43058() - 0.5) * 4.0;
            
            double particleX = centerX + windDir.field_1352 * distance + 
                (facing.method_10166() == class_2350.class_2351.field_11051 ? offsetX : 0);
            double particleY = centerY + offsetY;
            double particleZ = centerZ + windDir.field_1350 * distance + 
                (facing.method_10166() == class_2350.class_2351.field_11048 ? offsetZ : 0);
            
            // Wind push particles - cloud particles pushed in wind direction
            world.method_65096(
                class_2398.field_11204, // Cloud particle
                particleX, particleY, particleZ,
                1, // count
                windDir.field_1352 * 0.5, // x velocity
                0.02, // y velocity (slight upward)
                windDir.field_1350 * 0.5, // z velocity
                0.1 // speed
            );
        }
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, 
                                          class_2338 pos, boolean moved) {
        // Removes only this position's entry. Other parts of the same structure keep pointing at
        // the main position.
        BLOCK_TO_MAIN.remove(pos);
        super.method_66388(state, world, pos, moved);
    }

    @Override
    public class_265 method_9530(class_2680 state, net.minecraft.class_1922 world, 
                                       class_2338 pos, class_3726 context) {
        // Both shape methods return the shape passed at construction, a full block unless bounds
        // were given.
        return shape;
    }

    @Override
    public class_265 method_9549(class_2680 state, net.minecraft.class_1922 world, 
                                           class_2338 pos, class_3726 context) {
        return shape;
    }

    @Override
    public boolean method_9579(class_2680 state) {
        return true;
    }
    
    // Only the main block gets a block entity
    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Must match registration: FAN_BLOCK_ENTITY_TYPE is built for MAIN_BLOCK only.
        if (VintageHomartBoxFan.isMainBlock(state.method_26204())) {
            return new FanBlockEntity(pos, state);
        }
        return null;
    }
    
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker
        return null;
    }
}
