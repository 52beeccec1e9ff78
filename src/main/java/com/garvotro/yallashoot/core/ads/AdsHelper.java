package com.garvotro.yallashoot.core.ads;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Places ad slots in the lists the screens show: a null item after every n items (the lists'
 * adapters draw a null item as an ad row). Slots placed before are taken out first, so the same
 * list can be prepared again after it changed.
 */
@Singleton
public class AdsHelper {

    @Inject
    public AdsHelper() {
    }

    /** Puts an ad slot (null) after every n items of list. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void insertAds(List list, int n) {
        if (list == null || n <= 0) return;
        while (list.remove(null)) {
            // drop the slots of an earlier call
        }
        for (int i = n; i < list.size(); i += n + 1) {
            list.add(i, null);
        }
    }

    /** Keeps only the first n items of list. */
    @SuppressWarnings("rawtypes")
    public void limitList(List list, int n) {
        while (list != null && list.size() > n) {
            list.remove(list.size() - 1);
        }
    }
}
