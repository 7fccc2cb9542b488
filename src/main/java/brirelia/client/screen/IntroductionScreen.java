/*
 * Shows an introduction screen: a title, a subtitle and five fixed cards whose text comes from
 * translation keys. The mouse wheel changes the scroll field within bounds set by a fixed content
 * height, and render draws the clipped card stack shifted by that value. The single button marks
 * the introduction as seen in the saved config and returns to the parent screen.
 */
package brirelia.client.screen;

import brirelia.ModifyBiggerItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class IntroductionScreen extends class_437 {

    private static final String KEY = "screen.brirelia.introduction";

    private final class_437 parent;
    private int scroll;

    public IntroductionScreen(class_437 parent) {
        super(class_2561.method_43471(KEY + ".title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43471(KEY + ".done"), button -> {
            // The flag is set and saved before closing. Leaving any other way returns to the
            // parent without changing it.
            ModifyBiggerItems.getConfig().introductionSeen = true;
            ModifyBiggerItems.saveConfig();
            method_25419();
        }).method_46434(field_22789 / 2 - 100, field_22790 - 30, 200, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_57735(graphics);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // 290 is five cards at 58 px each, a 52 px box plus a 6 px gap, matching the stack drawn
        // in render.
        int contentHeight = 290;
        int visibleHeight = Math.max(1, field_22790 - 96);
        int maxScroll = Math.max(0, contentHeight - visibleHeight);
        // One notch (verticalAmount 1.0) moves 18 px toward the top. With a 240 px tall screen the
        // visible height is 144, so scroll is clamped to 0..146.
        scroll = Math.max(0, Math.min(maxScroll, scroll - (int)(verticalAmount * 18.0D)));
        return true;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        int cx = this.field_22789 / 2;
        int cardWidth = Math.min(440, field_22789 - 36);
        int left = cx - cardWidth / 2;

        graphics.method_27534(field_22793, field_22785, cx, 16, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471(KEY + ".subtitle")
            .method_27692(class_124.field_1080), cx, 30, 0xFFB8B8B8);
        graphics.method_25294(left, 46, left + cardWidth, 47, 0x66FFFFFF);

        // Cards are clipped to the band below the divider and above the button. The clip is closed
        // before the hints and widgets are drawn so they are not cut off.
        graphics.method_44379(left, 48, left + cardWidth, field_22790 - 36);
        int y = 56 - scroll;
        y = card(graphics, left, y, cardWidth, KEY + ".scaling");
        y = card(graphics, left, y, cardWidth, KEY + ".detection");
        y = card(graphics, left, y, cardWidth, KEY + ".protection");
        y = card(graphics, left, y, cardWidth, KEY + ".presets");
        // This card's return value is dropped, so y still holds the top of the fifth card for the
        // scroll-down check.
        card(graphics, left, y, cardWidth, KEY + ".rendering");
        graphics.method_44380();

        if (scroll > 0) {
            graphics.method_27534(field_22793, class_2561.method_43471(KEY + ".scroll_up"), cx, 48, 0xFFAAAAAA);
        }
        // y + 58 is the bottom of the fifth card's slot. The hint shows only while that edge lies
        // below the clip area.
        if (y + 58 > field_22790 - 34) {
            graphics.method_27534(field_22793, class_2561.method_43471(KEY + ".scroll_down"), cx, field_22790 - 45, 0xFFAAAAAA);
        }

        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    private int card(class_332 graphics, int left, int y, int width, String key) {
        // The box height is fixed at 52 px whatever the body length, and the result is the top of
        // the next card, 6 px below it.
        int bottom = y + 52;
        graphics.method_25294(left, y, left + width, bottom, 0xA8202020);
        graphics.method_25294(left, y, left + width, y + 1, 0xFF5C8EBD);
        graphics.method_27535(field_22793, class_2561.method_43471(key + ".title")
            .method_27692(class_124.field_1075), left + 10, y + 8, 0xFFFFFFFF);
        drawBody(graphics, class_2561.method_43471(key + ".body"), left + 10, y + 21, width - 20);
        return y + 58;
    }

    private void drawBody(class_332 graphics, class_2561 text, int x, int y, int wrapWidth) {
        int lineY = y;
        // The body is split into lines that fit wrapWidth, each drawn one font line height below
        // the previous one.
        for (class_5481 line : field_22793.method_1728(text, wrapWidth)) {
            graphics.method_35720(field_22793, line, x, lineY, 0xFFD0D0D0);
            lineY += field_22793.field_2000;
        }
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

}
