/*
 * Holds one episode: nullable ids for the episode and its show, the episode number, title, file,
 * thumbnail and a media-info text. The constructor reads them from a JSON node; toJson writes the
 * ids only when they are set and never writes meta, while the parcel carries all seven fields.
 * parseList builds an episode list from an array under a given key.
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
 * One episode of a TV show (VideoLibrary.GetEpisodeDetails).
 */
public class VideoModel$EpisodeDetail extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$EpisodeDetail> CREATOR = new Parcelable.Creator<VideoModel$EpisodeDetail>() {
        @Override
        public VideoModel$EpisodeDetail createFromParcel(Parcel in) {
            return new VideoModel$EpisodeDetail(in);
        }

        @Override
        public VideoModel$EpisodeDetail[] newArray(int size) {
            return new VideoModel$EpisodeDetail[size];
        }
    };

    public Integer episodeId;
    public int episode;
    public String title;
    public String file;
    public String thumbnail;
    public Integer tvShowId;
    public String meta;

    public VideoModel$EpisodeDetail(JsonNode node) {
        // episodeId and tvShowId are boxed so they can be null; toJson relies on that to leave
        // their keys out.
        this.episodeId = parseInteger(node, "idepisode");
        // A missing "episode" gives 0 through the missing node that path returns.
        this.episode = node.path("episode").getValueAsInt();
        this.title = parseString(node, "title");
        this.file = parseString(node, "file");
        this.thumbnail = parseString(node, "thumbnail");
        this.tvShowId = parseInteger(node, "idtvshow");
        // A text mediainfo is kept as is and any other value is stored as its JSON text, e.g.
        // [1,2] becomes "[1,2]"; an absent key gives null.
        this.meta = node.has("mediainfo") ? (node.get("mediainfo").isTextual() ? node.get("mediainfo").getTextValue() : node.get("mediainfo").toString()) : null;
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<VideoModel$EpisodeDetail> parseList(JsonNode node, String key) {
        List<VideoModel$EpisodeDetail> list = new ArrayList<VideoModel$EpisodeDetail>();
        // A null node, a missing key or a non-array value all give an empty list, never null.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new VideoModel$EpisodeDetail(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The key is written only when an id is set, so an episode without an id serialises with
        // no "idepisode" key rather than a null or 0.
        if (episodeId != null) {
            json.put("idepisode", episodeId.intValue());
        }
        json.put("episode", episode);
        json.put("title", title);
        json.put("file", file);
        json.put("thumbnail", thumbnail);
        if (tvShowId != null) {
            json.put("idtvshow", tvShowId.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null ids are written as null values and read back as null; the seven reads below must
        // keep this order.
        dest.writeValue(this.episodeId);
        dest.writeValue(this.episode);
        dest.writeValue(this.title);
        dest.writeValue(this.file);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.tvShowId);
        dest.writeValue(this.meta);
    }

    protected VideoModel$EpisodeDetail(Parcel in) {
        this.episodeId = (Integer) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        // episode was written from a primitive, so this Integer is never null and unboxes without
        // error.
        this.episode = (Integer) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        this.title = (String) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        this.tvShowId = (Integer) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
        this.meta = (String) in.readValue(VideoModel$EpisodeDetail.class.getClassLoader());
    }
}
