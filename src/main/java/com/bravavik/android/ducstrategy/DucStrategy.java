/*
 * Binds StrategyFactory to DUCStrategyLocal and returns the fixed "__AD_DUC__" string as its
 * strategy tag.
 */
package com.bravavik.android.ducstrategy;

import com.bravavik.android.strategy.StrategyFactory;

import selviria.ad.control.duc.DUCStrategyLocal;

public class DucStrategy extends StrategyFactory<DUCStrategyLocal>{
    @Override
    public String getStrategyTag() {
        return "__AD_DUC__";
    }
}
