/*
 * Remote lookups for browse lists: actor first characters, years, countries, genres, and a paged
 * actor listing. Every method takes a password string, and most also take a ListModel$Sort.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.result.ActorPage;
import jsonrpc.api.call.model.ListModel$Sort;

public interface ListService extends RemoteEventListener {

    public List<String> getActorFirstChars(int start, String passwd) throws IOException, ApiException, ConnectionException;

    /**
     * getYears, getCountries and getGenres take a boxed Integer as their first argument, so the
     * signature allows null there.
     */
    public List<String> getYears(Integer id, String passwd, ListModel$Sort sort) throws IOException, ApiException, ConnectionException;

    /**
     * The only paged call in this interface returns an ActorPage and takes two ints, start and
     * start2, alongside length and an extraFilter string.
     */
    public ActorPage getActors(int length, String passwd, String extraFilter, int start, int start2, ListModel$Sort sort) throws IOException, ApiException, ConnectionException;

    public List<String> getCountries(Integer start, String passwd, ListModel$Sort sort) throws IOException, ApiException, ConnectionException;

    public List<String> getGenres(Integer licence, String passwd, ListModel$Sort sort) throws IOException, ApiException, ConnectionException;

}
