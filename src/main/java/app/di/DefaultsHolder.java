package app.di;

import composables.FontFamilyResolver;

public abstract class DefaultsHolder {
    /**
     * One shared resolver, built once at class load.
     */
    public static final FontFamilyResolver DEFAULT_RESOLVER = new FontFamilyResolver(-1365003097, UnauthorizedScreen.INSTANCE, false);
}
