/*
 * Raw Comparator that sorts welcome buttons by their order number, lowest first.
 */
package org.selvevel.cloud.tv.controller;

import java.util.Comparator;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeButtons;


final class ButtonOrderComparator implements Comparator {
    final WelcomeController controller;

    ButtonOrderComparator(WelcomeController welcomeController) {
        this.controller = welcomeController;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        // Both arguments are cast without a check, so the sorted list must hold only
        // CloudModel$WelcomeButtons.
        return compareOrder((CloudModel$WelcomeButtons) obj, (CloudModel$WelcomeButtons) obj1);
    }

    /**
     * With orders 3 and 1 the result is 1, so the second button sorts first. Equal orders give 0,
     * and Collections.sort is stable, so those buttons keep their relative positions. A caught
     * NumberFormatException also yields 0.
     */
    private static int compareOrder(CloudModel$WelcomeButtons button1, CloudModel$WelcomeButtons button2) {
        try {
            Integer orderInt1 = Integer.valueOf(button1.order.intValue());
            Integer orderInt2 = Integer.valueOf(button2.order.intValue());
            if (orderInt1 < orderInt2) {
                return -1;
            } else if (orderInt1 > orderInt2) {
                return 1;
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
