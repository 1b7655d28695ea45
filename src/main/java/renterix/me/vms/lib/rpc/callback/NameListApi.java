/*
 * Name lookups: a device's name list and a paged ActorPage for one name. The other three are
 * URL-based string-list fetches keyed by an Integer named ids, count or filmName.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.result.ActorPage;

public interface NameListApi extends BaseApi {

    void fetchNameList(final ApiTask<List<String>> task, final String deviceId);

    void fetchNameDetail(final ApiTask<ActorPage> task, final String name, String deviceId, int limit, int lpage);

    void fetchNames(final ApiTask<List<String>> task, final Integer ids, final String urls);

    void fetchNamesByPage(final ApiTask<List<String>> task, final Integer count, final String urls);

    void searchNames(final ApiTask<List<String>> task, final Integer filmName, final String urls);
}
