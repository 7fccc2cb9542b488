// Stand-in for Minecraft's GuiGraphics: draws into an image of the GUI-scaled size and keeps a list of what it drew.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    public final BufferedImage image;
    public final List<String> drawn = new ArrayList<>();
    private final Graphics2D g;
    private int[] scissor;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    private static Color color(int argb) {
        return new Color(argb, true);
    }

    private static int styled(Integer style, int color) {
        return style == null ? color : color & 0xFF000000 | style;
    }

    private boolean clipped(int x1, int y1, int x2, int y2) {
        return scissor != null && (x2 <= scissor[0] || y2 <= scissor[1] || x1 >= scissor[2] || y1 >= scissor[3]);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (clipped(x1, y1, x2, y2)) return;
        g.setColor(color(color));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("missing texture " + texture);
            BufferedImage source = ImageIO.read(in);
            int sx = (int) (u * source.getWidth() / textureWidth);
            int sy = (int) (v * source.getHeight() / textureHeight);
            g.drawImage(source, x, y, x + width, y + height, sx, sy, sx + width * source.getWidth() / textureWidth, sy + height * source.getHeight() / textureHeight, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read texture " + texture, e);
        }
        drawn.add("blit " + texture + " " + pipeline.name() + " at " + x + "," + y + " " + width + "x" + height);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        int width = font.width(text);
        if ((color & 0xFF000000) == 0 || clipped(x, y, x + width, y + font.field_2000)) return x + width;
        g.setColor(color(color));
        for (int i = 0; i < text.length(); i++) {
            // Each non-space character is drawn as a 5 by 7 block rather than a glyph, so images
            // show text layout, not letters.
            if (text.charAt(i) != ' ') g.fillRect(x + i * 6, y + 1, 5, 7);
        }
        drawn.add("text \"" + text + "\" at " + x + "," + y);
        return x + width;
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return method_25303(font, text.getString(), x, y, styled(text.color(), color));
    }

    public int method_35720(class_327 font, class_5481 line, int x, int y, int color) {
        return method_25303(font, line.text(), x, y, styled(line.color(), color));
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_25303(font, text, centerX - font.width(text) / 2, y, color);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_27535(font, text, centerX - font.width(text.getString()) / 2, y, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // This replaces any earlier scissor and the next call clears it entirely. Minecraft keeps
        // a stack instead, so nested scissors intersect and disabling restores the outer one.
        scissor = new int[] {x1, y1, x2, y2};
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        scissor = null;
        g.setClip(null);
    }

    public void renderItem(class_1799 stack, int x, int y) {
        // The item shows as a plain grey 12-pixel square, not its model or count overlay as in
        // Minecraft.
        if (stack.method_7960() || clipped(x, y, x + 16, y + 16)) return;
        g.setColor(color(0xFF8B8B8B));
        g.fillRect(x + 2, y + 2, 12, 12);
        drawn.add("item " + stack.method_7954().getString() + " x" + stack.getCount() + " at " + x + "," + y);
    }
}
