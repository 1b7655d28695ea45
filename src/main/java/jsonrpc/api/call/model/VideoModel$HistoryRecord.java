/*
 * Holds one play-history record read from a JSON-RPC reply node and converts it back to JSON or to
 * an Android Parcel. The JSON constructor maps server keys onto fields, reading thumbnail into
 * poster and idlibrary into libraryId, and toJson reverses both names. Only type is a primitive.
 * Every other number is boxed, so an absent key can stay null and is then skipped on output. The
 * parcel writer and the Parcel constructor walk the twelve fields in the same order, and that
 * order is the only thing tying each read to its write.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One play-history record (VideoLibrary.GetHistoryRecords).
 */
public class VideoModel$HistoryRecord extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$HistoryRecord> CREATOR = new Parcelable.Creator<VideoModel$HistoryRecord>() {
        @Override
        public VideoModel$HistoryRecord createFromParcel(Parcel in) {
            return new VideoModel$HistoryRecord(in);
        }

        @Override
        public VideoModel$HistoryRecord[] newArray(int size) {
            return new VideoModel$HistoryRecord[size];
        }
    };

    public int type;
    public Integer idFile;
    public Integer idTvShow;
    public Integer libraryId;
    public String name;
    public String file;
    public String poster;
    public String meta;
    public String position;
    public String duration;
    public Integer backColor;
    public Double rating;

    public VideoModel$HistoryRecord(JsonNode node) {
        // path never returns null, so a missing type key reads as 0 rather than failing.
        this.type = node.path("type").getValueAsInt();
        this.idFile = parseInteger(node, "idfile");
        this.idTvShow = parseInteger(node, "idtvshow");
        this.libraryId = parseInteger(node, "idlibrary");
        this.name = parseString(node, "name");
        this.file = parseString(node, "file");
        this.poster = parseString(node, "thumbnail");
        // mediainfo is kept as text either way: a string value is taken as it is, an object such
        // as {"codec":"h264"} becomes its JSON text {"codec":"h264"}, and a JSON null becomes the
        // text null.
        this.meta = node.has("mediainfo") ? (node.get("mediainfo").isTextual() ? node.get("mediainfo").getTextValue() : node.get("mediainfo").toString()) : null;
        this.position = parseString(node, "position");
        this.duration = parseString(node, "duration");
        this.backColor = parseInteger(node, "backcolor");
        // A present rating key always gives a number: 7.5 stays 7.5, and a value that cannot be
        // read as a number gives 0.0. Only an absent key leaves rating null.
        this.rating = node.has("rating") ? Double.valueOf(node.get("rating").getValueAsDouble()) : null;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // type is a primitive, so it is always written, and it is written as 0 when the reply had
        // none.
        json.put("type", type);
        if (idFile != null) {
            json.put("idfile", idFile.intValue());
        }
        if (idTvShow != null) {
            json.put("idtvshow", idTvShow.intValue());
        }
        if (libraryId != null) {
            json.put("idlibrary", libraryId.intValue());
        }
        json.put("name", name);
        json.put("file", file);
        json.put("thumbnail", poster);
        json.put("position", position);
        json.put("duration", duration);
        if (backColor != null) {
            json.put("backcolor", backColor.intValue());
        }
        if (rating != null) {
            json.put("rating", rating.doubleValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is boxed to Integer here, and the Parcel constructor relies on that when it casts
        // the read value back to Integer and unboxes it.
        dest.writeValue(this.type);
        dest.writeValue(this.idFile);
        dest.writeValue(this.idTvShow);
        dest.writeValue(this.libraryId);
        dest.writeValue(this.name);
        dest.writeValue(this.file);
        dest.writeValue(this.poster);
        dest.writeValue(this.meta);
        dest.writeValue(this.position);
        dest.writeValue(this.duration);
        dest.writeValue(this.backColor);
        dest.writeValue(this.rating);
    }

    protected VideoModel$HistoryRecord(Parcel in) {
        // Reads must follow the writeToParcel order exactly. Swapping two lines would put values
        // into the wrong fields or throw ClassCastException.
        this.type = (Integer) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.idFile = (Integer) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.idTvShow = (Integer) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.libraryId = (Integer) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.name = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.poster = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.meta = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.position = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.duration = (String) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.backColor = (Integer) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
        this.rating = (Double) in.readValue(VideoModel$HistoryRecord.class.getClassLoader());
    }
}
