/*
 * Holds 61 int settings that cross a Binder reply as a flat run of ints, and DisplayConfigCreator
 * rebuilds one from a parcel. writeFields and readFields put the fields in numeric order, slot0
 * through slot60, not in the order they are declared. Each must mirror the other exactly, because
 * a parcel carries no field names and one int out of step shifts every later value. The stub's
 * getConfig reply writes a 1 or 0 presence flag before these ints, so a reader must take that flag
 * first and only then call readFields or createFromParcel.
 */
package com.melrovo.binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class DisplayConfig {
	/**
	 * Rebuilds an instance by default-constructing it and then calling readFields on the parcel,
	 * so the parcel must already be positioned at slot0.
	 */
	public static final Parcelable.Creator<DisplayConfig> CREATOR = new DisplayConfigCreator();
	/**
	 * These defaults hold only until readFields runs, which overwrites every field. slot0 and
	 * slot1 start at 0, and from slot2 through slot43 each slot starts at its number minus one, so
	 * slot2 is 1 and slot43 is 42.
	 */
	public int slot0 = 0;
	public int slot1 = 0;
	public int slot10 = 9;
	public int slot11 = 10;
	public int slot12 = 11;
	public int slot13 = 12;
	public int slot14 = 13;
	public int slot15 = 14;
	public int slot16 = 15;
	public int slot17 = 16;
	public int slot18 = 17;
	public int slot19 = 18;
	public int slot2 = 1;
	public int slot20 = 19;
	public int slot21 = 20;
	public int slot22 = 21;
	public int slot23 = 22;
	public int slot24 = 23;
	public int slot25 = 24;
	public int slot26 = 25;
	public int slot27 = 26;
	public int slot28 = 27;
	public int slot29 = 28;
	public int slot3 = 2;
	public int slot30 = 29;
	public int slot31 = 30;
	public int slot32 = 31;
	public int slot33 = 32;
	public int slot34 = 33;
	public int slot35 = 34;
	public int slot36 = 35;
	public int slot37 = 36;
	public int slot38 = 37;
	public int slot39 = 38;
	public int slot4 = 3;
	public int slot40 = 39;
	public int slot41 = 40;
	public int slot42 = 41;
	public int slot43 = 42;
	/**
	 * From slot44 the defaults jump to 256 and climb by one, so slotN starts at N + 212: slot44 is
	 * 256 and slot60 is 272.
	 */
	public int slot44 = 256;
	public int slot45 = 257;
	public int slot46 = 258;
	public int slot47 = 259;
	public int slot48 = 260;
	public int slot49 = 261;
	public int slot5 = 4;
	public int slot50 = 262;
	public int slot51 = 263;
	public int slot52 = 264;
	public int slot53 = 265;
	public int slot54 = 266;
	public int slot55 = 267;
	public int slot56 = 268;
	public int slot57 = 269;
	public int slot58 = 270;
	public int slot59 = 271;
	public int slot6 = 5;
	public int slot60 = 272;
	public int slot7 = 6;
	public int slot8 = 7;
	public int slot9 = 8;

	/**
	 * Reads 61 ints in a row, so the parcel must hold that many from its current position. Adding,
	 * removing or reordering a field here must be matched in writeFields, or the two sides
	 * disagree about every value after the change.
	 */
	public final void readFields(Parcel source) {
		this.slot0 = source.readInt();
		this.slot1 = source.readInt();
		this.slot2 = source.readInt();
		this.slot3 = source.readInt();
		this.slot4 = source.readInt();
		this.slot5 = source.readInt();
		this.slot6 = source.readInt();
		this.slot7 = source.readInt();
		this.slot8 = source.readInt();
		this.slot9 = source.readInt();
		this.slot10 = source.readInt();
		this.slot11 = source.readInt();
		this.slot12 = source.readInt();
		this.slot13 = source.readInt();
		this.slot14 = source.readInt();
		this.slot15 = source.readInt();
		this.slot16 = source.readInt();
		this.slot17 = source.readInt();
		this.slot18 = source.readInt();
		this.slot19 = source.readInt();
		this.slot20 = source.readInt();
		this.slot21 = source.readInt();
		this.slot22 = source.readInt();
		this.slot23 = source.readInt();
		this.slot24 = source.readInt();
		this.slot25 = source.readInt();
		this.slot26 = source.readInt();
		this.slot27 = source.readInt();
		this.slot28 = source.readInt();
		this.slot29 = source.readInt();
		this.slot30 = source.readInt();
		this.slot31 = source.readInt();
		this.slot32 = source.readInt();
		this.slot33 = source.readInt();
		this.slot34 = source.readInt();
		this.slot35 = source.readInt();
		this.slot36 = source.readInt();
		this.slot37 = source.readInt();
		this.slot38 = source.readInt();
		this.slot39 = source.readInt();
		this.slot40 = source.readInt();
		this.slot41 = source.readInt();
		this.slot42 = source.readInt();
		this.slot43 = source.readInt();
		this.slot44 = source.readInt();
		this.slot45 = source.readInt();
		this.slot46 = source.readInt();
		this.slot47 = source.readInt();
		this.slot48 = source.readInt();
		this.slot49 = source.readInt();
		this.slot50 = source.readInt();
		this.slot51 = source.readInt();
		this.slot52 = source.readInt();
		this.slot53 = source.readInt();
		this.slot54 = source.readInt();
		this.slot55 = source.readInt();
		this.slot56 = source.readInt();
		this.slot57 = source.readInt();
		this.slot58 = source.readInt();
		this.slot59 = source.readInt();
		this.slot60 = source.readInt();
	}

	/**
	 * Writes the same 61 ints in the slot0-to-slot60 order that readFields expects, 244 bytes at 4
	 * bytes per int. It writes no presence flag and no count, so a caller such as the stub's
	 * getConfig case adds the flag itself.
	 */
	public final void writeFields(Parcel target) {
		target.writeInt(this.slot0);
		target.writeInt(this.slot1);
		target.writeInt(this.slot2);
		target.writeInt(this.slot3);
		target.writeInt(this.slot4);
		target.writeInt(this.slot5);
		target.writeInt(this.slot6);
		target.writeInt(this.slot7);
		target.writeInt(this.slot8);
		target.writeInt(this.slot9);
		target.writeInt(this.slot10);
		target.writeInt(this.slot11);
		target.writeInt(this.slot12);
		target.writeInt(this.slot13);
		target.writeInt(this.slot14);
		target.writeInt(this.slot15);
		target.writeInt(this.slot16);
		target.writeInt(this.slot17);
		target.writeInt(this.slot18);
		target.writeInt(this.slot19);
		target.writeInt(this.slot20);
		target.writeInt(this.slot21);
		target.writeInt(this.slot22);
		target.writeInt(this.slot23);
		target.writeInt(this.slot24);
		target.writeInt(this.slot25);
		target.writeInt(this.slot26);
		target.writeInt(this.slot27);
		target.writeInt(this.slot28);
		target.writeInt(this.slot29);
		target.writeInt(this.slot30);
		target.writeInt(this.slot31);
		target.writeInt(this.slot32);
		target.writeInt(this.slot33);
		target.writeInt(this.slot34);
		target.writeInt(this.slot35);
		target.writeInt(this.slot36);
		target.writeInt(this.slot37);
		target.writeInt(this.slot38);
		target.writeInt(this.slot39);
		target.writeInt(this.slot40);
		target.writeInt(this.slot41);
		target.writeInt(this.slot42);
		target.writeInt(this.slot43);
		target.writeInt(this.slot44);
		target.writeInt(this.slot45);
		target.writeInt(this.slot46);
		target.writeInt(this.slot47);
		target.writeInt(this.slot48);
		target.writeInt(this.slot49);
		target.writeInt(this.slot50);
		target.writeInt(this.slot51);
		target.writeInt(this.slot52);
		target.writeInt(this.slot53);
		target.writeInt(this.slot54);
		target.writeInt(this.slot55);
		target.writeInt(this.slot56);
		target.writeInt(this.slot57);
		target.writeInt(this.slot58);
		target.writeInt(this.slot59);
		target.writeInt(this.slot60);
	}
}
