/*
 * Holds a cloud version-check reply of six fields, read from JSON by the constructor, written back
 * under the same keys by toJson, and carried through a parcel in one fixed order.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Whether this app version is too old (cloud orderapp/checkversion): title, text, whether the
 * update is forced, its end date and the time left.
 */
public class CloudModel$LowVersionResult extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$LowVersionResult> CREATOR = new LowVersionResultCreator();

    public String title;
    public String content;
    public int forceUpdate;
    public String endDate;
    public long remainTime;
    public Integer value;

    public CloudModel$LowVersionResult(JsonNode node) {
        this.title = parseString(node, "title");
        this.content = parseString(node, "content");
        // path never returns null, so a missing "forceUpdate" reaches getValueAsInt as a missing
        // node and gives its default of 0; remainTime below works the same way.
        this.forceUpdate = node.path("forceUpdate").getValueAsInt();
        this.endDate = parseString(node, "endDate");
        this.remainTime = node.path("remainTime").getValueAsLong();
        this.value = parseInteger(node, "value");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("title", title);
        json.put("content", content);
        json.put("forceUpdate", forceUpdate);
        json.put("endDate", endDate);
        json.put("remainTime", remainTime);
        // value is the only nullable number, so it is left out of the JSON when null instead of
        // being written.
        if (value != null) {
            json.put("value", value.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.title);
        dest.writeValue(this.content);
        // The int and long are boxed to Integer and Long by writeValue, which is why the
        // constructor casts them back to those types.
        dest.writeValue(this.forceUpdate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.remainTime);
        dest.writeValue(this.value);
    }

    protected CloudModel$LowVersionResult(Parcel in) {
        this.title = (String) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
        this.content = (String) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
        this.forceUpdate = (Integer) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
        this.endDate = (String) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
        this.remainTime = (Long) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
        // value may come back null, which the Integer field accepts; the two primitive fields are
        // never written as null, so their unboxing holds.
        this.value = (Integer) in.readValue(CloudModel$LowVersionResult.class.getClassLoader());
    }
}
