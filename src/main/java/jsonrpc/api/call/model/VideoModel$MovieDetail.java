/*
 * Holds one film's library data read from a JSON-RPC reply node and converts it back to JSON or to
 * an Android Parcel. The JSON constructor fills the scalar fields through the shared parse
 * helpers, flattens the cast objects to names, and reads the other three lists as strings.
 * parseList applies that constructor to each element of a reply array. toJson writes numbers,
 * booleans and lists only when set, but always writes the string fields. The parcel writer and the
 * Parcel constructor walk all twenty-three fields in one order, and any new field must take the
 * same place in both.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One film of the library (VideoLibrary.GetMovieDetails and the film lists). An empty node
 * gives a film with no values.
 */
public class VideoModel$MovieDetail extends AbstractModel {
    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a film. It
     * passes the parcel to the protected constructor, which must read the fields in
     * writeToParcel's order.
     */
    public static final Parcelable.Creator<VideoModel$MovieDetail> CREATOR = new Parcelable.Creator<VideoModel$MovieDetail>() {
        @Override
        public VideoModel$MovieDetail createFromParcel(Parcel in) {
            return new VideoModel$MovieDetail(in);
        }

        @Override
        public VideoModel$MovieDetail[] newArray(int size) {
            return new VideoModel$MovieDetail[size];
        }
    };

    public Integer idMovie;
    public Integer idFile;
    public Integer count;
    public String title;
    public String name;
    public String label;
    public String file;
    public String plot;
    public String tagline;
    public Integer year;
    public Integer runtime;
    public String meta;
    public Boolean tvShow;
    public Integer color;
    public String thumbnail;
    public String poster;
    public String fanart;
    public List<String> cast;
    public List<String> directors;
    public List<String> writers;
    public List<String> genres;
    public Double rating;
    public String videoId;

