package com.lorrozo.crescendo.core.common.eq

/**
 * Which kind of equalizer setting is active: one of the equalizer's built-in presets or the custom
 * band levels. The ordinal is what is stored.
 */
enum class EqualizerBandsPreset { PRESET, CUSTOM }
