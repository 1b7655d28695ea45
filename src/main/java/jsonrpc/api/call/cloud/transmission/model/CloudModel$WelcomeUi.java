/*
 * Models the welcome screen settings. The JSON constructor reads three strings, hands the
 * "buttons" and "music" arrays to the parseList methods of CloudModel$WelcomeButtons and
 * CloudModel$WelcomeMusic, builds the nested text object when present, and keeps the whole source
 * text in rawJson. toJson rebuilds a tree from the parsed fields, and the parcel methods write all
 * seven fields in a fixed order that the parcel constructor reads back.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The welcome screen the bar set (cloud orderapp/welcomeUI): whether it shows, the background,
 * button style, buttons, music and text, and the raw JSON it came from.
 */
public class CloudModel$WelcomeUi extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$WelcomeUi> CREATOR = new WelcomeUiCreator();

    public String enabled;
    public String bgpUrl;
    public String btnStyle;
    public List<CloudModel$WelcomeButtons> buttons;
    public List<CloudModel$WelcomeMusic> music;
    public CloudModel$WelcomeText welcomeText;
    /**
     * Holds the full reply text as received, including keys that no field maps. toJson does not
     * emit it, so it lasts only through the parcel or direct reads.
     */
    public String rawJson;

    public CloudModel$WelcomeUi(JsonNode node) {
        this.enabled = parseString(node, "enabled");
        this.bgpUrl = parseString(node, "bgpUrl");
        this.btnStyle = parseString(node, "btnStyle");
        this.buttons = CloudModel$WelcomeButtons.parseList(node, "buttons");
        this.music = CloudModel$WelcomeMusic.parseList(node, "music");
        // has tests whether the key is present, so welcomeText stays null when the key is missing,
        // unlike the lists, which become empty. node itself must be non-null, since has and
        // toString are called on it directly.
        this.welcomeText = node.has("welcomeText") ? new CloudModel$WelcomeText(node.get("welcomeText")) : null;
        this.rawJson = node.toString();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("enabled", enabled);
        json.put("bgpUrl", bgpUrl);
        json.put("btnStyle", btnStyle);
        // A list parsed from a reply without the key is empty, not null, so it is still written as
        // an empty array; only a null set by a caller drops the key.
        if (buttons != null) {
            ArrayNode array = json.putArray("buttons");
            for (CloudModel$WelcomeButtons value : buttons) {
                array.add(value.toJson());
            }
        }
        if (music != null) {
            ArrayNode array = json.putArray("music");
            for (CloudModel$WelcomeMusic value : music) {
                array.add(value.toJson());
            }
        }
        if (welcomeText != null) {
            json.put("welcomeText", welcomeText.toJson());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.enabled);
        dest.writeValue(this.bgpUrl);
        dest.writeValue(this.btnStyle);
        dest.writeValue(this.buttons);
        dest.writeValue(this.music);
        dest.writeValue(this.welcomeText);
        dest.writeValue(this.rawJson);
    }

    protected CloudModel$WelcomeUi(Parcel in) {
        this.enabled = (String) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        this.bgpUrl = (String) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        this.btnStyle = (String) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        this.buttons = (List<CloudModel$WelcomeButtons>) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        this.music = (List<CloudModel$WelcomeMusic>) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        // The text object and both lists go through writeValue as parcelables, and this class's
        // loader lets readValue find their element classes and CREATOR fields.
        this.welcomeText = (CloudModel$WelcomeText) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
        this.rawJson = (String) in.readValue(CloudModel$WelcomeUi.class.getClassLoader());
    }
}
