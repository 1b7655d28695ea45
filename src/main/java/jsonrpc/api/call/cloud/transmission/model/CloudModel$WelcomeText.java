/*
 * Models the welcome text block as four strings (text, color, margin and position), each copied to
 * and from the JSON key of the same name and written to an Android parcel in that order.
 * CloudModel$WelcomeUi builds it from its nested "welcomeText" object and puts it back when
 * serialising.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The welcome text: its words, colour, margin and position.
 */
public class CloudModel$WelcomeText extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$WelcomeText> CREATOR = new WelcomeTextCreator();

    public String text;
    public String color;
    public String margin;
    public String position;

    /**
     * Margin and position are kept as the strings sent; nothing here parses them into numbers or
     * layout values.
     */
    public CloudModel$WelcomeText(JsonNode node) {
        this.text = parseString(node, "text");
        this.color = parseString(node, "color");
        this.margin = parseString(node, "margin");
        this.position = parseString(node, "position");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("text", text);
        json.put("color", color);
        json.put("margin", margin);
        json.put("position", position);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.text);
        dest.writeValue(this.color);
        dest.writeValue(this.margin);
        dest.writeValue(this.position);
    }

    protected CloudModel$WelcomeText(Parcel in) {
        // The four reads must follow the write order text, color, margin, position; because all
        // four are strings, swapping two would not fail but would silently swap their values.
        this.text = (String) in.readValue(CloudModel$WelcomeText.class.getClassLoader());
        this.color = (String) in.readValue(CloudModel$WelcomeText.class.getClassLoader());
        this.margin = (String) in.readValue(CloudModel$WelcomeText.class.getClassLoader());
        this.position = (String) in.readValue(CloudModel$WelcomeText.class.getClassLoader());
    }
}
