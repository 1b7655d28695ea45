/*
 * Declares a callback whose onResponse method receives a StartPlayRequest.
 */
package org.selvevel.lib.playto;

public interface ResponseListener {
    void onResponse(StartPlayRequest request);
}
