/*
 * Models one picture of a welcome-screen button as a single url string. parseList, called from the
 * CloudModel$WelcomeButtons constructor, builds the picture list from a JSON array. toJson writes
 * the url back under "url", and the parcel methods move it as one value.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One picture of a welcome-screen button.
 */
public class CloudModel$WelcomePictures extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$WelcomePictures> CREATOR = new WelcomePicturesCreator();

    public String url;

    public CloudModel$WelcomePictures(JsonNode node) {
        this.url = parseString(node, "url");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<CloudModel$WelcomePictures> parseList(JsonNode node, String key) {
        List<CloudModel$WelcomePictures> list = new ArrayList<CloudModel$WelcomePictures>();
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            // Each element is passed to the constructor in array order, so an array of two url
            // objects yields two pictures in that same order.
            for (JsonNode item : array) {
                list.add(new CloudModel$WelcomePictures(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("url", url);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.url);
    }

    protected CloudModel$WelcomePictures(Parcel in) {
        // This only works on data written by this class's writeToParcel, since the single value is
        // read back by position, not by name.
        this.url = (String) in.readValue(CloudModel$WelcomePictures.class.getClassLoader());
    }
}
