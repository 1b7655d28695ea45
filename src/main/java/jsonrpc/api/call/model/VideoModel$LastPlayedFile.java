/*
 * Holds a season, an episode number, a file id and a file path read from a JSON-RPC reply node,
 * and writes them back to JSON or to an Android Parcel. season and episode are primitives, so they
 * default to 0 when the reply omits them and are always written out. idFile stays null and is
 * skipped when absent. The parcel reader must follow the writer's order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The last played episode of a TV show (VideoLibrary.GetTVShowLstplayedEpisode).
 */
public class VideoModel$LastPlayedFile extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$LastPlayedFile> CREATOR = new Parcelable.Creator<VideoModel$LastPlayedFile>() {
        @Override
        public VideoModel$LastPlayedFile createFromParcel(Parcel in) {
            return new VideoModel$LastPlayedFile(in);
        }

        @Override
        public VideoModel$LastPlayedFile[] newArray(int size) {
            return new VideoModel$LastPlayedFile[size];
        }
    };

    public int season;
    public int episode;
    public Integer idFile;
    public String file;

    public VideoModel$LastPlayedFile(JsonNode node) {
        // path yields a missing node instead of null for an absent key, so season and episode read
        // as 0 in that case.
        this.season = node.path("season").getValueAsInt();
        this.episode = node.path("episode").getValueAsInt();
        this.idFile = parseInteger(node, "idfile");
        this.file = parseString(node, "file");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("season", season);
        json.put("episode", episode);
        if (idFile != null) {
            json.put("idfile", idFile.intValue());
        }
        json.put("file", file);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.season);
        dest.writeValue(this.episode);
        dest.writeValue(this.idFile);
        dest.writeValue(this.file);
    }

    protected VideoModel$LastPlayedFile(Parcel in) {
        // The values were boxed by writeValue, and the casts unbox them back to int. This cannot
        // meet null, because the writer always stored an int in these two positions.
        this.season = (Integer) in.readValue(VideoModel$LastPlayedFile.class.getClassLoader());
        this.episode = (Integer) in.readValue(VideoModel$LastPlayedFile.class.getClassLoader());
        this.idFile = (Integer) in.readValue(VideoModel$LastPlayedFile.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$LastPlayedFile.class.getClassLoader());
    }
}
