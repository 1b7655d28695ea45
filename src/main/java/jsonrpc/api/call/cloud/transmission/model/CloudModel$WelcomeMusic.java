/*
 * Models one music entry of the welcome screen as a single file name. The JSON constructor reads
 * "fileName", parseList turns an array of such objects into the list that CloudModel$WelcomeUi
 * stores, toJson writes the name back, and the parcel methods carry it as one value.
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
 * One music file of the welcome screen.
 */
public class CloudModel$WelcomeMusic extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$WelcomeMusic> CREATOR = new WelcomeMusicCreator();

    public String fileName;

    public CloudModel$WelcomeMusic(JsonNode node) {
        this.fileName = parseString(node, "fileName");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<CloudModel$WelcomeMusic> parseList(JsonNode node, String key) {
        List<CloudModel$WelcomeMusic> list = new ArrayList<CloudModel$WelcomeMusic>();
        // The null check on node lets callers pass an absent parent. Together with the isArray
        // test, this means the method returns a new empty list rather than null, so callers can
        // iterate the result without checks.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new CloudModel$WelcomeMusic(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("fileName", fileName);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.fileName);
    }

    protected CloudModel$WelcomeMusic(Parcel in) {
        this.fileName = (String) in.readValue(CloudModel$WelcomeMusic.class.getClassLoader());
    }
}
