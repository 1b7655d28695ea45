/*
 * Fetches video library metadata over JSON-RPC: years, countries, genres, paged actors and actor
 * first characters. Every method builds a call object, sends its request node through the
 * inherited connectClient, hands the response node back to the same call object and reads the
 * parsed results. A null response node makes the method return null rather than an empty list, so
 * callers can tell no reply from no entries.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.VideoLibrary$GetActorFirstChars;
import jsonrpc.api.call.VideoLibrary$GetActors;
import jsonrpc.api.call.VideoLibrary$GetCountrys;
import jsonrpc.api.call.VideoLibrary$GetGenres;
import jsonrpc.api.call.VideoLibrary$GetYears;
import jsonrpc.api.call.model.LibraryModel$CountryDetail;
import jsonrpc.api.call.model.LibraryModel$GenreDetail;
import jsonrpc.api.call.model.LibraryModel$YearDetail;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.ListService;

public class VideoLibraryQuery extends BaseApi implements ListService {

    public static final String TAG = VideoLibraryQuery.class.getSimpleName();

    /**
     * The context goes to BaseApi; connectClient, used by every query here, is inherited rather
     * than declared in this class.
     */
    public VideoLibraryQuery(Context context) {
        super(context);
    }

    /**
     * Returns year labels for the library, category and sort, which are passed straight into the
     * GetYears call.
     */
    @Override
    public final List<String> getYears(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
        List<String>        yearStrings = new ArrayList<>();
        VideoLibrary$GetYears getYear = new VideoLibrary$GetYears(libraryId, category, sort);
        ObjectNode          objectNode = getYear.getRequest();
        // The declared IO, API and connection exceptions are not caught here and reach the caller.
        ObjectNode          objectNode1 = connectClient.invokeJsonNode(objectNode);
        if (objectNode1 == null) {
            yearStrings = null;
        } else {
            getYear.setResponse(objectNode1);
            ArrayList<LibraryModel$YearDetail> videoYearDetails = getYear.getResults();
            if (videoYearDetails != null) {
                // Walks the results backwards, so years come out in reverse of the server's order,
                // and drops entries labelled "0". Example: labels 0, 1999, 2005 yield 2005, 1999.
                for (int index = videoYearDetails.size() - 1; index >= 0; index--) {
                    if (videoYearDetails.get(index).label.equals("0")) {
                        continue;
                    }
                    yearStrings.add(videoYearDetails.get(index).label);
                }
            }
        }
        return yearStrings;
    }

    @Override
    public final List<String> getCountries(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
        List<String>        countryStrings = new ArrayList<>();
        VideoLibrary$GetCountrys getCountry = new VideoLibrary$GetCountrys(libraryId, category, sort);
        ObjectNode          objectNode = getCountry.getRequest();
        ObjectNode          objectNode1 = connectClient.invokeJsonNode(objectNode);
        if (objectNode1 == null) {
            countryStrings = null;
        } else {
            getCountry.setResponse(objectNode1);
            ArrayList<LibraryModel$CountryDetail> videoCountryDetails = getCountry
                    .getResults();
            // Copies every label in the server's order; unlike getYears, nothing is reversed or
            // skipped.
            for (int index = 0; index < videoCountryDetails.size(); index++) {
                countryStrings.add(videoCountryDetails.get(index).label);
            }
        }
        return countryStrings;
    }

    @Override
    public final List<String> getGenres(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
        List<String>        genreStrings = new ArrayList<>();
        VideoLibrary$GetGenres getGenre = new VideoLibrary$GetGenres(libraryId, category, sort);
        ObjectNode          objectNode = getGenre.getRequest();
        ObjectNode          objectNode1 = connectClient.invokeJsonNode(objectNode);
        if (objectNode1 == null) {
            genreStrings = null;
        } else {
            getGenre.setResponse(objectNode1);
            ArrayList<LibraryModel$GenreDetail> videoGenreDetails = getGenre.getResults();
            // Same copy as for countries: server order, every label kept.
            for (int index = 0; index < videoGenreDetails.size(); index++) {
                genreStrings.add(videoGenreDetails.get(index).label);
            }
        }
        return genreStrings;
    }

    /**
     * Requests one page of actors matching the start text and regex, and fills an ActorPage with
     * paging numbers and actors taken from the same response.
     */
    @Override
    public final jsonrpc.api.result.ActorPage getActors(int libraryId, String startWords, String actorRegex, int maxLimit,
                               int currentPage, ListModel$Sort sort) throws IOException, jsonrpc.api.connection.ApiException,
            jsonrpc.api.connection.ConnectionException {
        jsonrpc.api.result.ActorPage actorPage = new jsonrpc.api.result.ActorPage();
        // The callers (ActorsCommand) pass the first and the end index of the page, in that order.
        ListModel$Limits limits = new ListModel$Limits(maxLimit, currentPage);
        VideoLibrary$GetActors getActors = new VideoLibrary$GetActors(startWords, actorRegex, libraryId, limits,
                sort);
        ObjectNode objectNode = getActors.getRequest();
        ObjectNode objectNode1 = connectClient.invokeJsonNode(objectNode);
        if (objectNode1 == null) {
            actorPage = null;
        } else {
            // A separate Limit$Limits reader parses the paging block from the response node before
            // the actor list is read from it.
            Limit$Limits limit$Limits = new Limit$Limits();
            limit$Limits.setResponse(objectNode1);
            ListModel$LimitsReturned listLimitsReturned = limit$Limits.getResult();
            // A missing limits object, or any missing field in it, reads as 0.
            int limit = (listLimitsReturned == null || listLimitsReturned.total == null) ? 0
                    : listLimitsReturned.total.intValue();
            int total = (listLimitsReturned == null || listLimitsReturned.start == null) ? 0
                    : listLimitsReturned.start.intValue();
            currentPage = (listLimitsReturned == null || listLimitsReturned.end == null) ? 0
                    : listLimitsReturned.end.intValue();
            actorPage.limit = currentPage;
            actorPage.offset = limit;
            actorPage.total = total;
            // The same response node goes to both readers, so one round trip yields both the
            // paging numbers and the actors.
            getActors.setResponse(objectNode1);
            actorPage.actors = getActors.getResults();
        }
        return actorPage;
    }

    /**
     * Fetches actor first characters for the library and resolution string.
     */
    @Override
    public final List<String> getActorFirstChars(int libraryId, String resolution) throws IOException,
            jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
        List<String>        firstLetters = new ArrayList<>();
        VideoLibrary$GetActorFirstChars getActorFirstChars = new VideoLibrary$GetActorFirstChars(libraryId, resolution);
        ObjectNode          objectNode = getActorFirstChars.getRequest();
        ObjectNode          objectNode1 = connectClient.invokeJsonNode(objectNode);
        if (objectNode1 == null) {
            firstLetters = null;
        } else {
            getActorFirstChars.setResponse(objectNode1);
            // The call's parsed list is returned as is, not copied into a new list.
            firstLetters = getActorFirstChars.getResults();
        }
        return firstLetters;
    }

}
