/*
 * Shows a paged editor for the custom item entries held in the shared config: a list of row
 * buttons on the left, and on the right an item text field, scale minus/plus buttons, a lock
 * toggle and a delete button for the selected entry. Every change goes through persist or rebuild,
 * which call normalize and saveConfig on the config. Adding, deleting, selecting and paging change
 * selectedIndex and pageStart and then call rebuild, which recreates every widget. Typing, scale
 * steps and lock toggles only relabel the existing widgets. Closing saves again and returns to the
 * parent screen.
 */
package brirelia.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import brirelia.ModifyBiggerItems;
import brirelia.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CustomItemsScreen extends class_437 {
    /**
     * Rows shown per page; pageStart is kept at a multiple of this, so pages start at 0, 8, 16 and
     * so on.
     */
    private static final int PAGE_SIZE = 8;
    private static final int LIST_X = 18;
    private static final int LIST_Y = 52;
    private static final int LIST_WIDTH = 188;
    /**
     * Row i sits at y = 52 + i * 22, and the 20-pixel-tall buttons leave a 2-pixel gap between
     * rows.
     */
    private static final int ROW_HEIGHT = 22;

    private final class_437 parent;
    private final List<RowButton> rowButtons = new ArrayList<>();

    private class_342 itemField;

    private class_4185 lockButton;
    private class_4185 deleteButton;
    private class_4185 scaleMinusButton;
    private class_4185 scalePlusButton;
    private class_4185 prevPageButton;
    private class_4185 nextPageButton;

    /**
     * -1 means nothing is selected; rebuild resets an out-of-range value to 0 whenever entries
     * exist.
     */
    private int selectedIndex = -1;
    private int pageStart = 0;
    /**
     * While true, the text field's change callback returns early, so text that refreshEditorState
     * pushes into the field is not written back to the entry and saved again.
     */
    private boolean updatingFields;

    public CustomItemsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.brirelia.custom_items.title"));
        this.parent = parent;
    }

    /**
     * Every widget is created in rebuild, so setup only delegates to it.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        rebuild();
    }

    /**
     * Recreates the whole widget set from the current config and the selection and page state,
     * then syncs the editor and the page buttons.
     */
    private void rebuild() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        int size = cfg.customItemEntries.size();

        // Clamp selection and page start to the current entry count.
        if (size == 0) {
            selectedIndex = -1;
            pageStart = 0;
        } else {
            if (selectedIndex < 0 || selectedIndex >= size) {
                selectedIndex = 0;
            }
            // Clamps to the last index and then rounds down to a page boundary, e.g. size 10 and
            // pageStart 12 gives min(12, 9) = 9, then 9 - 9 % 8 = 8.
            pageStart = Math.max(0, Math.min(pageStart, size - 1));
            pageStart -= pageStart % PAGE_SIZE;
        }

        // Clear before adding again so rebuilding does not duplicate widgets.
        method_37067();
        rowButtons.clear();

        // The editor column starts 12 pixels right of centre, and editorWidth leaves a 20-pixel
        // margin at the right edge.
        int rightX = field_22789 / 2 + 12;
        int editorWidth = field_22789 - rightX - 20;

        method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> addEntry())
                .method_46434(LIST_X, 20, 24, 20).method_46431());
        prevPageButton = method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> changePage(-PAGE_SIZE))
                .method_46434(LIST_X + 30, 20, 24, 20).method_46431());
        nextPageButton = method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> changePage(PAGE_SIZE))
                .method_46434(LIST_X + 60, 20, 24, 20).method_46431());

        // Rows left from pageStart, capped at one page, e.g. size 10 and pageStart 8 gives 2 rows.
        int maxVisible = Math.min(PAGE_SIZE, Math.max(0, size - pageStart));
        for (int i = 0; i < maxVisible; i++) {
            int index = pageStart + i;
            ModConfig.CustomItemConfig entry = cfg.customItemEntries.get(index);
            // The lambda captures the absolute index, so a click selects that entry whatever page
            // is shown.
            class_4185 button = method_37063(class_4185.method_46430(entryLabel(index, entry), b -> selectIndex(index))
                    .method_46434(LIST_X, LIST_Y + i * ROW_HEIGHT, LIST_WIDTH, 20).method_46431());
            rowButtons.add(new RowButton(index, button));
        }

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.custom_items.back"), b -> method_25419())
                .method_46434(LIST_X, field_22790 - 28, LIST_WIDTH, 20).method_46431());

        itemField = new class_342(field_22793, rightX, 66, editorWidth, 20, class_2561.method_43470(""));
        itemField.method_1880(128);
        // Each edit stores the new text on the selected entry and saves it; persist(false) skips
        // the page buttons because the entry count does not change.
        itemField.method_1863(value -> {
            if (updatingFields) return;
            ModConfig.CustomItemConfig entry = currentEntry();
            if (entry == null) return;
            entry.item = value;
            persist(false);
        });
        method_37063(itemField);

        scaleMinusButton = method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> adjustScale(-0.1f))
                .method_46434(rightX, 124, 20, 20).method_46431());
        scalePlusButton = method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> adjustScale(0.1f))
                .method_46434(rightX + 116, 124, 20, 20).method_46431());

        lockButton = method_37063(class_4185.method_46430(class_2561.method_43470(""), b -> toggleLock())
                .method_46434(rightX, 156, editorWidth, 20).method_46431());

        deleteButton = method_37063(class_4185.method_46430(class_2561.method_43471("screen.brirelia.custom_items.delete"), b -> deleteSelected())
                .method_46434(rightX, field_22790 - 48, editorWidth, 20).method_46431());

        refreshEditorState();
        refreshPageButtons();
    }

    /**
     * Appends a default entry, saves it, then selects the last index and jumps to its page, e.g. a
     * 9th entry gives selectedIndex 8 and pageStart 8.
     */
    private void addEntry() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        cfg.customItemEntries.add(new ModConfig.CustomItemConfig());
        cfg.normalize();
        ModifyBiggerItems.saveConfig();
        selectedIndex = cfg.customItemEntries.size() - 1;
        pageStart = selectedIndex - (selectedIndex % PAGE_SIZE);
        rebuild();
    }

    /**
     * After removal the selection stays at the same position, or moves to the new last entry;
     * deleting index 8 of 9 gives min(8, 7) = 7 and pageStart 0.
     */
    private void deleteSelected() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        if (selectedIndex < 0 || selectedIndex >= cfg.customItemEntries.size()) return;
        cfg.customItemEntries.remove(selectedIndex);
        cfg.normalize();
        ModifyBiggerItems.saveConfig();
        if (cfg.customItemEntries.isEmpty()) {
            selectedIndex = -1;
            pageStart = 0;
        } else {
            selectedIndex = Math.min(selectedIndex, cfg.customItemEntries.size() - 1);
            pageStart = selectedIndex - (selectedIndex % PAGE_SIZE);
        }
        rebuild();
    }

    private void selectIndex(int index) {
        selectedIndex = index;
        pageStart = index - (index % PAGE_SIZE);
        rebuild();
    }

    /**
     * maxStart is the start of the last page, e.g. 17 entries gives (16 / 8) * 8 = 16, so
     * pageStart stays within 0 to 16.
     */
    private void changePage(int delta) {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        if (cfg.customItemEntries.isEmpty()) return;
        int maxStart = (cfg.customItemEntries.size() - 1) / PAGE_SIZE * PAGE_SIZE;
        pageStart = Math.max(0, Math.min(maxStart, pageStart + delta));
        rebuild();
    }

    /**
     * Steps the scale by 0.1, kept within the 0.1 to 4.0 range that clampScale enforces.
     */
    private void adjustScale(float delta) {
        ModConfig.CustomItemConfig entry = currentEntry();
        if (entry == null) return;
        entry.scale = clampScale(entry.scale + delta);
        persist(true);
    }

    /**
     * The id is "custom:" plus the trimmed, lower-cased item text; lockLabel builds it the same
     * way, so the two must stay in step. The flipped value is stored both in the config and on the
     * entry.
     */
    private void toggleLock() {
        ModConfig.CustomItemConfig entry = currentEntry();
        if (entry == null) return;
        String id = "custom:" + safeText(entry.item).trim().toLowerCase(Locale.ROOT);
        ModConfig cfg = ModifyBiggerItems.getConfig();
        boolean next = !cfg.intendedLock(id, entry.lockable);
        cfg.setIntendedLock(id, next);
        entry.lockable = next;
        persist(true);
    }

    /**
     * Normalizes and saves, then relabels the existing widgets instead of rebuilding them.
     */
    private void persist(boolean refreshPageButtons) {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        cfg.normalize();
        ModifyBiggerItems.saveConfig();
        // Update labels in place instead of rebuilding the whole screen.
        refreshEntryButtonLabels();
        refreshEditorState();
        if (refreshPageButtons) refreshPageButtons();
    }

    /**
     * Copies the selected entry into the editor widgets and sets the delete and scale buttons and
     * the text field from hasEntry; each null check skips a widget that has not been created yet.
     */
    private void refreshEditorState() {
        ModConfig.CustomItemConfig entry = currentEntry();
        boolean hasEntry = entry != null;

        updatingFields = true;
        if (itemField != null) itemField.method_1852(hasEntry ? safeText(entry.item) : "");
        updatingFields = false;

        if (lockButton != null) lockButton.method_25355(lockLabel(entry));
        if (deleteButton != null) deleteButton.field_22763 = hasEntry;
        if (scaleMinusButton != null) scaleMinusButton.field_22763 = hasEntry;
        if (scalePlusButton != null) scalePlusButton.field_22763 = hasEntry;
        if (itemField != null) itemField.method_1888(hasEntry);
    }

    private void refreshEntryButtonLabels() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        for (RowButton rowButton : rowButtons) {
            // Skips any row whose stored index is no longer inside the entry list.
            if (rowButton.index < 0 || rowButton.index >= cfg.customItemEntries.size()) continue;
            rowButton.button.method_25355(entryLabel(rowButton.index, cfg.customItemEntries.get(rowButton.index)));
        }
    }

    private void refreshPageButtons() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        boolean hasEntries = !cfg.customItemEntries.isEmpty();
        // Previous needs a page before this one; next needs entries beyond it, e.g. 9 entries at
        // pageStart 0 gives 0 + 8 < 9, so next is enabled.
        if (prevPageButton != null) prevPageButton.field_22763 = hasEntries && pageStart > 0;
        if (nextPageButton != null) nextPageButton.field_22763 = hasEntries && pageStart + PAGE_SIZE < cfg.customItemEntries.size();
    }

    private ModConfig.CustomItemConfig currentEntry() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        if (selectedIndex < 0 || selectedIndex >= cfg.customItemEntries.size()) return null;
        return cfg.customItemEntries.get(selectedIndex);
    }

    /**
     * Builds text like "1. minecraft:diamo...  1.5x  locked"; an empty item shows "(empty)", and
     * the scale is clamped before it is formatted.
     */
    private class_2561 entryLabel(int index, ModConfig.CustomItemConfig entry) {
        String name = safeText(entry.item);
        if (name.isEmpty()) name = "(empty)";
        String scale = String.format("%.1fx", clampScale(entry.scale));
        String lock = entry.lockable ? "locked" : "open";
        return class_2561.method_43470((index + 1) + ". " + trim(name, 18) + "  " + scale + "  " + lock);
    }

    private class_2561 lockLabel(ModConfig.CustomItemConfig entry) {
        if (entry == null) {
            return class_2561.method_43471("screen.brirelia.custom_items.lockable");
        }
        ModConfig cfg = ModifyBiggerItems.getConfig();
        boolean locked = cfg.intendedLock("custom:" + safeText(entry.item).trim().toLowerCase(Locale.ROOT), entry.lockable);
        return class_2561.method_43470(locked ? "LOCKED" : "UNLOCKED")
                .method_27692(locked ? class_124.field_1061 : class_124.field_1060);
    }

    /**
     * Keeps max - 3 characters plus "...", so a 23-character name with max 18 becomes 15
     * characters plus "...", 18 in total.
     */
    private static String trim(String value, int max) {
        if (value.length() <= max) return value;
        return value.substring(0, Math.max(0, max - 3)) + "...";
    }

    private static String safeText(String value) {
        return value == null ? "" : value;
    }

    /**
     * NaN becomes 1.0; anything else is clamped to 0.1 through 4.0, e.g. 4.05 becomes 4.0.
     */
    private static float clampScale(float value) {
        if (Float.isNaN(value)) return 1.0f;
        return Math.max(0.1f, Math.min(4.0f, value));
    }

    /**
     * Draws the dimming fill, the two panels, the headings and the editor labels before super, so
     * anything super draws appears over them.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x66000000);

        // The left and right panels split at the screen centre, from y = 44 down to 36 pixels
        // above the bottom.
        graphics.method_25294(LIST_X - 6, LIST_Y - 8, field_22789 / 2 - 8, field_22790 - 36, 0xAA1E1E1E);
        graphics.method_25294(field_22789 / 2 + 4, LIST_Y - 8, field_22789 - 12, field_22790 - 36, 0xAA1E1E1E);

        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 18, 0xFFFFFFFF);
        graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.list"), LIST_X, LIST_Y - 12, 0xFFB8B8B8);
        graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.editor"), field_22789 / 2 + 12, LIST_Y - 12, 0xFFB8B8B8);

        ModConfig.CustomItemConfig entry = currentEntry();
        int rightX = field_22789 / 2 + 12;
        // With no selection only the empty hint is drawn; otherwise the labels line up with the
        // widgets placed in rebuild.
        if (entry == null) {
            graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.empty"), rightX, 92, 0xFF808080);
        } else {
            graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.name"), rightX, 54, 0xFFFFFFFF);
            graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.scale"), rightX, 112, 0xFFFFFFFF);
            graphics.method_27535(field_22793, scaleLabel(entry), rightX + 26, 127, 0xFFFFFFFF);
            graphics.method_27535(field_22793, class_2561.method_43471("screen.brirelia.custom_items.lock_help"), rightX, 146, 0xFF808080);
        }

        graphics.method_27535(field_22793, pageLabel(), LIST_X + 92, 25, 0xFFA0A0A0);

        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private class_2561 scaleLabel(ModConfig.CustomItemConfig entry) {
        return class_2561.method_43470(String.format("%.1fx", clampScale(entry.scale)));
    }

    private class_2561 pageLabel() {
        ModConfig cfg = ModifyBiggerItems.getConfig();
        if (cfg.customItemEntries.isEmpty()) return class_2561.method_43470("0 / 0");
        // Pages count from 1, e.g. pageStart 8 with 17 entries shows "2 / 3".
        int page = (pageStart / PAGE_SIZE) + 1;
        int pages = ((cfg.customItemEntries.size() - 1) / PAGE_SIZE) + 1;
        return class_2561.method_43470(page + " / " + pages);
    }

    /**
     * Saves before switching back to the parent, so edits are written even if no persist call
     * happened since the last change.
     */
    @Override
    public void method_25419() {
        ModifyBiggerItems.saveConfig();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Pairs each row button with the entry index it shows, so refreshEntryButtonLabels can relabel
     * rows without rebuilding.
     */
    @Environment(EnvType.CLIENT)
    private static final class RowButton {
        private final int index;
        private final class_4185 button;

        private RowButton(int index, class_4185 button) {
            this.index = index;
            this.button = button;
        }
    }
}
