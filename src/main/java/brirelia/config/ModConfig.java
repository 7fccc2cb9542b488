/*
 * Holds the mod's saved settings as an AutoConfig data class: general toggles and modes shown on
 * the config screen, a long set of per-item scale defaults kept off the screen, and id-keyed maps
 * and lists for locks, scale overrides, custom items and presets. After AutoConfig loads the file
 * it calls validatePostLoad, which runs normalize. normalize replaces null collections, drops null
 * or removed entries, fills missing preset item settings and clamps the custom, preset and
 * small-item scales and the near-only distance. The intended* methods read and write the id maps.
 * get returns the instance held by AutoConfig's registered holder, so registration must come
 * before any call.
 */
package brirelia.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * The name given here is the one AutoConfig uses for the config file and the holder lookup in get.
 */
@Config(name = "brirelia")
public class ModConfig implements ConfigData
{
  public enum DetectionMode
  {
    NAME, TYPE, BOTH
  }

  public enum RenderMode
  {
    VANILLA, PERFORMANCE, ULTRA_PERFORMANCE, NEAR_ONLY
  }

  @ConfigEntry.Category("general")
  public boolean enabled = true;

  @ConfigEntry.Category("general")
  public DetectionMode detectionMode = DetectionMode.BOTH;

  @ConfigEntry.Category("general")
  public RenderMode renderMode = RenderMode.VANILLA;

  /**
   * normalize holds this to 0.1–128, so a loaded 0 becomes 0.1 and 500 becomes 128.
   */
  @ConfigEntry.Category("general")
  public float nearOnlyDistance = 2.0F;

  /**
   * normalize passes this through clampScale; the default 0.1 already sits on its lower bound.
   */
  @ConfigEntry.Category("general")
  public float nonValuableSmallScale = 0.1F;

  @ConfigEntry.Category("general")
  public boolean modifyModeActive = false;

  @ConfigEntry.Category("general")
  public boolean itemLockEnabled = false;

  @ConfigEntry.Category("general")
  public boolean globalItemLock = false;

  @ConfigEntry.Category("general")
  public boolean itemShadows = true;

  @ConfigEntry.Category("general")
  public boolean showLockTooltip = true;

  @ConfigEntry.Category("general")
  public boolean showLockChatMessage = true;

  @ConfigEntry.Category("general")
  public boolean introductionSeen = false;

  /**
   * Excluded fields are still saved and loaded, but have no screen entry; normalize does not clamp
   * any of these per-item scales, so hand-edited values load as written.
   */
  @ConfigEntry.Gui.Excluded
  public float dashSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float strikeSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float executionerSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float voidSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float lifestealSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float inhibitorSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float knockbackSwordScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float axeOfProtectionScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float axeOfResistanceScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float axeOfExplosionScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float instantMineScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float bowPunch2Scale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float killTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float miningTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float woodTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float compressedMiningTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float compressedAxeTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float compressedKillTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float afkTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float enchantedGoldenAppleScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float enchantedTokenScale = 2.0F;

  @ConfigEntry.Gui.Excluded
  public float chorusFruitScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float windChargeScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float enderPearlScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float blueIceScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float obsidianScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float stoneBrickWallScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float spectralArrowScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float trimmedArmorScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float materialScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float potionScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float armorTrimTemplateScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float bannersScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float dyesScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float bannerPatternsScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float ironIngotScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float goldIngotScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float amethystShardScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float redstoneDustScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float lapisLazuliScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float emeraldScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float diamondScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float copperIngotScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float netherQuartzScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float netheriteIngotScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float resinScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float luckPotionScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float threeInOnePotionScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float splashWeavingScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float splashTurtleMasterScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float splashInvisibilityScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float splashHealingScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float splashSwiftnessScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float coastTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float sentryTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float wildTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float hostTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float shaperTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float raiserTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float boltTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float flowTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float eyeTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float duneTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float silenceTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float wardTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float wayfinderTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float vexTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float snoutTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float ribTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float spireTrimScale = 1.8F;

  @ConfigEntry.Gui.Excluded
  public float tideTrimScale = 1.8F;

  /**
   * Keyed by item id; an absent id means intendedLock falls back to the caller's default.
   */
  @ConfigEntry.Gui.Excluded
  public Map<String, Boolean> itemLocks = new HashMap<>();

  /**
   * Values stored through setIntendedScale are clamped, but values read from the file are not
   * touched by normalize.
   */
  @ConfigEntry.Gui.Excluded
  public Map<String, Float> itemScaleOverrides = new HashMap<>();

  @ConfigEntry.Gui.Excluded
  public List<String> customItems = new ArrayList<>();

  @ConfigEntry.Gui.Excluded
  public List<CustomItemConfig> customItemEntries = new ArrayList<>();

  @ConfigEntry.Gui.Excluded
  public String customItemEntry1 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry2 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry3 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry4 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry5 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry6 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry7 = "";

  @ConfigEntry.Gui.Excluded
  public String customItemEntry8 = "";

