package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the mod's client entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
