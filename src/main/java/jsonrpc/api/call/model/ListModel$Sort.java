/*
 * Holds sort settings, writes them as a JSON object and carries them through Android parcels. The
 * boolean constructor parameter is boxed, so a new Sort has ignoreArticle set, and null is only
 * possible once the public field has been changed.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * How a list is sorted: the method, "ascending" or "descending", and whether leading articles
 * are ignored.
 */
public class ListModel$Sort extends AbstractModel {
    public static final Parcelable.Creator<ListModel$Sort> CREATOR = new SortCreator();

    public Boolean ignoreArticle;
    public String method;
    public String order;

    public ListModel$Sort(boolean ignoreArticle, String method, String order) {
        this.ignoreArticle = Boolean.valueOf(ignoreArticle);
        this.method = method;
        this.order = order;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        if (ignoreArticle != null) {
            // Only ignoreArticle is dropped when null, while method and order are put
            // unconditionally: new ListModel$Sort(true, "label", "ascending") gives
            // {"ignorearticle":true,"method":"label","order":"ascending"}.
            json.put("ignorearticle", ignoreArticle.booleanValue());
        }
        json.put("method", method);
        json.put("order", order);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads ignoreArticle, method and order in this same order.
        dest.writeValue(this.ignoreArticle);
        dest.writeValue(this.method);
        dest.writeValue(this.order);
    }

    protected ListModel$Sort(Parcel in) {
        this.ignoreArticle = (Boolean) in.readValue(ListModel$Sort.class.getClassLoader());
        this.method = (String) in.readValue(ListModel$Sort.class.getClassLoader());
        this.order = (String) in.readValue(ListModel$Sort.class.getClassLoader());
    }
}
