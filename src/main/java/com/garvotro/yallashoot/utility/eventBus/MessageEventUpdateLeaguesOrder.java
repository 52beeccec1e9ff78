/*
 * Event-bus message carrying a list of OrderLeagueObject entries together with an integer order
 * type; the list reference is kept as given, not copied.
 */
package com.garvotro.yallashoot.utility.eventBus;

import com.garvotro.yallashoot.core.model.OrderLeagueObject;

import java.util.List;

public class MessageEventUpdateLeaguesOrder {

    public List<OrderLeagueObject> allDeps;

    public int orderType;

    public MessageEventUpdateLeaguesOrder(List<OrderLeagueObject> allDeps, int orderType) {
        this.allDeps = allDeps;
        this.orderType = orderType;
    }
}
