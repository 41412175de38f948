package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer: the mod's main entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
