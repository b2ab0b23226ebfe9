/*
 * Mod entrypoint that holds the shared reachping logger and calls ReachpingConfig.init once when
 * the mod initializes.
 */
package com.meltavel.reachping;

import com.meltavel.reachping.config.ReachpingConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * primary mod initializer
 */
public class Reachping implements ModInitializer {
    /**
     * Shared logger that the config screen uses to warn when the sound list page cannot be opened
     * in a browser.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("reachping");

    @Override
    public void onInitialize() {
        ReachpingConfig.init();
    }
}