    public VideoModel$MovieDetail(JsonNode node) {
        this.idMovie = parseInteger(node, "idmovie");
        this.idFile = parseInteger(node, "idfile");
        this.count = parseInteger(node, "count");
        this.title = parseString(node, "title");
        this.name = parseString(node, "name");
        this.label = parseString(node, "label");
        this.file = parseString(node, "file");
        this.plot = parseString(node, "plot");
        this.tagline = parseString(node, "tagline");
        this.year = parseInteger(node, "year");
        this.runtime = parseInteger(node, "runtime");
        // mediainfo is kept as text either way: a string is taken as it is, an object such as
        // {"codec":"h264"} becomes its JSON text, and a JSON null becomes the text null.
        this.meta = node.has("mediainfo") ? (node.get("mediainfo").isTextual() ? node.get("mediainfo").getTextValue() : node.get("mediainfo").toString()) : null;
        // A present tvshow key always gives TRUE or FALSE, and a value that cannot be read as true
        // gives FALSE. Only an absent key leaves tvShow null.
        this.tvShow = node.has("tvshow") ? Boolean.valueOf(node.get("tvshow").getValueAsBoolean()) : null;
        this.color = parseInteger(node, "color");
        this.thumbnail = parseString(node, "thumbnail");
        this.poster = parseString(node, "poster");
        this.fanart = parseString(node, "fanart");
        // The server lists the cast as {name, role} objects; the detail screens show the names.
        this.cast = new ArrayList<String>();
        // Only each actor's name is kept, so roles are dropped. cast is a new list here, so it is
        // never null after this constructor, even when no actor is added.
        for (VideoModel$Cast actor : VideoModel$Cast.parseList(node, "cast")) {
            this.cast.add(actor.name);
        }
        this.directors = parseStrings(node, "directors");
        this.writers = parseStrings(node, "writers");
        this.genres = parseStrings(node, "genres");
        // A present rating key always gives a number, with 0.0 for a value that cannot be read as
        // one. Only an absent key leaves rating null.
        this.rating = node.has("rating") ? Double.valueOf(node.get("rating").getValueAsDouble()) : null;
        this.videoId = parseString(node, "videoid");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<VideoModel$MovieDetail> parseList(JsonNode node, String key) {
        List<VideoModel$MovieDetail> list = new ArrayList<VideoModel$MovieDetail>();
        // A null node, or a key that is absent or not an array, gives an empty list, never null.
        // For {"movies":[{...},{...}]} and the key movies, the result holds two films.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            // Every element is passed to the constructor as it is, so each array entry yields one
            // film, in array order.
            for (JsonNode item : array) {
                list.add(new VideoModel$MovieDetail(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        if (idMovie != null) {
            json.put("idmovie", idMovie.intValue());
        }
        if (idFile != null) {
            json.put("idfile", idFile.intValue());
        }
        if (count != null) {
            json.put("count", count.intValue());
        }
        // These strings are put even when null, unlike the boxed numbers above, so their keys are
        // always present in the output.
        json.put("title", title);
        json.put("name", name);
        json.put("label", label);
        json.put("file", file);
        json.put("plot", plot);
        json.put("tagline", tagline);
        if (year != null) {
            json.put("year", year.intValue());
        }
        if (runtime != null) {
            json.put("runtime", runtime.intValue());
        }
        if (tvShow != null) {
            json.put("tvshow", tvShow.booleanValue());
        }
        if (color != null) {
            json.put("color", color.intValue());
        }
        json.put("thumbnail", thumbnail);
        json.put("poster", poster);
        json.put("fanart", fanart);
        // cast goes out as plain name strings, not as the {name, role} objects the constructor
        // reads. An instance built from JSON never has a null cast, so it always gets a cast
        // array, possibly empty.
        if (cast != null) {
            ArrayNode array = json.putArray("cast");
            for (String value : cast) {
                array.add(value);
            }
        }
        if (directors != null) {
            ArrayNode array = json.putArray("directors");
            for (String value : directors) {
                array.add(value);
            }
        }
        if (writers != null) {
            ArrayNode array = json.putArray("writers");
            for (String value : writers) {
                array.add(value);
            }
        }
        if (genres != null) {
            ArrayNode array = json.putArray("genres");
            for (String value : genres) {
                array.add(value);
            }
        }
        if (rating != null) {
            json.put("rating", rating.doubleValue());
        }
        json.put("videoid", videoId);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so nulls and the four string lists survive the
        // trip. The Parcel constructor must read them back in this same order.
        dest.writeValue(this.idMovie);
        dest.writeValue(this.idFile);
        dest.writeValue(this.count);
        dest.writeValue(this.title);
        dest.writeValue(this.name);
        dest.writeValue(this.label);
        dest.writeValue(this.file);
        dest.writeValue(this.plot);
        dest.writeValue(this.tagline);
        dest.writeValue(this.year);
        dest.writeValue(this.runtime);
        dest.writeValue(this.meta);
        dest.writeValue(this.tvShow);
        dest.writeValue(this.color);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.poster);
        dest.writeValue(this.fanart);
        dest.writeValue(this.cast);
        dest.writeValue(this.directors);
        dest.writeValue(this.writers);
        dest.writeValue(this.genres);
        dest.writeValue(this.rating);
        dest.writeValue(this.videoId);
    }

    protected VideoModel$MovieDetail(Parcel in) {
        this.idMovie = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.idFile = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.count = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.title = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.name = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.label = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.plot = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.tagline = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.year = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.runtime = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.meta = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.tvShow = (Boolean) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.color = (Integer) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.poster = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.fanart = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        // readValue rebuilds the list that was written, and the cast to List<String> is unchecked.
        // It only holds because writeToParcel stored a string list in this position.
        this.cast = (List<String>) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.directors = (List<String>) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.writers = (List<String>) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.genres = (List<String>) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.rating = (Double) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
        this.videoId = (String) in.readValue(VideoModel$MovieDetail.class.getClassLoader());
    }
}
