package com.lorrozo.crescendo;

public final class R {
    private R() {
    }
}
