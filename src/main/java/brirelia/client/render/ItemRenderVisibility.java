package brirelia.client.render;

import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10039;

/**
 * Tracks item scales per render state and turns this scale into a render visibility flag.
 */
@Environment(EnvType.CLIENT)
public final class ItemRenderVisibility {
    /** Weak map ensures that render states do not accumulate forever in memory. */
    private static final WeakHashMap<class_10039, Float> SCALES = new WeakHashMap<>();

    private ItemRenderVisibility() {
    }

    public static void recordScale(class_10039 state, float scale) {
        SCALES.put(state, scale);
    }

    public static float scale(class_10039 state) {
        return SCALES.getOrDefault(state, 1.0f);
    }

    /** A zero scale marks the item as hidden. */
    public static boolean isVisible(class_10039 state) {
        return scale(state) != 0.0f;
    }
}
