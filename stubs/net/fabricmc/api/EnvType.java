// Stand-in for the mod loader's side enum; not the real loader.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
