/*
 * Describes one season, with its numeric id, title, thumbnail and a list of episode details, for
 * conversion between the server's JSON, outgoing JSON and an Android Parcel.
 * VideoModel$EpisodeDetail.parseList builds the episode list from the "episodes" array. Each entry
 * is serialized back through its own toJson.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One season of a TV show with its episodes.
 */
public class SelveVelMode$EpisondesData extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$EpisondesData> CREATOR = new Parcelable.Creator<SelveVelMode$EpisondesData>() {
        @Override
        public SelveVelMode$EpisondesData createFromParcel(Parcel in) {
            return new SelveVelMode$EpisondesData(in);
        }

        @Override
        public SelveVelMode$EpisondesData[] newArray(int size) {
            return new SelveVelMode$EpisondesData[size];
        }
    };

    public int seasonId;
    public String season;
    public String thumbnail;
    public List<VideoModel$EpisodeDetail> episodes;

    public SelveVelMode$EpisondesData(JsonNode node) {
        // The id key is the lowercase "seasonid"; through path(), an absent key yields 0.
        this.seasonId = node.path("seasonid").getValueAsInt();
        this.season = parseString(node, "season");
        this.thumbnail = parseString(node, "thumbnail");
        // Whatever parseList returns is stored as it is; toJson below treats a null list as
        // absent.
        this.episodes = VideoModel$EpisodeDetail.parseList(node, "episodes");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("seasonid", seasonId);
        json.put("season", season);
        json.put("thumbnail", thumbnail);
        // A null list leaves the "episodes" key out, while an empty list writes an empty array;
        // each element's toJson fills one array slot in list order.
        if (episodes != null) {
            ArrayNode array = json.putArray("episodes");
            for (VideoModel$EpisodeDetail value : episodes) {
                array.add(value.toJson());
            }
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.seasonId);
        dest.writeValue(this.season);
        dest.writeValue(this.thumbnail);
        // The list is written whole by writeValue, so every element must be a type Parcel can
        // write; the read side passes this class's loader so the element classes can be found.
        dest.writeValue(this.episodes);
    }

    protected SelveVelMode$EpisondesData(Parcel in) {
        this.seasonId = (Integer) in.readValue(SelveVelMode$EpisondesData.class.getClassLoader());
        this.season = (String) in.readValue(SelveVelMode$EpisondesData.class.getClassLoader());
        this.thumbnail = (String) in.readValue(SelveVelMode$EpisondesData.class.getClassLoader());
        // The unchecked cast relies on the parcel having been written by writeToParcel above, in
        // the same field order.
        this.episodes = (List<VideoModel$EpisodeDetail>) in.readValue(SelveVelMode$EpisondesData.class.getClassLoader());
    }
}
