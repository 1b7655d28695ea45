/*
 * Builds a movie filter that matches a named field against text with the "contains" operator,
 * wrapping the text as a rule value and the rule as the filter.
 */
package renterix.me.vms.lib.api.impl;

import jsonrpc.api.call.model.ListModel$FilterRule$Value;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilterRule;

public final class MovieFilters {
    public static ListModel$MovieFilter createContainsFilter(String filterContent, String filedName) {
        ListModel$FilterRule$Value filterValue = new ListModel$FilterRule$Value(filterContent);
        ListModel$MovieFilterRule filterRule = new ListModel$MovieFilterRule("contains", filterValue, filedName);
        ListModel$MovieFilter movieFilter = new ListModel$MovieFilter(filterRule);
        return movieFilter;
    }
}
