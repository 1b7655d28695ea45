/*
 * Starts playback, producing a CompositeVideoPage from ids, a media server type, a Bundle and the
 * MCP and VCP values.
 */
package renterix.me.vms.lib.rpc.callback;

import android.os.Bundle;

import jsonrpc.api.result.CompositeVideoPage;

public interface PlayerApi extends BaseApi {

    void startPlayback(final ApiTask<CompositeVideoPage> task, int id, final int passid, final int mediaservertype, Bundle play, int MCP, int VCP);

}
