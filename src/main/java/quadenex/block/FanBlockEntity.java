package quadenex.block;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import quadenex.VintageHomartBoxFan;

/**
 * Block entity of the fan's main block.
 * Keeps whether the fan is powered.
 */
public class FanBlockEntity extends class_2586 {
    /**
     * Copied from the state's POWERED only when created; later changes arrive through setPowered
     * alone, so callers set state and field together.
     */
    private boolean powered;

    public FanBlockEntity(class_2338 pos, class_2680 state) {
        super(VintageHomartBoxFan.FAN_BLOCK_ENTITY_TYPE, pos, state);
        // A fan placed next to power is on at once
        this.powered = state.method_11654(ModelPartBlock.POWERED);
    }

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }
}
