package com.meltavel.reachping.client;

import com.meltavel.reachping.client.gui.ReachpingConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Entrypoint for mod menu integration which allows users to open up the mod's config in Mod Menu */
@Environment(EnvType.CLIENT)
public class ReachpingModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes its own screen as the parent, so Done returns there.
        return ReachpingConfigScreen::new;
    }
}