  /**
   * Each preset is repaired by normalize: null entries removed, blank names reset, missing
   * collections replaced.
   */
  @ConfigEntry.Gui.Excluded
  public List<PresetConfig> presets = new ArrayList<>();

  /**
   * An entry with remove set to true is deleted the next time normalize runs; surviving entries
   * have their scale clamped to 0.1–4.
   */
  public static class CustomItemConfig
  {
    public String item = "";
    public float scale = 2.0F;
    public boolean lockable = true;
    public boolean remove = false;
  }

  /**
   * itemSettings is keyed by item id; after normalize every id in selectedItems has an entry,
   * seeded from this preset's scale when it was missing.
   */
  public static class PresetConfig
  {
    public String name = "New Preset";
    public int keyCode = -1;
    public String keybind = "";
    public boolean enabled = false;
    public boolean hold = false;
    public float scale = 2.0F;
    public List<String> selectedItems = new ArrayList<>();
    public Map<String, PresetItemConfig> itemSettings = new HashMap<>();
  }

  /**
   * Per-item settings inside a preset; the default scale here is only used when an entry is built
   * directly, since normalize overwrites it with the preset scale.
   */
  public static class PresetItemConfig
  {
    public float scale = 2.0F;
    public boolean locked = true;
  }

  /**
   * The hook AutoConfig runs after loading; all repair work is delegated to normalize so the same
   * steps can also be run on demand.
   */
  public void validatePostLoad()
  {
    this.normalize();
  }

  public void normalize()
  {
    if (this.itemLocks == null)
    {
      this.itemLocks = new HashMap<>();
    }

    if (this.itemScaleOverrides == null)
    {
      this.itemScaleOverrides = new HashMap<>();
    }

    if (this.customItems == null)
    {
      this.customItems = new ArrayList<>();
    }

    if (this.customItemEntries == null)
    {
      this.customItemEntries = new ArrayList<>();
    }

    // Removal runs before the clamping loop so that loop never meets a null entry.
    this.customItemEntries.removeIf(e -> e == null || e.remove);

    for (CustomItemConfig e : this.customItemEntries)
    {
      e.scale = clampScale(e.scale);
    }

    if (this.presets == null)
    {
      this.presets = new ArrayList<>();
    }

    // Null presets are dropped here because the loop below reads fields of every element.
    this.presets.removeIf(p -> p == null);

    for (PresetConfig p : this.presets)
    {
      if (p.name == null || p.name.isBlank())
      {
        p.name = "New Preset";
      }

      if (p.selectedItems == null)
      {
        p.selectedItems = new ArrayList<>();
      }

      if (p.itemSettings == null)
      {
        p.itemSettings = new HashMap<>();
      }

      // Duplicate ids in selectedItems create only one entry, and ids already present keep their
      // settings; ids in itemSettings that are not selected are left in place.
      for (String id : p.selectedItems)
      {
        // A new entry copies p.scale before it is clamped, but the loop below clamps it
        // afterwards: with p.scale 9 the new entry starts at 9, then p.scale becomes 4 and the
        // entry is clamped to 4.
        p.itemSettings.computeIfAbsent(id, k ->
        {
          PresetItemConfig x = new PresetItemConfig();
          x.scale = p.scale;
          return x;
        });
      }

      p.scale = clampScale(p.scale);

      for (PresetItemConfig x : p.itemSettings.values())
      {
        // Null values in itemSettings are skipped and stay in the map.
        if (x != null)
        {
          x.scale = clampScale(x.scale);
        }
      }
    }

    this.nearOnlyDistance = Math.max(0.1F, Math.min(128.0F, this.nearOnlyDistance));
    this.nonValuableSmallScale = clampScale(this.nonValuableSmallScale);
  }

  public boolean intendedLock(String id, boolean defaultValue)
  {
    // Reads the stored lock for the id, or returns defaultValue when the id has no entry.
    return this.itemLocks.getOrDefault(id, defaultValue);
  }

  public void setIntendedLock(String id, boolean value)
  {
    // Stores the value unchanged, replacing any earlier entry for the same id.
    this.itemLocks.put(id, value);
  }

  public float intendedScale(String id, float defaultValue)
  {
    // Reads the stored scale override for the id, or returns defaultValue when the id has no
    // entry.
    return this.itemScaleOverrides.getOrDefault(id, defaultValue);
  }

  public void setIntendedScale(String id, float value)
  {
    // Clamping on write keeps scales set through this method within 0.1–4, replacing any earlier
    // override for the id.
    this.itemScaleOverrides.put(id, clampScale(value));
  }

  /**
   * Shared by normalize and setIntendedScale so every clamped scale follows the same rule.
   */
  public static float clampScale(float value)
  {
    // Finite values are held to 0.1–4 (5 gives 4, 0.05 gives 0.1); NaN and infinities give 1.0
    // instead, because min and max would pass NaN through.
    return Float.isFinite(value) ? Math.max(0.1F, Math.min(4.0F, value)) : 1.0F;
  }

  public static ModConfig get()
  {
    // Returns the holder's live instance, so changes made to it are seen by every caller that uses
    // get.
    return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
  }
}
