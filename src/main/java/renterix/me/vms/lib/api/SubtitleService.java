/*
 * Subtitle calls: list online subtitle candidates, download one, search online subtitles, and
 * check external subtitles for upload. The list and download calls share their first six
 * parameters; download adds idlocal and inistate and returns a String.
 * checkUploadExternalSubtitleList has no throws clause.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$ExternalSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

public interface SubtitleService extends RemoteEventListener {


    public String downloadOnlineSubtitle(String where, int webid, int duration, int episoder, String from, String vidfile, String idlocal, String inistate) throws IOException, ApiException, ConnectionException;


    public List<SelveVelMode$OnlineSubtitleList> getOnlineSubtitleList(String where, int webid, int duration, int episoder, String from, String vidfile) throws IOException, ApiException, ConnectionException;


    /**
     * Search takes a target string, an int wsid and a query q, and returns
     * SelveVelMode$OnlineSubtitle entries rather than the list type used above.
     */
    public List<SelveVelMode$OnlineSubtitle> getOnlineSubtitles(String to,int wsid,String q) throws IOException, ApiException, ConnectionException;

    /**
     * Takes a List of AbstractModel objects named vidfile, whereas the calls above take vidfile as
     * a single String.
     */
    public SelveVelMode$ExternalSubtitle checkUploadExternalSubtitleList(List<AbstractModel> vidfile,String testnetwork,int webid);
}
