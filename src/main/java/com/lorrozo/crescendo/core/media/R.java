package com.lorrozo.crescendo.core.media;

public final class R {
    private R() { }
}
