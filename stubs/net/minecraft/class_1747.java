package net.minecraft;

/** Stand-in for Minecraft's BlockItem: using it places its block as the game does. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** A player uses the item: the block's placement state is set, then the block's onPlaced runs. */
    public void place(class_1750 ctx) {
        // No placement checks, and the placer is null.
        class_2680 state = block.method_9605(ctx);
        ctx.method_8045().method_8652(ctx.method_8037(), state, 3);
        block.method_9567(ctx.method_8045(), ctx.method_8037(), state, null, new class_1799(this));
    }
}
