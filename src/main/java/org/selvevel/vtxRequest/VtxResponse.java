package org.selvevel.vtxRequest;

/**
 * What a VtxRequest transfer gives back: whether it succeeded and the reply body.
 */
public class VtxResponse {

    public boolean success;

    public String body;
}
