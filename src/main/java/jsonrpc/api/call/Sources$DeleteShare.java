/*
 * Describes a delete-share request whose result is a Boolean read from the response's "ret" field.
 * That Boolean is carried through an Android Parcel as an int.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class Sources$DeleteShare extends AbstractCall
{
	public static final Parcelable.Creator<Sources$DeleteShare> CREATOR = new DeleteShareCreator();

	@Override
	protected final java.lang.Object parseResult(JsonNode jsonNode)
	{
		// An absent "ret" field counts as false.
		return jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// The result must be non-null here because it is unboxed. True is stored as 1 and false as
		// 0, and the Parcel constructor reads it back by comparing with 1.
		dest.writeInt(((Boolean) this.result).booleanValue() ? 1 : 0);
	}

	protected Sources$DeleteShare(Parcel parcel)
	{
		super(parcel);
		this.result = Boolean.valueOf(parcel.readInt() == 1);
	}


	@Override
	public final String getMethodName()
	{
		return "SelveVel.DeleteShare";
	}

	@Override
	protected final boolean isListResult()
	{
		return false;
	}
}
