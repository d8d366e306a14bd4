package com.lorrozo.crescendo.about_app;

public final class R {
    private R() {
    }
}
