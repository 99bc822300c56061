/*
 * Extends BaseStrategyProvider for DUCStrategyLocal; each createStrategy call builds a fresh
 * DucStrategy rather than reusing one instance.
 */
package com.bravavik.android.ducstrategy;

import com.bravavik.android.strategy.BaseStrategyProvider;
import com.bravavik.android.strategy.StrategyFactory;

import selviria.ad.control.duc.DUCStrategyLocal;

public class DucStrategyFactory extends BaseStrategyProvider<DUCStrategyLocal> {
    @Override
    public StrategyFactory<DUCStrategyLocal> createStrategy() {
        return new DucStrategy();
    }
}
