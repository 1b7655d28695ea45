/*
 * Holds the file id and the is3d string of a film switch. It reads them from the "idfile" and
 * "is3d" keys, writes them back under the same keys, and passes both through an Android parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The film the venue switched this box to (TheaterBar.ChangeFilm / GetCloudChangeFilm).
 */
public class ClientInfoModel$ChangeFilmBean extends AbstractModel {
    public static final Parcelable.Creator<ClientInfoModel$ChangeFilmBean> CREATOR = new ChangeFilmBeanCreator();

    public int idFile;
    public String is3d;

    public ClientInfoModel$ChangeFilmBean(JsonNode node) {
        // path gives a missing node for an absent key, so a reply without "idfile" leaves idFile
        // at 0 rather than throwing. A numeric string such as "12" is converted to 12.
        this.idFile = node.path("idfile").getValueAsInt();
        this.is3d = parseString(node, "is3d");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("idfile", idFile);
        json.put("is3d", is3d);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.idFile);
        dest.writeValue(this.is3d);
    }

    protected ClientInfoModel$ChangeFilmBean(Parcel in) {
        this.idFile = (Integer) in.readValue(ClientInfoModel$ChangeFilmBean.class.getClassLoader());
        this.is3d = (String) in.readValue(ClientInfoModel$ChangeFilmBean.class.getClassLoader());
    }
}
