package iec.phoenix.android.en.hd.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
