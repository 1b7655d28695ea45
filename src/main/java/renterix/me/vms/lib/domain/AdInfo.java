/*
 * Text ad notice paired with a time value; enabled starts true.
 */
package renterix.me.vms.lib.domain;

import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

public final class AdInfo {

	public long time;
	public SelveVelMode$NotifyTxtAD notice;
	public boolean enabled = true;

}
