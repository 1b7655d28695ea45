/*
 * Builds a mutable ArrayList from varargs, returning an empty list when the array itself is null.
 */
package renterix.me.vms.lib.util;

import java.util.ArrayList;
import java.util.Arrays;

public final class ListUtil {
    public static <T> ArrayList<T> newArrayList(T... items) {
        if (items == null) {
            return new ArrayList<T>(0);
        } else {
            return new ArrayList<T>(Arrays.asList(items));
        }
    }

}
