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

/**
 * Runs video-library list queries through the shared client and flattens each response into plain
 * values.
 */
public class VideoLibraryQuery extends BaseApi implements ListService {

    public static final String TAG = VideoLibraryQuery.class.getSimpleName();

    public VideoLibraryQuery(Context context) {
        super(context);
    }

    /**
     * Returns null when the client gives no response. Otherwise it returns a list, which may be
     * empty if the server sends no years.
     */
    @Override
    public final List<String> getYears(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.b.a, jsonrpc.api.b.d {
        List<String>        yearStrings = new ArrayList<>();
        VideoLibrary$GetYears getYear = new VideoLibrary$GetYears(libraryId, category, sort);
        ObjectNode          objectNode = getYear.c();
        ObjectNode          objectNode1 = client.execute(objectNode);
        if (objectNode1 == null) {
            yearStrings = null;
        } else {
            getYear.a(objectNode1);
            ArrayList<LibraryModel$YearDetail> videoYearDetails = getYear.e();
            if (videoYearDetails != null) {
                // Walks the result backwards, so years come out in reverse server order, and "0"
                // entries are dropped. For example, ["0", "2019", "2020"] becomes ["2020",
                // "2019"].
                for (int index = videoYearDetails.size() - 1; index >= 0; index--) {
                    if (videoYearDetails.get(index).b.equals("0")) {
                        continue;
                    }
                    yearStrings.add(videoYearDetails.get(index).b);
                }
            }
        }
        return yearStrings;
    }

    /**
     * Returns null when there is no response. Otherwise it returns the e value of each country
     * entry, in server order.
     */
    @Override
    public final List<String> getCountries(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.b.a, jsonrpc.api.b.d {
        List<String>        countryStrings = new ArrayList<>();
        VideoLibrary$GetCountrys getCountry = new VideoLibrary$GetCountrys(libraryId, category, sort);
        ObjectNode          objectNode = getCountry.c();
        ObjectNode          objectNode1 = client.execute(objectNode);
        if (objectNode1 == null) {
            countryStrings = null;
        } else {
            getCountry.a(objectNode1);
            ArrayList<LibraryModel$CountryDetail> videoCountryDetails = getCountry
                    .e();
            for (int index = 0; index < videoCountryDetails.size(); index++) {
                countryStrings.add(videoCountryDetails.get(index).e);
            }
        }
        return countryStrings;
    }

    /**
     * Returns null when there is no response. Otherwise it returns the e value of each genre
     * entry, in server order.
     */
    @Override
    public final List<String> getGenres(Integer libraryId, String category, ListModel$Sort sort) throws IOException,
            jsonrpc.api.b.a, jsonrpc.api.b.d {
        List<String>        genreStrings = new ArrayList<>();
        VideoLibrary$GetGenres getGenre = new VideoLibrary$GetGenres(libraryId, category, sort);
        ObjectNode          objectNode = getGenre.c();
        ObjectNode          objectNode1 = client.execute(objectNode);
        if (objectNode1 == null) {
            genreStrings = null;
        } else {
            getGenre.a(objectNode1);
            ArrayList<LibraryModel$GenreDetail> videoGenreDetails = getGenre.e();
            for (int index = 0; index < videoGenreDetails.size(); index++) {
                genreStrings.add(videoGenreDetails.get(index).e);
            }
        }
        return genreStrings;
    }

    /**
     * Returns null when there is no response. Otherwise a, b and c come from the response's limits
     * block, and d comes from the parsed actor list.
     */
    @Override
    public final jsonrpc.api.a.b getActors(int libraryId, String startWords, String actorRegex, int maxLimit,
                               int currentPage, ListModel$Sort sort) throws IOException, jsonrpc.api.b.a,
            jsonrpc.api.b.d {
        jsonrpc.api.a.b actorPage = new jsonrpc.api.a.b();
        // currentPage and maxLimit are passed to ListModel$Limits in that order.
        ListModel$Limits limits = new ListModel$Limits(currentPage, maxLimit);
        VideoLibrary$GetActors getActors = new VideoLibrary$GetActors(startWords, actorRegex, libraryId, limits,
                sort);
        ObjectNode objectNode = getActors.c();
        ObjectNode objectNode1 = client.execute(objectNode);
        if (objectNode1 == null) {
            actorPage = null;
        } else {
            Limit$Limits limit$Limits = new Limit$Limits();
            // The limits block is read from the same response before the actor list is parsed.
            // Missing values leave the page counters at 0.
            limit$Limits.a(objectNode1);
            ListModel$LimitsReturned listLimitsReturned = (ListModel$LimitsReturned) limit$Limits.d();
            int limit = (listLimitsReturned == null || listLimitsReturned.d == null) ? 0
                    : listLimitsReturned.d.intValue();
            int total = (listLimitsReturned == null || limits.b == null) ? 0
                    : listLimitsReturned.b.intValue();
            // The currentPage argument is overwritten with the value reported by the server.
            currentPage = (listLimitsReturned == null || limits.b == null) ? 0
                    : listLimitsReturned.c.intValue();
            actorPage.a = currentPage;
            actorPage.b = total;
            actorPage.c = limit;
            getActors.a(objectNode1);
            actorPage.d = getActors.e();
        }
        return actorPage;
    }

    /**
     * Returns null when there is no response. Otherwise it returns the parsed list as is, with no
     * filtering or reordering.
     */
    @Override
    public final List<String> getActorFirstChars(int libraryId, String resolution) throws IOException,
            jsonrpc.api.b.a, jsonrpc.api.b.d {
        List<String>        firstLetters = new ArrayList<>();
        VideoLibrary$GetActorFirstChars getActorFirstChars = new VideoLibrary$GetActorFirstChars(libraryId, resolution);
        ObjectNode          objectNode = getActorFirstChars.c();
        ObjectNode          objectNode1 = client.execute(objectNode);
        if (objectNode1 == null) {
            firstLetters = null;
        } else {
            getActorFirstChars.a(objectNode1);
            firstLetters = getActorFirstChars.e();
        }
        return firstLetters;
    }

}
