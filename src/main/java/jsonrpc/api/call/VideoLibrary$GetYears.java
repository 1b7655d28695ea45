/*
 * Asks VideoLibrary.GetYears for the years in one library, filtered by a type string and ordered
 * by a ListModel$Sort. Each number in the reply's years array is converted into a
 * LibraryModel$YearDetail. The list keeps the order the server sent. The superclass state and the
 * result are written to a Parcel in that order and read back the same way.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$YearDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

public class VideoLibrary$GetYears extends AbstractCall<LibraryModel$YearDetail> {
    
    public VideoLibrary$GetYears(Integer idlibrary, String type, ListModel$Sort sort){
        addParam("idlibrary", idlibrary);
        addParam("type", type);
        addParam("sort", sort);
    }
    
    @Override
    protected final ArrayList<LibraryModel$YearDetail> parseListResult(JsonNode result) {
        // A missing years array leads to the empty list below, not to null or an exception.
        ArrayNode array = getArrayNode(result, "years");
        if(array!=null) {
            ArrayList<LibraryModel$YearDetail> list = new ArrayList<LibraryModel$YearDetail>(array.size());
            String year;
            for(int i=0;i<array.size();i++) {
                // Each element is read as a number and turned into its decimal text. A reply of
                // [1999, 2005] gives the strings "1999" and "2005".
                year = String.valueOf(array.get(i).getIntValue());
                // The second constructor argument is fixed at -1 for every entry, because the
                // reply carries only the year numbers.
                list.add(new LibraryModel$YearDetail(year, -1));
            }
            return list;
        }else
            return new ArrayList<LibraryModel$YearDetail>(0);
    }
    
    @Override
    protected final boolean isListResult() {
        return true;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetYears";
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetYears> CREATOR = new GetYearsCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }
    
    protected VideoLibrary$GetYears(Parcel in) {
        super(in);
        // This is called after super(in) so it reads the result where writeToParcel appended it.
        this.result = in.readParcelable(LibraryModel$YearDetail.class.getClassLoader());
    }
    
}
