/*
 * Subtitle requests against a base URL for a numeric user id and a language. They return a list of
 * OnlineSubtitle entries, a SourceInfo for one subtitle path with offset, type and seek passed as
 * strings, or OnlineSubtitleList results matched by movie name and GUID.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

import renterix.me.vms.lib.domain.SourceInfo;

public interface SubtitleApi extends BaseApi {

    void fetchSubtitleList(final ApiTask<List<SelveVelMode$OnlineSubtitle>> task, final String baseurl, final int userId, final String lang);

    void fetchSubtitleDetail(final ApiTask<SourceInfo> task, final String baseurl, final int userId, final int videoType
            , final String subtitlePath, final String offset, final String type, final String seek, final String lang);

    void fetchOnlineSubtitles(final ApiTask<List<SelveVelMode$OnlineSubtitleList>> task, final String baseurl, final int userId, final int videoType, final String movieName, String GUID, String lang);

}
