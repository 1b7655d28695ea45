/*
 * Models one welcome-screen button. The JSON constructor fills four scalar fields and hands the
 * "pictures" array to CloudModel$WelcomePictures.parseList, while this class's parseList builds
 * the button list that CloudModel$WelcomeUi stores. toJson walks the same tree in reverse, turning
 * each picture back into an object. The parcel methods write the five fields in one fixed order
 * that the parcel constructor reads back.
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
 * One button of the welcome screen: its order, type, action and pictures.
 */
public class CloudModel$WelcomeButtons extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$WelcomeButtons> CREATOR = new WelcomeButtonsCreator();

    public Integer order;
    public String type;
    public String action;
    public String text;
    public List<CloudModel$WelcomePictures> pictures;

    public CloudModel$WelcomeButtons(JsonNode node) {
        this.order = parseInteger(node, "order");
        this.type = parseString(node, "type");
        this.action = parseString(node, "action");
        this.text = parseString(node, "text");
        // parseList never returns null, so after JSON parsing pictures is an empty list when the
        // key is absent or does not hold an array.
        this.pictures = CloudModel$WelcomePictures.parseList(node, "pictures");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<CloudModel$WelcomeButtons> parseList(JsonNode node, String key) {
        List<CloudModel$WelcomeButtons> list = new ArrayList<CloudModel$WelcomeButtons>();
        // A null node is tolerated here, and a key holding a non-array value, such as a string, is
        // treated like a missing one. Each element becomes one button in array order, so an array
        // of two objects yields two buttons in that order.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new CloudModel$WelcomeButtons(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // order is left out of the output when null, while the three string fields are put
        // unconditionally.
        if (order != null) {
            json.put("order", order.intValue());
        }
        json.put("type", type);
        json.put("action", action);
        json.put("text", text);
        if (pictures != null) {
            ArrayNode array = json.putArray("pictures");
            for (CloudModel$WelcomePictures value : pictures) {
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
        dest.writeValue(this.order);
        dest.writeValue(this.type);
        dest.writeValue(this.action);
        dest.writeValue(this.text);
        dest.writeValue(this.pictures);
    }

    protected CloudModel$WelcomeButtons(Parcel in) {
        this.order = (Integer) in.readValue(CloudModel$WelcomeButtons.class.getClassLoader());
        this.type = (String) in.readValue(CloudModel$WelcomeButtons.class.getClassLoader());
        this.action = (String) in.readValue(CloudModel$WelcomeButtons.class.getClassLoader());
        this.text = (String) in.readValue(CloudModel$WelcomeButtons.class.getClassLoader());
        // readValue rebuilds the picture list using the class loader given here, which must be
        // able to load CloudModel$WelcomePictures; the cast to the generic list is unchecked.
        this.pictures = (List<CloudModel$WelcomePictures>) in.readValue(CloudModel$WelcomeButtons.class.getClassLoader());
    }
}
