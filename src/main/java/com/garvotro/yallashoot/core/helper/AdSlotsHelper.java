package com.garvotro.yallashoot.core.helper;

import java.util.List;

import javax.inject.Inject;

/**
 * Room for native ads in lists: an empty (null) item after every few items, which the lists'
 * adapters show as an ad slot. The ads stand-in loads no ad, so the slots stay empty.
 */
public class AdSlotsHelper {

    @Inject
    public AdSlotsHelper() {
    }

    /** Puts an ad slot after every {@code every} leagues of leagues, none at its end. */
    public void prepareLeagues(List<?> leagues, int every) {
        for (int index = every; index < leagues.size(); index += every + 1) {
            leagues.add(index, null);
        }
    }
}
