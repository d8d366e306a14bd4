package com.lorrozo.crescendo.audio_effects;

public final class R {
    private R() {
    }
}
