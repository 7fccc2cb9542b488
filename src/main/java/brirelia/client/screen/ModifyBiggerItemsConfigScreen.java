/*
 * Builds a centered client-side menu with a logo, a title line, two toggle buttons that flip the
 * mode and lock flags through KeybindHandler, and five stacked buttons that open other screens or
 * close this one. Both widget setup and drawing take their positions from layout(), which is
 * recomputed from the current screen height on every call, so buttons and drawn decorations stay
 * aligned. Closing goes back to the screen this one was opened from.
 */
package brirelia.client.screen;

import me.shedaniel.autoconfig.AutoConfig;

import brirelia.ModifyBiggerItems;
import brirelia.client.KeybindHandler;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModifyBiggerItemsConfigScreen extends class_437 {

	private static final class_2960 LOGO = class_2960.method_60655("modify-bigger-items", "textures/gui/logo.png");
	/**
	 * LOGO_W and LOGO_H are the texture's full size; the short layout scales the drawn logo from
	 * them.
	 */
	private static final int LOGO_W = 201;
	private static final int LOGO_H = 134;

	/**
	 * Screen shown again by method_25419 when this one closes.
	 */
	private final class_437 parent;
	private class_4185 modifyModeBtn;
	private class_4185 itemLockBtn;

	public ModifyBiggerItemsConfigScreen(class_437 parent) {
		super(class_2561.method_43471("screen.brirelia.title"));
		this.parent = parent;
	}

	public static class_437 create(class_437 parent) {
		return new ModifyBiggerItemsConfigScreen(parent);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Clears widgets added earlier so running setup again does not stack duplicate buttons.
		method_37067();
		int cx = field_22789 / 2;
		Layout layout = layout();
		int statusY = layout.statusY();
		int startY = layout.actionsY();

		// Each toggle takes one 95-wide half of the 200-wide column, with a 10 px gap between
		// them. After toggling, the label is rebuilt from the config so it shows the new state.
		// With no client attached, the click does nothing.
		modifyModeBtn = method_37063(class_4185.method_46430(modifyModeLabel(), btn -> {
			class_310 minecraft = this.field_22787;
			if (minecraft != null) {
				KeybindHandler.toggleModifyMode(minecraft);
				btn.method_25355(modifyModeLabel());
			}
		}).method_46434(cx - 100, statusY, 95, 20).method_46431());

		itemLockBtn = method_37063(class_4185.method_46430(itemLockLabel(), btn -> {
			class_310 minecraft = this.field_22787;
			if (minecraft != null) {
				KeybindHandler.toggleItemLock(minecraft);
				btn.method_25355(itemLockLabel());
			}
		}).method_46434(cx + 5, statusY, 95, 20).method_46431());

		// Opens the config library's generated settings screen, with this screen as its parent.
		method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.full_settings"), btn -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(AutoConfig.getConfigScreen(ModConfig.class, this).get());
			}
		}).method_46434(cx - 100, startY, 200, 20).method_46431());

		// Action buttons are 20 high and step down by 20 plus actionGap. With a gap of 4 they sit
		// at actionsY, +24, +48, +72 and +96.
		method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.items"), btn -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new ItemsScreen(this));
			}
		}).method_46434(cx - 100, startY + 20 + layout.actionGap(), 200, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.presets"), btn -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new PresetsScreen(this));
			}
		}).method_46434(cx - 100, startY + 2 * (20 + layout.actionGap()), 200, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.introduction"), btn -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new IntroductionScreen(this));
			}
		}).method_46434(cx - 100, startY + 3 * (20 + layout.actionGap()), 200, 20).method_46431());

		// Done goes through method_25419, so it returns to the parent screen.
		method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), btn -> method_25419())
			.method_46434(cx - 100, startY + 4 * (20 + layout.actionGap()), 200, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		int cx = field_22789 / 2;
		Layout layout = layout();
		// Draws the logo at the layout's position, passing the computed width and height along
		// with the texture's full 201 by 134 size.
		graphics.method_25290(class_10799.field_56883, LOGO, layout.logoX(), layout.logoY(), 0.0F, 0.0F,
			layout.logoWidth(), layout.logoHeight(), LOGO_W, LOGO_H);

		graphics.method_25300(field_22793, "Modify Utils 3.0", cx, layout.titleY(), 0xFFFFFFFF);
		// Two 176 px wide, 1 px translucent lines frame the toggle row.
		graphics.method_25294(cx - 88, layout.topDividerY(), cx + 88, layout.topDividerY() + 1, 0x44FFFFFF);
		graphics.method_25294(cx - 88, layout.bottomDividerY(), cx + 88, layout.bottomDividerY() + 1, 0x44FFFFFF);
	}

	private Layout layout() {
		int cx = field_22789 / 2;
		// Screens at least 440 tall use fixed offsets around the vertical center. At height 480,
		// cy is 240, giving logo y 144, title 282, top divider 300, toggles 310, bottom divider
		// 334 and actions 338, with a gap of 4.
		if (field_22790 >= 440) {
			int cy = field_22790 / 2;
			return new Layout(cx - 100, cy - 96, LOGO_W, LOGO_H, cy + 42, cy + 60, cy + 70, cy + 94, cy + 98, 4);
		}

		// Shorter screens stack upward from an 8 px bottom margin. Five 20 px buttons plus four
		// gaps need 108, so at height 300 the actions start at 184, the toggles at 156, the top
		// divider at 146 and the title at 128.
		int gap = 2;
		int actionsHeight = 100 + gap * 4;
		int actionsY = field_22790 - 8 - actionsHeight;
		int statusY = actionsY - 28;
		int topDividerY = statusY - 10;
		int titleY = topDividerY - 18;
		// Logo height is the room above the title minus 28, kept between 40 and 134. Width follows
		// the 201:134 ratio with a floor of 60, and logo y is never less than 8. At height 300
		// this gives 100 by 150, drawn at y 20.
		int logoHeight = Math.min(LOGO_H, Math.max(40, titleY - 28));
		int logoWidth = Math.max(60, LOGO_W * logoHeight / LOGO_H);
		int logoY = Math.max(8, titleY - logoHeight - 8);
		return new Layout(cx - logoWidth / 2, logoY, logoWidth, logoHeight, titleY, topDividerY, statusY,
			statusY + 24, actionsY, gap);
	}

	@Environment(EnvType.CLIENT)
	private record Layout(int logoX, int logoY, int logoWidth, int logoHeight, int titleY, int topDividerY,
						  int statusY, int bottomDividerY, int actionsY, int actionGap) {}

	/**
	 * Builds "Modify " followed by ON or OFF with a state-dependent formatting, reading the flag
	 * from the config on each call.
	 */
	private class_2561 modifyModeLabel() {
		boolean on = ModifyBiggerItems.getConfig().modifyModeActive;
		class_2561 status = class_2561.method_43470(on ? "ON" : "OFF")
			.method_27692(on ? class_124.field_1054 : class_124.field_1063);
		return class_2561.method_43470("Modify ").method_10852(status);
	}

	private class_2561 itemLockLabel() {
		boolean on = ModifyBiggerItems.getConfig().itemLockEnabled;
		class_2561 status = class_2561.method_43470(on ? "ON" : "OFF")
			.method_27692(on ? class_124.field_1054 : class_124.field_1063);
		return class_2561.method_43470("Lock ").method_10852(status);
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

}
