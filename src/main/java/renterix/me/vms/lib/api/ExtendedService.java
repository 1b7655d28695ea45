/*
 * Service type that adds no methods beyond the setup calls of RemoteEventListener.
 */
package renterix.me.vms.lib.api;

public interface ExtendedService extends RemoteEventListener {

}
