package renterix.me.vms.lib.api;

/**
 * Adds no methods beyond the RemoteEventListener setup calls.
 */
public interface MediaService extends RemoteEventListener {

}
