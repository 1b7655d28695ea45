/*
 * Describes one skin: numeric id, name, package name, download URL and a list of image URLs. It is
 * built either from a JSON node or directly from a name and package, and toJson and the parcel
 * methods write the same five values back out.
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
 * A skin of the app (TheaterBar.GetSkinList): its name, package, download URL and pictures.
 */
public class SelveVelMode$Skin extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$Skin> CREATOR = new Parcelable.Creator<SelveVelMode$Skin>() {
        @Override
        public SelveVelMode$Skin createFromParcel(Parcel in) {
            return new SelveVelMode$Skin(in);
        }

        @Override
        public SelveVelMode$Skin[] newArray(int size) {
            return new SelveVelMode$Skin[size];
        }
    };

    public int id;
    public String name;
    public String packageName;
    public String url;
    public List<String> images;

    /**
     * Fills only name and packageName; id stays 0 and url and images stay null, so toJson then
     * writes id 0 and omits the images array.
     */
    public SelveVelMode$Skin(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public SelveVelMode$Skin(JsonNode node) {
        // A missing "id" reads as 0 through the missing node that path returns.
        this.id = node.path("id").getValueAsInt();
        this.name = parseString(node, "name");
        this.packageName = parseString(node, "packagename");
        this.url = parseString(node, "url");
        this.images = parseStrings(node, "images");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("id", id);
        json.put("name", name);
        json.put("packagename", packageName);
        json.put("url", url);
        // The array is written only when images is set; each string is appended in list order, so
        // two images give a two-element array.
        if (images != null) {
            ArrayNode array = json.putArray("images");
            for (String value : images) {
                array.add(value);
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
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.packageName);
        dest.writeValue(this.url);
        // The list goes through writeValue as a generic list and comes back from readValue as a
        // list of the same strings; a null list comes back null.
        dest.writeValue(this.images);
    }

    protected SelveVelMode$Skin(Parcel in) {
        this.id = (Integer) in.readValue(SelveVelMode$Skin.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$Skin.class.getClassLoader());
        this.packageName = (String) in.readValue(SelveVelMode$Skin.class.getClassLoader());
        this.url = (String) in.readValue(SelveVelMode$Skin.class.getClassLoader());
        this.images = (List<String>) in.readValue(SelveVelMode$Skin.class.getClassLoader());
    }
}
